/*
 * Activity base that forwards its create, resume and activity-result callbacks to a
 * LoginRequiredDelegate built around this activity, which also serves as the delegate's
 * LoginRequiredCallbacks. Each override calls the superclass first and the delegate second.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.Intent;
import android.os.Bundle;

import com.zalnonex.login.LoginRequiredCallbacks;
import com.zalnonex.login.LoginRequiredDelegate;

public abstract class LoginRequiredAppBrainActivity extends AppBrainActivity implements LoginRequiredCallbacks {

    private LoginRequiredDelegate loginManager;

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode,
                resultCode,
                data);
        loginManager.onActivityResult(requestCode,
                resultCode,
                data);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Created here, so onActivityResult and onResume depend on onCreate having run before
        // them.
        loginManager = new LoginRequiredDelegate(this);
        loginManager.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        loginManager.onResume();
    }

}
