/*
 * Drives a login-gated screen. The host activity must call handleCreate, handleResume and
 * handleActivityResult from its matching lifecycle callbacks. Subclasses decide what counts as
 * complete, how the login flow starts and where results go. The LoginStep in state records whether
 * the result was delivered and keeps the creation bundle until it is.
 */
package app.login;

import android.app.Activity;
import android.os.Bundle;

import app.core2.UiUtils;

public abstract class BaseLoginHelper {
    public final Activity activity;
    public final LoginManager session;
    /**
     * Null until handleCreate runs; handleResume reads it when complete, so handleCreate must come
     * first.
     */
    public LoginStep state;

    public static final int REQUEST_CODE = UiUtils.nextRequestCode();

    public BaseLoginHelper(Activity activity) {
        this.activity = activity;
        this.session = LoginManager.getInstance();
    }

    public void handleCreate(Bundle passData) {
        if (isComplete()) {
            deliverResult(passData);
            state = new LoginStep(true, null);
        } else {
            state = new LoginStep(false, passData);
        }
    }

    public abstract void startFlow();

    public void handleResume() {
        // Called on every resume; subclasses start the login activity only when the session needs
        // it.
        startFlow();
        isComplete();
        if (isComplete()) {
            // The done flag makes delivery happen once: later resumes skip it, but still call
            // showLoginScreen.
            if (!state.done) {
                deliverResult(state.data);
                state = new LoginStep(true, null);
            }
            showLoginScreen();
        }
    }

    public abstract boolean isComplete();

    public abstract void showLoginScreen();

    public void handleActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_CODE) {
            // Only a cancelled login that left the flow incomplete logs out and closes the host;
            // any other result is ignored.
            if (resultCode == Activity.RESULT_CANCELED && !isComplete()) {
                session.logout();
                activity.finish();
            }
        }
    }

    public abstract void deliverResult(Bundle data);

    public static class LoginStep {
        public final Bundle data;
        public final boolean done;

        public LoginStep(boolean done, Bundle data) {
            this.data = data;
            this.done = done;
        }
    }
}
