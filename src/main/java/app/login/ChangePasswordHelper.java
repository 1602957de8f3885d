/*
 * Login helper for the password change screen that counts as complete only when the session has a
 * valid account. startFlow sends a logged-out user to the main activity, and a logged-in user
 * without a valid account to the login activity. Both go under the shared request code. Results go
 * back to the host activity, which is also the listener.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ChangePasswordHelper extends BaseLoginHelper {
    public ChangePasswordListener listener;

    @Override
    public void startFlow() {
        if (!session.isLoggedIn()) {
            Intent loginIntent = new Intent(activity, session.mainActivity);
            activity.startActivityForResult(loginIntent, REQUEST_CODE);
        } else if (!session.hasValidAccount()) {
            Intent registerIntent = new Intent(activity, session.loginActivity);
            activity.startActivityForResult(registerIntent, REQUEST_CODE);
        }
    }

    @Override
    public boolean isComplete() {
        return session.hasValidAccount();
    }

    /**
     * The intersection bound forces the caller to pass an activity that also implements the
     * listener, so the cast below cannot fail.
     */
    public <T extends Activity & ChangePasswordListener> ChangePasswordHelper(T activity) {
        super(activity);
        listener =  (ChangePasswordListener) activity;
    }

    @Override
    public void deliverResult(Bundle data) {
        listener.onLoginResult(data);
    }

    @Override
    public void showLoginScreen() {
        listener.onShowLogin();
    }

    public interface ChangePasswordListener {

        void onLoginResult(Bundle data);

        void onShowLogin();
    }

}
