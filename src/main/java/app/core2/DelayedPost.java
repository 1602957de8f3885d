package app.core2;

/**
 * Schedules a task to be added to the queue after a delay, replacing an
 * earlier schedule of the same task.
 */
public class DelayedPost implements Runnable {
  public final TaskQueue queue;
  public final Runnable task;
  public final long delayMillis;

  public DelayedPost(TaskQueue taskQueue, Runnable runnable, long delayMillis) {
    this.queue = taskQueue;
    this.task = runnable;
    this.delayMillis = delayMillis;
  }

  /**
   * Replaces any pending schedule of the same task, so repeated posts push the start later and it
   * is enqueued only once.
   */
  @Override
  public void run() {
    Runnable deferred = queue.delayed.remove(task);
    if (deferred != null) {
      queue.handler.removeCallbacks(deferred);
    }
    deferred = new DeferredEnqueue(queue, task);
    // The key is the task itself, so equal tasks share one slot.
    queue.delayed.put(task, deferred);
    queue.handler.postDelayed(deferred, delayMillis);
  }
}
