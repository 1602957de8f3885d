/*
 * RPC callback for a resent verification link. On success it shows a long toast naming the address
 * given at construction; errors keep RpcCallback's handling.
 */
package app.verify;

import android.content.Context;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.login.VerifyEmailActivity;

import net.rpc.RpcCallback;

/**
 * Tells the user where the new verification link was sent.
 */
public class ResendTokenCallback extends RpcCallback {
  public final String email;
  public final VerifyEmailActivity activity;

  public ResendTokenCallback(VerifyEmailActivity activity,
                             Context context,
                             String newEmail) {
    super(context);
    this.activity = activity;
    // Stored at construction, so the toast names the address used when the resend was requested.
    this.email = newEmail;
  }

  @Override
  public void onSuccess(Object result) {
    Toast.makeText(activity.getApplicationContext(),
                   "Verification link sent to " + email,
                   Toast.LENGTH_LONG).show();
  }
}
