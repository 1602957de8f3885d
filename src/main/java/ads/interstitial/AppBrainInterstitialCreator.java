package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.interstitial.Interstitials.Interstitial;
import ads.interstitial.Interstitials.InterstitialLocation;
import ads.interstitial.Interstitials.InterstitialState;

import app.core.AdRequests;
import app.core.PlacementConfig;

import app.core2.Utils;

import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;

/**
 * Builds AppBrain interstitials from an optional AdId and an offerwall flag parsed from the
 * location's config string. Each AppBrainInterstitial sets up an InterstitialBuilder with a
 * listener and preloads it right away. The listener turns AppBrain's callbacks into onLoaded and
 * notifyClosed, which drive the shared Interstitial state.
 */
public class AppBrainInterstitialCreator implements Interstitials.InterstitialCreator {
	public final boolean	offerwallMode;
	public final AdId		adId;

	public AppBrainInterstitialCreator(boolean offerwallMode, AdId adId) {
		// A null adId is allowed; only a non-null ID that is not an interstitial ID logs a
		// warning, and it is still stored and used.
		if (!(adId == null || adId.isInterstitialId())) {
			String message = "Not an interstitial adId: %s";
			try {
				// If formatting throws, the warning keeps the template text without the ID.
				message = String.format("Not an interstitial adId: %s", adId);
			} catch (RuntimeException e) {
				// keep the unformatted message
			}
			Utils.logWarningMessage(message);
		}
		this.offerwallMode = offerwallMode;
		this.adId = adId;
	}

	public static String getId() {
		return "d";
	}

	@Override
	public Interstitial create(Activity activity, InterstitialLocation location) {
		return new AppBrainInterstitial(activity, location, offerwallMode, adId);
	}

	public static class AppBrainInterstitial extends Interstitial {
		public final Context	context;
		public final boolean	offerwall;
		public final InterstitialBuilder	controller;

		public AppBrainInterstitial(Context context, InterstitialLocation location, boolean offerwall, AdId adId) {
			super(location);
			this.context = context;
			this.offerwall = offerwall;

			InterstitialListener listener = new InterstitialListener() {
				
				@Override
				public void onPresented() {
				}
				
				@Override
				public void onAdLoaded() {
					onLoaded();
				}
				
				@Override
				public void onAdFailedToLoad(InterstitialListener.InterstitialError error) {
					AppBrainInterstitialCreator.getId();
					String message = "ad failed to load: " + error;
					// ERROR lets reload() preload again, and notifyClosed releases any listener
					// waiting on this ad.
					state = InterstitialState.ERROR;
					notifyClosed();
				}
				
				@Override
				public void onDismissed(boolean withVideo) {
					notifyClosed();
				}
				
				@Override
				public void onClick() {
					
				}
			};
			InterstitialBuilder builder = InterstitialBuilder.create();
			builder.setAnalyticsName("i_creator");
			builder.setListener(listener);
			controller = builder;
			// An explicit adId wins; without one, only the EXIT location gets the AdId.EXIT default.
			if (adId != null) {
				controller.setAdId(adId);
			} else if (location == InterstitialLocation.EXIT) {
				controller.setAdId(AdId.EXIT);
			}
			controller.preload(this.context);
		}

		@Override
		public void load() {
			controller.preload(context);
		}

		@Override
		public void show() {
			boolean shown;
			if (offerwall) {
				// Offerwall mode shows through the builder's manager with an "offerwall" placement
				// config instead of the plain show call.
				shown = controller.manager.show(context, PlacementConfig.Factory.instance.create("offerwall", 86400, "intshsam", 1.0), AdRequests.create(), null);
			} else {
				shown = controller.show(context);
			}
			// When nothing was shown, notifyClosed still fires so a caller waiting on the close
			// listener does not hang.
			if (!shown) {
				notifyClosed();
			}
		}
	}
}
