package ads.interstitial;

import android.app.Activity;
import android.text.TextUtils;

import ads.interstitial.Interstitials.InterstitialLocation;
import ads.interstitial.Interstitials.InterstitialState;

import common.Debug;
import app.core2.Utils;

import i.f.b.d.a.b;
import i.f.b.d.a.d_2;
import i.f.b.d.a.i_2;

public class AdmobInterstitialCreator implements Interstitials.InterstitialCreator {
	public final String adUnitId;

	public AdmobInterstitialCreator(String adUnitId) {
		this.adUnitId = adUnitId;
		// Only a warning here; create returns null for an empty ID rather than failing.
		if (TextUtils.isEmpty(adUnitId)) {
			Utils.logWarningMessage("Provide ad unit ID");
		}
	}

	public static String getId() {
		return "c";
	}

	@Override
	public Interstitials.Interstitial create(Activity activity, InterstitialLocation location) {
		// Null tells the caller no interstitial exists for this location.
		if (TextUtils.isEmpty(adUnitId)) {
			return null;
		}
		return new AdmobInterstitial(activity, adUnitId, location);
	}

	public static class AdmobInterstitial extends Interstitials.Interstitial {
		public Activity	activity;
		public i_2		interstitial;
		public String	adUnitId;

		private AdmobInterstitial(Activity activity, String adUnitId, InterstitialLocation location) {
			super(location);
			this.activity = activity;
			this.adUnitId = adUnitId;
			// Loading starts immediately on construction, so state begins moving out of LOADING
			// without a separate call.
			load();
		}

		@Override
		public void load() {
			// A fresh ad object is built on every load, because reload calls this after an ad was
			// shown or failed.
			interstitial = new i_2(activity);
			interstitial.a.setAdUnitId(adUnitId);
			interstitial.a(listener);

			d_2.a builder = new d_2.a();
			Debug.isDebuggable();
			d_2 request = builder.a();
			interstitial.a.zza(request.a);
		}

		public final b listener = new b() {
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
				// ERROR lets reload start a new load later; notifyClosed reports shown=true to any
				// listener already attached.
				state = InterstitialState.ERROR;
				notifyClosed();
			}

			@Override
			public void onAdClosed() {
				// The listener is told the ad was shown and has now closed.
				notifyClosed();
			}
		};

		@Override
		public void show() {
			interstitial.a.show();
		}
	}
}
