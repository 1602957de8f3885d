/*
 * Positive-button handler for the update dialog: it turns the stored URL into an intent with
 * UpdateChecker.buildIntent and starts it from the checker's context, whatever button index
 * arrives.
 */
package app.core2;

import android.content.DialogInterface;
import android.content.Intent;

public class UpdateClickListener implements DialogInterface.OnClickListener {
  public final String url;
  public final UpdateChecker ch;

  public UpdateClickListener(UpdateChecker ch, String url) {
    this.ch = ch;
    this.url = url;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent i = UpdateChecker.buildIntent(ch.context, url);
    ch.context.startActivity(i);
  }
}
