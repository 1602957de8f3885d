/*
 * Progress task whose success handler casts the result to a user-data response, stores that data
 * on the given EditProfile and then asks the editor to show it. The cast throws ClassCastException
 * if the task yields any other type.
 */
package app.account.callbacks;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.account.EditProfile;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import common.tasks.ProgressTask;

/** Callback used to load data about the user's Apps profile. */
public class GetProfileCallback extends ProgressTask {
  public final EditProfile profile;

  public GetProfileCallback(EditProfile profile, Context ctx, int progressTextResId) {
    super(ctx, progressTextResId);
    this.profile = profile;
  }

  @Override
  public void onSuccess(final Object t) {
    ClientRequest.GetUserDataResponse response = (ClientRequest.GetUserDataResponse) t;
    profile.userData = response.getUserData();
    profile.showProfile();
  }
}
