package app.account.callbacks;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.account.EditProfile;

import app.resources.proto.AccountStatusResponse;
import app.login.LoginManager;

/** Callback that passes the account result to the base class and then refreshes the profile. */
public class LoadProfileCallback extends LoginManager.AccountStatusCallback {
  public final EditProfile profile;

  public LoadProfileCallback(EditProfile profile, Context context) {
    super(context);
    this.profile = profile;
  }

  @Override
  public void onSuccess(final Object t) {
    // The task result here is the account status, a proto response like those of the other profile
    // callbacks.
    AccountStatusResponse reader = (AccountStatusResponse) t;
    // The base class stores the account result first, so refreshProfile sees the updated account
    // state.
    super.handleResult(reader);
    EditProfile.refreshProfile(profile);
  }
}
