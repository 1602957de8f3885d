/*
 * Bundles a dialog builder with its list view, as AppHelpers.listDialog returns them.
 */
package app.dialog;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

public class ListDialogHolder {
  public AlertDialog.Builder builder;
  public ListView list;
}
