package common.tasks;

import android.app.ProgressDialog;
import android.content.Context;

import app.core2.AppHelpers;

import net.rpc.RpcCallback;

/** A callback that shows a progress dialog with the given text until the call has ended. */
public class ProgressTask<T> extends RpcCallback<T> {
  public final ProgressDialog dialog;

  public ProgressTask(Context context, int textId) {
    super(context);
    // An indeterminate dialog shows as soon as the task is created, so it must be created on the
    // UI thread just before the call.
    dialog = ProgressDialog.show(context, null, context.getString(textId), true);
  }

  @Override
  public void isComplete() {
    AppHelpers.dismissQuietly(dialog);
  }
}
