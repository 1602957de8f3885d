package app.core;

import android.app.Activity;

import app.core.mediation.MediationAdapter;

import api.AdListener;

/**
 * Holds all arguments so AdPresenter.present can run later on whichever thread executes this.
 */
public class AdShowRunnable implements Runnable {
  public final Activity activity;
  public final boolean fullscreen;
  public final AdRequest listener;
  public final AdListener adRequest;
  public final MediationAdapter adType;
  public final double scale;
  public final net.model.ShowOptions options;

  public AdShowRunnable(Activity activity, boolean fullscreen, AdRequest listener, AdListener adRequest, MediationAdapter adType, double scale, net.model.ShowOptions options) {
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
    AdPresenter.present(activity, fullscreen, listener, adRequest, adType, scale, options);
  }

}
