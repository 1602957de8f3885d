// Stand-in for the ad network SDK's background job that loads a mediated interstitial (missing with the
// SDK).
package app.core.mediation;

public class MediationJob implements Runnable {
  public final MediationAdapter adapter;

  public MediationJob(MediationAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void run() {
    adapter.load();
  }
}
