// Stand-in for the sign-in services of Facebook, Twitter and Google (outside services the app can't
// reach): every sign-in answers that the service is not available, and no account is made.
package signin;

import android.app.Activity;

public final class SocialSignIn {

  public interface Listener {
    void onError(Exception e);
  }

  /** method: "f" (Facebook), "t" (Twitter) or "g_o" (Google). */
  public static void signIn(Activity activity, String method, Listener listener) {
    String name = "f".equals(method) ? "Facebook" : "t".equals(method) ? "Twitter" : "Google";
    // An ApiException, so the app's error toast shows this text.
    listener.onError(new api.ApiException(name + " sign-in is not available"));
  }
}
