/*
 * Banner adapter for the mediation SDK's custom-event interface. It builds an AdProvider from the
 * JSON server parameter and loads the ad in the background with AsyncTask2. In onPostExecute it
 * turns the result into a View and reports it to the listener. The lifecycle callbacks do nothing.
 */
package vw;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;

import core.AsyncTask2;

import i.f.b.d.a.x.f0.b;

import org.json.JSONObject;

import ads.AdLoadCallback;
import ads.view.AdProvider;
import ads.view.ScmView;

public class AdmobSCM implements CustomEventBanner {

    @Override
    public void onResume() {}

    @Override
    public void onPause() {}

    @Override
    public void onDestroy() {}

    @Override
    public void requestBannerAd(Context context, b listener, String serverParameter, i.f.b.d.a.e_2 adSize, i.f.b.d.a.x.e_2 adRequest, Bundle adExtras) {
        try {
            AdProvider ad = AdProvider.create(context, new JSONObject(serverParameter));

            new AsyncTask2<Void, Void, ScmView.ProviderView>() {
                @Override
                public ScmView.ProviderView doInBackground(Void... ignored) {
                    // A 0 by 0 AdSize is passed whatever adSize the mediation request carried.
                    return ad.loadAd(context, new AdProvider.AdSize(0,0), new AdLoadCallback(this));
                }

                @Override
                public void onPostExecute(ScmView.ProviderView result) {
                    try {
                        // Both a null provider view and a null created view fall through to the
                        // no-fill report below.
                        if(result != null) {
                            View view = result.createView();
                            if(view != null) {
                                listener.a(view);
                                return;
                            }
                        }

                        // no fill
                        listener.onAdFailedToLoad(3);
                    } catch(Exception ex) {
                        // internal error
                        listener.onAdFailedToLoad(0);
                    }
                }
            }.execute((Void)null);
        } catch(Exception ex) {
            // Covers malformed JSON in serverParameter, and failures while creating the provider
            // or starting the task.
            listener.onAdFailedToLoad(0);
        }
    }
}
