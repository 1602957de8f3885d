/*
 * Bundles the arguments of one AdPresenter.present call so that the call can be handed to anything
 * that accepts a Runnable and made later. Each field is final, so a given instance always presents
 * the same request.
 */
package app.core;

import android.app.Activity;

import app.core.mediation.MediationAdapter;

import lib.ads.AdListener;

public class AdShowRunnable implements Runnable {
  public final Activity activity;
  public final boolean fullscreen;
  public final AdRequest listener;
  public final AdListener adRequest;
  public final MediationAdapter adType;
  public final double scale;
  public final model.protocol.OfferWallSource options;

  public AdShowRunnable(Activity activity, boolean fullscreen, AdRequest listener, AdListener adRequest, MediationAdapter adType, double scale, model.protocol.OfferWallSource options) {
    this.activity = activity;
    this.fullscreen = fullscreen;
    this.listener = listener;
    this.adRequest = adRequest;
    this.adType = adType;
    this.scale = scale;
    this.options = options;
  }

  @Override
  public void run() {
    // The fields go to present in constructor order. The field named listener holds the AdRequest
    // and adRequest holds the AdListener, so keep that pairing if the signature changes.
    AdPresenter.present(activity, fullscreen, listener, adRequest, adType, scale, options);
  }

}
