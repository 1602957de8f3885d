/*
 * RPC callback held by a NotificationsActivity: errors are dropped, and a successful result is
 * cast to NotificationsResponse.
 */
package app.browse;

import android.content.Context;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.appspot.swisscodemonkeys.apps.ui.NotificationsActivity;

import net.rpc.RpcCallback;

public class NotificationsCallback extends RpcCallback {

  public final NotificationsActivity activity;

  public NotificationsCallback(NotificationsActivity activity, Context context) {
    super(context);
    this.activity = activity;
  }

  @Override
  public void onError(Throwable e) {
    // Ignore
  }

  @Override
  public void onSuccess(Object result) {
    // The cast throws ClassCastException if the RPC delivers any other result type.
    ClientRequest.NotificationsResponse response = (ClientRequest.NotificationsResponse) result;
  }
}
