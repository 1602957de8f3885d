package app.core2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Queue of tasks that are run one at a time in the background.
 */
public class TaskQueue {
  /**
   * The pending tasks.
   */
  public final Queue<Runnable> pending = new LinkedList<Runnable>();

  /**
   * If true, the next task is kicked off through the drain task on the shared
   * scheduler instead of directly.
   */
  public final boolean serial;

  /**
   * Callbacks run on the main looper, so the delayed map and the pending queue are touched from
   * one thread.
   */
  public final Handler handler = new Handler(Looper.getMainLooper());

  public final Map<Runnable, Runnable> delayed = new HashMap<Runnable, Runnable>();
  /**
   * Runnable to kick off the next task.
   */
  public final Runnable drainTask = new Runnable() {
    @Override
    public void run() {
      runNextTask();
    }
  };

  public BackgroundTask<Void, Void, Void> currentTask;

  public TaskQueue(boolean serial) {
    this.serial = serial;
  }

  /**
   * Run the next task in the pending queue. If the current task isn't null
   * then we just return.
   */
  public final void runNextTask() {
    // At most one task runs at a time; the finished task starts the next one.
    if (currentTask != null) {
      return;
    }
    final Runnable task = pending.poll();
    if (task == null) {
      return;
    }
    currentTask = new BackgroundTask<Void, Void, Void>() {
      @Override
      public Void doInBackground2(Void[] objects) {
        task.run();
        return null;
      }

      @Override
      public void onPostExecute(Void _void) {
        // Clearing this before runNextTask is needed, or the queue would stop after the first
        // task.
        currentTask = null;
        runNextTask();
      }
    };
    currentTask.execute();
  }

  /**
   * Add the given task to the pending queue and kick off the next task.
   *
   * @param task The task to add to the queue.
   */
  public void execute(final Runnable task) {
    // Enqueueing happens on the main thread, so callers may use any thread.
    UiUtils.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        pending.add(task);
        if (TaskQueue.this.serial) {
          // Serial queues start draining through the shared scheduler instead of starting the task
          // directly.
          AppBrainPrefs.instance.runWhenReady(drainTask);
        } else {
          runNextTask();
        }
      }
    });
  }

}
