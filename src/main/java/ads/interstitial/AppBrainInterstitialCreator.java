package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ads.interstitial.Interstitials.Interstitial;
import ads.interstitial.Interstitials.InterstitialLocation;
import ads.interstitial.Interstitials.InterstitialState;

import app.core.AdRequests;
import app.core.PlacementConfig;

import app.core2.Utils;

import i.b.k_2;
import i.b.l_2;

public class AppBrainInterstitialCreator implements Interstitials.InterstitialCreator {
	public final boolean	offerwallMode;
	public final i.b.a		adId;

	public AppBrainInterstitialCreator(boolean offerwallMode, i.b.a adId) {
		// A null adId is allowed; a non-null one whose f flag is false only triggers a warning and
		// is still used.
		if (!(adId == null || adId.f)) {
			String message = "Not an interstitial adId: %s";
			// Formatting is guarded so a failing toString on adId cannot stop construction.
			try {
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
		public final k_2		controller;

		public AppBrainInterstitial(Context context, InterstitialLocation location, boolean offerwall, i.b.a adId) {
			super(location);
			this.context = context;
			this.offerwall = offerwall;

			l_2 listener = new l_2() {
				
				@Override
				public void b() {
				}
				
				@Override
				public void onAdLoaded() {
					onLoaded();
				}
				
				@Override
				public void a(l_2.a error) {
					AppBrainInterstitialCreator.getId();
					String message = "ad failed to load: " + error;
					state = InterstitialState.ERROR;
					notifyClosed();
				}
				
				@Override
				public void a(boolean withVideo) {
					notifyClosed();
				}
				
				@Override
				public void a() {
					
				}
			};
			k_2 builder = k_2.a();
			builder.a.a("i_creator");
			builder.a(listener);
			controller = builder;
			// An explicit adId wins; without one, only the EXIT location gets the i.b.a.l default.
			if (adId != null) {
				controller.a(adId);
			} else if (location == InterstitialLocation.EXIT) {
				controller.a(i.b.a.l);
			}
			// The first load starts here, in the constructor.
			controller.a(this.context);
		}

		@Override
		public void load() {
			controller.a(context);
		}

		@Override
		public void show() {
			boolean shown;
			if (offerwall) {
				// Offerwall mode uses placement "offerwall" with 86400 seconds, which is one day.
				shown = controller.b_3.get().a(context, PlacementConfig.Factory.instance.create("offerwall", 86400, "intshsam", 1.0), AdRequests.create(), null);
			} else {
				shown = controller.b(context);
			}
			// If nothing was shown, the close listener is told right away so the caller does not
			// wait forever.
			if (!shown) {
				notifyClosed();
			}
		}
	}
}
