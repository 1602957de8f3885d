/*
 * Handles a tap on an ad. It opens the ad's destination with the click details and records the
 * click through ClickTracker when the ad asks for tracking. It then dispatches an AD_CLICKED event
 * to the screen's event source and closes the screen.
 */
package app.core;

import android.app.Activity;
import android.view.View;

/**
 * Listener to open an ad clicked on.
 */
public class AdClickListener implements View.OnClickListener {

  public final AdScreen activityProvider;
  public final AdInfo adInfo;
  public final String clickUrl;

  public AdClickListener(AdScreen activityProvider, AdInfo adInfo, String clickUrl) {
    this.activityProvider = activityProvider;
    this.adInfo = adInfo;
    this.clickUrl = clickUrl;
  }

  @Override
  public void onClick(View v) {
    Activity activity = activityProvider.getActivity();
    LinkOpener.openAdLink(activity, adInfo.destination, new LinkOpener.ClickInfo
        (adInfo.trackClick,
        adInfo.appPackage, clickUrl,
        adInfo.trackingToken,
        adInfo.clickFlags));

    // Recording happens after the link is opened, and only for ads with trackClick set.
    if (adInfo.trackClick) {
      ClickTracker.getInstance()
          .recordClick(adInfo.appPackage, clickUrl, adInfo.trackingToken);
    }
    AdEventDispatcher.dispatch(activityProvider.getEventSource(),
            AdEventDispatcher.Event.AD_CLICKED);
    activityProvider.close();
  }
}
