/*
 * RPC callback for a password-reset request that shows a short "Email sent" toast on the
 * fragment's activity when the request succeeds.
 */
package app.login;

import android.content.Context;
import android.widget.Toast;

import app.resources.proto.PasswordResetResponse;

import com.zalnonex.login.PasswordLoginFragment;

import net.rpc.RpcCallback;

public class EmailSentCallback extends RpcCallback<PasswordResetResponse> {
  private final PasswordLoginFragment fragment;
  public EmailSentCallback(PasswordLoginFragment fragment, Context appContext) {
    super(appContext);
    this.fragment = fragment;
  }
  @Override
  public void onSuccess(PasswordResetResponse response) {
    CharSequence text = "Email sent";
    int duration = Toast.LENGTH_SHORT;
    // The fragment may be detached when the response arrives, so getActivity() can be null; the
    // toast is then skipped.
    if (fragment.getActivity() != null) {
      Toast toast = Toast.makeText(fragment.getActivity(), text, duration);
      toast.show();
    }
  }
}
