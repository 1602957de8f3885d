package rpc.handler;

import android.content.Context;

import net.rpc.RpcCallback;

/** The name the e-mail verification callbacks use for {@link RpcCallback}. */
public class ResponseCallback<T> extends RpcCallback<T> {
  public ResponseCallback(Context context) {
    super(context);
  }
}
