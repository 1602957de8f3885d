/*
 * Handles the social-login RPC: success and error both first clear the fragment's loading state. A
 * successful response is saved to the session store and the activity is asked to finish if logged
 * in, while a null or failed response shows an error toast.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.resources.proto.AccountStatusResponse;

import com.zalnonex.login.SocialLoginFragment;

import net.rpc.RpcCallback;

public class SocialLoginCallback extends RpcCallback<AccountStatusResponse> {
  private final SocialLoginFragment fragment;

  public SocialLoginCallback(SocialLoginFragment fragment,
      Context appContext) {
    super(appContext);
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(AccountStatusResponse response) {
    SocialLoginFragment.setLoading(fragment, false);
    // The null check comes first, so a null response takes the error branch instead of throwing.
    if (response != null && response.getSuccess()) {
      fragment.session.storage.saveAccount(response);
      if (fragment.getActivity() != null) {
        ((BaseLoginActivity) fragment.getActivity()).tryFinishIfLoggedIn();
      }
    } else {
      if (fragment.getActivity() != null) {
        Toast toast = Toast.makeText(fragment.getActivity(), "An error occurred.", Toast.LENGTH_LONG);
        toast.show();
      }
    }
  }

  @Override
  public void onError(Throwable exception) {
    SocialLoginFragment.setLoading(fragment, false);
    // Drop the social SDK's session.
    com.facebook.login.LoginManager.getInstance().logOut();
    // The base class handles the error only after the loading state and the SDK session have been
    // cleared.
    super.onError(exception);
  }
}
