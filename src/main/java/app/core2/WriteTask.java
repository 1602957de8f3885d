/*
 * Clears the pending-write flag, then hands the store's flush task to the background pool.
 */
package app.core2;

public class WriteTask implements Runnable {

  public final PrefStore store;

  public WriteTask(PrefStore store) {
    this.store = store;
  }

  @Override
  public void run() {
    store.pendingWrite.set(false);
    BackgroundTask.threadPool.execute(store.writeTask);
  }
}
