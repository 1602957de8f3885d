/*
 * Handles the password change RPC reply for a ChangePasswordActivity. On error, the base error
 * handling runs and both password fields are cleared. On success, a short toast confirms the
 * change and the activity finishes.
 */
package app.login;

import android.content.Context;
import android.widget.Toast;

import com.zalnonex.login.ChangePasswordActivity;

import net.rpc.RpcCallback;
import app.resources.proto.PasswordChangeResult;

public class ChangePasswordCallback extends RpcCallback {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        activity.newPasswordField.setText(null);
        activity.confirmPasswordField.setText(null);
    }

    @Override
    public void onSuccess(Object o) {
        // A reply of any other type throws ClassCastException here; its contents are not read
        // further.
        PasswordChangeResult response = (PasswordChangeResult) o;
        Toast.makeText(activity, "Password changed", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
