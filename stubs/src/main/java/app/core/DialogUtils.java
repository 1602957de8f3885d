// Stand-in for the ad network SDK's setup of its dialogs (missing with the SDK): the dialog fills
// the screen.
package app.core;

import android.app.Dialog;
import android.view.ViewGroup;

public final class DialogUtils {
  public static void setup(Dialog dialog) {
    if (dialog.getWindow() != null) {
      dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }
}
