package app.account.callbacks;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.account.EditProfile;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import common.tasks.ProgressTask;

/** Callback used to save data about the user's Apps profile. */
public class SaveProfileCallback extends ProgressTask {
/** The profile editor. */
  public final EditProfile profile;

  /**
   * Constructor.
   *
   * @param profile The EditProfile activity that is closed once the profile is saved.
   */
  public SaveProfileCallback(EditProfile profile, Context ctx, int progressTextResId) {
    super(ctx, progressTextResId);
    this.profile = profile;
  }

  @Override
  public void onSuccess(final Object t) {
    // The cast is kept even though the response is unused. A result of the wrong type fails here
    // with a ClassCastException instead of being treated as a save.
    @SuppressWarnings("unused")
    ClientRequest.SaveUserDataResponse response = (ClientRequest.SaveUserDataResponse) t;
    Toast.makeText(profile, profile.getString(R.string.profile_saved), Toast.LENGTH_SHORT).show();
    // The result must be set before finish() so the activity that started the editor receives
    // RESULT_OK.
    profile.setResult(Activity.RESULT_OK);
    // Closes the editor. The toast was created with the editor as its context just before this
    // call.
    profile.finish();
  }
}
