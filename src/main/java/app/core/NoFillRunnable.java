package app.core;

import api.AdListener;

public class NoFillRunnable implements Runnable {
  public final InterstitialManager owner;

  public NoFillRunnable(InterstitialManager owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // owner.listener must be set by the time this runs.
    owner.listener.onFailed(AdListener.ErrorCode.NO_FILL);
  }

}
