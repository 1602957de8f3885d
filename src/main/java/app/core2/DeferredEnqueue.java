package app.core2;

/**
 * A runnable that queues a task in the pending queue and then kicks off the
 * execution process.
 */
public class DeferredEnqueue implements Runnable {
  public final TaskQueue queue;
  public final Runnable task;

  public DeferredEnqueue(TaskQueue taskQueue, Runnable runnable) {
    this.queue = taskQueue;
    this.task = runnable;
  }

  @Override
  public void run() {
    // Removing the mapping first lets a new DelayedPost schedule the task again.
    queue.delayed.remove(task);
    queue.pending.add(task);
    if (queue.serial) {
      AppBrainPrefs.instance.runWhenReady(queue.drainTask);
    } else {
      queue.runNextTask();
    }
  }
}
