package app.dialog;

import android.widget.ListView;

/**
 * Pairs the dialog builder with the list view it holds, so callers can fill the list before
 * building.
 */
public class ListDialogHolder {
  public d.b.k.k_2.a builder;
  public ListView list;
}
