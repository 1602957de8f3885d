/*
 * Dialog button listener that cancels the dialog whose button was pressed, whatever button index
 * is reported.
 */
package app.login;

import android.content.DialogInterface;

import com.zalnonex.login.PasswordLoginFragment;

public class CancelListener implements DialogInterface.OnClickListener {
  public CancelListener(PasswordLoginFragment fragment) {
  }
  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
