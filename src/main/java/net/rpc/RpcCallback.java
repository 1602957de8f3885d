package net.rpc;

import android.content.Context;
import android.widget.Toast;

import api.ApiException;

import com.appspot.swisscodemonkeys.apps.R;

/**
 * Hears, on the main thread, how a call of {@link RpcClient#call} ended: first isComplete(), then
 * onSuccess with the response or onError with what went wrong.
 */
public class RpcCallback<T> {
  public final Context context;

  public RpcCallback(Context context) {
    this.context = context;
  }

  public void onSuccess(T response) {
  }

  /** Shows the server's error text, or a connection error for any other failure. */
  public void onError(Throwable error) {
    // Only an ApiException carries the server's text. Any other failure, such as an IOException or
    // a RuntimeException from call(), gets the generic connection message.
    String message = error instanceof ApiException ? error.getMessage()
        : context.getString(R.string.internet_error);
    // LENGTH_LONG, because a server error text can be longer than a short toast leaves time to
    // read.
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  /** Called when the call has ended, before onSuccess or onError. */
  public void isComplete() {
  }
}
