/*
 * Login helper that sends a logged-out user to the session's main activity for a result, and
 * counts as complete once the session is logged in. Delivered results and the request to show the
 * login screen go to a listener supplied by the caller. The base helper's create and resume
 * handling calls these methods.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityLoginHelper extends BaseLoginHelper {
    public final LoginHelperListener listener;

    @Override
    public void startFlow() {
        if (!session.isLoggedIn()) {
            Intent loginIntent = new Intent(activity, session.mainActivity);
            // The result comes back under BaseLoginHelper's REQUEST_CODE, which is the code
            // handleActivityResult reacts to.
            activity.startActivityForResult(loginIntent, REQUEST_CODE);
        }
    }

    public ActivityLoginHelper(Activity activity, LoginHelperListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public void deliverResult(Bundle data) {
        listener.onLoginResult(data);
    }

    @Override
    public boolean isComplete() {
        return session.isLoggedIn();
    }

    @Override
    public void showLoginScreen() {
        listener.onShowLogin();
    }

    public interface LoginHelperListener {

        void onLoginResult(Bundle data);

        void onShowLogin();
    }
}
