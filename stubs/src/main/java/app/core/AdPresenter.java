// Stand-in for the ad network SDK's presenter of its interstitials (missing with the SDK): an
// interstitial of the SDK is its offerwall, shown in a dialog (OfferWallDialogFragment) with the request's
// options; the listener hears when it is shown and closed.
package app.core;

import android.app.Activity;
import android.os.Bundle;

import api.DialogCallback;
import app.core.mediation.MediationAdapter;
import lib.ads.AdListener;
import model.protocol.OfferWallSource;
import proto.messages.AdSource;

public final class AdPresenter {
  public static AdListener shownListener;

  public static boolean isReady() {
    return true;
  }

  public static void showDialog(Activity activity, DialogCallback callback) {
    present(activity, false, new AdRequest(), null, null, 1.0, OfferWallSource.DIRECT);
  }

  public static void present(Activity activity, boolean throttled, AdRequest request, AdListener listener,
      MediationAdapter adapter, double skipChance, OfferWallSource source) {
    Bundle args = new Bundle();
    args.putSerializable("intlop", request);
    args.putInt("src", AdSource.valueOf((source == null ? OfferWallSource.DIRECT : source).name()).number);
    OfferWallDialogFragment dialog = new OfferWallDialogFragment();
    dialog.setArguments(args);
    dialog.show(activity.getFragmentManager(), "appbrain.internal.OfferWallDialogFragment");
    shownListener = listener;
    if (listener != null) {
      listener.onAdPresented();
    }
  }

  static void onClosed() {
    AdListener listener = shownListener;
    shownListener = null;
    if (listener != null) {
      listener.onAdDismissed(false);
    }
  }
}
