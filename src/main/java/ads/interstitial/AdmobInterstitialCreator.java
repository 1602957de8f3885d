/*
 * Wraps the Google Mobile Ads interstitial as a creator that the Interstitials registry uses for
 * one location. The creator holds the ad unit ID and hands out an AdmobInterstitial for each
 * request. That object starts loading as soon as it is built and passes the SDK's load, fail and
 * close callbacks into the shared Interstitial state machine.
 */
package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import ads.interstitial.Interstitials.InterstitialLocation;
import ads.interstitial.Interstitials.InterstitialState;

import app.core2.Debug;
import app.core2.Utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialCreator implements Interstitials.InterstitialCreator {
	public final String adUnitId;

	/**
	 * An empty ID only logs a warning here, so the object is still built; create() then returns
	 * null for every location.
	 */
	public AdmobInterstitialCreator(String adUnitId) {
		this.adUnitId = adUnitId;
		if (TextUtils.isEmpty(adUnitId)) {
			Utils.logWarningMessage("Provide ad unit ID");
		}
	}

	public static String getId() {
		return "c";
	}

	@Override
	public Interstitials.Interstitial create(Activity activity, InterstitialLocation location) {
		// Returning null makes Interstitials.getInterstitial hand back null, so showInterstitial
		// dismisses with false.
		if (TextUtils.isEmpty(adUnitId)) {
			return null;
		}
		return new AdmobInterstitial(activity, adUnitId, location);
	}

	public static class AdmobInterstitial extends Interstitials.Interstitial {
		public Activity	activity;
		public InterstitialAd	interstitial;
		public String	adUnitId;

		private AdmobInterstitial(Activity activity, String adUnitId, InterstitialLocation location) {
			super(location);
			this.activity = activity;
			this.adUnitId = adUnitId;
			// Loading starts at construction, so the ad can reach READY before showInterstitial is
			// called; the base class starts in LOADING.
			load();
		}

		@Override
		public void load() {
			// Each load builds a new InterstitialAd, so reload() after SHOWN or ERROR replaces the
			// spent instance instead of reusing it.
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(adUnitId);
			interstitial.setAdListener(listener);

			AdRequest.Builder builder = new AdRequest.Builder();
			Debug.isDebuggable();
			AdRequest request = builder.build();
			interstitial.loadAd(request);
		}

		public final AdListener listener = new AdListener() {
			@Override
			public void onAdLoaded() {
				onLoaded();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				if (errorCode != 0 && errorCode != 1 && errorCode != 2 && errorCode != 3) {
					Integer.toString(errorCode);
				}
				AdmobInterstitialCreator.getId();
				// ERROR lets a later reload() start over, and notifyClosed tells any attached
				// close listener that the ad closed.
				state = InterstitialState.ERROR;
				notifyClosed();
			}

			@Override
			public void onAdClosed() {
				notifyClosed();
			}
		};

		@Override
		public void show() {
			interstitial.show();
		}
	}
}
