/*
 * Saves the given id under the instance-id key in the SDK preference store, then schedules that
 * store's disk write.
 */
package app.core2;

public class IdWriter implements Runnable {

  public final String id;

  public IdWriter(String id) {
    this.id = id;
  }

  @Override
  public void run() {
    PrefEditor w = new PrefEditor(AppBrainPrefs.instance.getSdkPrefs());
    w.putString("prefixed_instance_id_key", id);
    AppBrainPrefs.applyEditor(w);
  }
}
