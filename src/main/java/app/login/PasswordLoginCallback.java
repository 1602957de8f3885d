/*
 * Handles the password-login RPC result: a successful response is saved through the fragment's
 * session store and the activity is asked to finish if now logged in; otherwise a generic error
 * toast appears.
 */
package app.login;

import android.content.Context;
import android.widget.Toast;

import app.resources.proto.AccountStatusResponse;

import com.zalnonex.login.PasswordLoginFragment;

import net.rpc.RpcCallback;

public class PasswordLoginCallback extends RpcCallback<AccountStatusResponse> {
  private final PasswordLoginFragment fragment;
  public PasswordLoginCallback(PasswordLoginFragment fragment, Context appContext) {
    super(appContext);
    this.fragment = fragment;
  }
  @Override
  public void onSuccess(AccountStatusResponse response) {
    if (response.getSuccess()) {
      fragment.session.storage.saveAccount(response);
      // The save runs even if the fragment has been detached; only the UI steps need a live
      // activity.
      if (fragment.getActivity() != null) {
        ((BaseLoginActivity) fragment.getActivity()).tryFinishIfLoggedIn();
      }
    } else if (fragment.getActivity() != null) {
      Toast toast = Toast.makeText(fragment.getActivity(), "An error occurred.", Toast.LENGTH_LONG);
      toast.show();
    }
  }
}
