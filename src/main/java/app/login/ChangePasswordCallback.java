package app.login;

import android.content.Context;
import android.widget.Toast;

import com.zalnonex.login.ChangePasswordActivity;

import app.net.ServiceCallback;
import app.resources.proto.PasswordChangeResult;

public class ChangePasswordCallback extends ServiceCallback {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.onFailure(throwable);
        activity.newPasswordField.setText(null);
        activity.confirmPasswordField.setText(null);
    }

    @Override
    public void onSuccess(Object o) {
        PasswordChangeResult response = (PasswordChangeResult) o;
        Toast.makeText(activity, "Password changed", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
