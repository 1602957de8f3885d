/*
 * Sets up the password change screen. onCreate assumes the instance is a ChangePasswordActivity,
 * inflates its layout, wires the message view, both password fields and the submit button, and
 * hands it the shared secure RPC client. A ChangePasswordHelper receives this activity's create,
 * resume and activity-result callbacks. That sends a logged-out user, or one without a valid
 * account, to log in first.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnonex.login.ChangePasswordActivity;

import app.core2.ActivityBase;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public abstract class ChangePasswordBaseActivity extends ActivityBase implements ChangePasswordHelper.ChangePasswordListener {

    public ChangePasswordHelper helper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any subclass other than ChangePasswordActivity makes this cast throw ClassCastException.
        ChangePasswordActivity activity = (ChangePasswordActivity)this;
        activity.setContentView(LayoutIds.activity_changepassword);
        activity.messageView = (TextView) activity.findViewById(ViewIds.message);
        activity.newPasswordField = (EditText) activity.findViewById(ViewIds.old_password);
        activity.confirmPasswordField = (EditText) activity.findViewById(ViewIds.new_password);
        activity.submitButton = (Button) activity.findViewById(ViewIds.send);
        activity.serviceClient = LoginManager.getInstance().secureClient;

        helper = new ChangePasswordHelper(this);
        // The saved-state bundle becomes the helper's pending result data until the account is
        // valid.
        helper.handleCreate(savedInstanceState);
    }

    /**
     * The helper's login-result and show-login callbacks have no effect on this screen.
     */
    @Override
    public void onLoginResult(Bundle passData) {
    }

    @Override
    public void onShowLogin() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Lets the helper log out and finish the screen when the login it started was cancelled.
        helper.handleActivityResult(requestCode, resultCode);
    }

    @Override
    public final void onResume() {
        super.onResume();
        helper.handleResume();
    }
}
