/*
 * When run, reports a NO_FILL load failure to the listener of the given InterstitialManager.
 */
package app.core;

import lib.ads.AdListener;

public class NoFillRunnable implements Runnable {
  public final InterstitialManager owner;

  public NoFillRunnable(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.listener.onAdFailedToLoad(AdListener.AdError.NO_FILL);
  }

}
