/*
 * DialogFragment whose dialog shows the trimmed changes string resource under a fixed title, with
 * a single neutral OK button.
 */
package com.appspot.swisscodemonkeys.apps.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.w;

import com.appspot.swisscodemonkeys.apps.R;

public class AppChangesDialog extends DialogFragment {
    public static void show(w fragmentManager) {
        AppChangesDialog dialog = new AppChangesDialog();
        dialog.a(fragmentManager,
                (String) null);
   }

    @Override
    public final Dialog c(Bundle savedInstance) {
        final AlertDialog.Builder builder = DialogHelper.createMessageBuilder(
                C,
                "AppHub Change Log",
                a(R.string.changes).trim());
        builder.setNeutralButton(android.R.string.ok, null);
        final AlertDialog dialog = builder.create();
        // A touch outside the dialog does not cancel it. The OK button has a null listener, so
        // pressing it runs no extra code.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
