/*
 * Activity login helper whose host activity doubles as its listener; it keeps the session's secure
 * RPC client. The nested PasswordLoginCallback lets the shared account-status handling run first.
 * If the session then has a valid account, it finishes the activity with RESULT_OK; otherwise it
 * shows the server's error in a toast.
 */
package app.login;

import android.app.Activity;
import android.widget.Toast;

import net.rpc.RpcClient;
import app.resources.proto.AccountStatusResponse;

public class LoginHelperWithFallback extends ActivityLoginHelper {

    public final RpcClient presenter;

    public <T extends Activity & LoginHelperListener> LoginHelperWithFallback(T activity) {
        super(activity, activity);
        presenter = session.secureClient;
    }

    public static String getSourceId() {
        return "i";
    }

    public static class PasswordLoginCallback extends LoginManager.AccountStatusCallback {
        public final Activity activity;
        public final LoginManager session;

        public PasswordLoginCallback(Activity activity) {
            super(activity);
            this.session = LoginManager.getInstance();
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object o) {
            AccountStatusResponse status = (AccountStatusResponse) o;
            // The base class's result handling runs before the session is checked below.
            super.handleResult(status);
            if (session.hasValidAccount()) {
                finishWithSuccess();
            } else {
                showError(status);
            }
        }

        public void showError(AccountStatusResponse status) {
            boolean hasStatus = status.hasError();
            // Falls back to a generic message when the status has no error, or its error has no
            // message.
            String msg = hasStatus && status.getError().hasMessage()
                    ? status.getError().getMessage()
                    : "Something went wrong. Please try again.";
            getSourceId();
            Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
        }

        public void finishWithSuccess() {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
