package app.lists;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;

import app.paging.adapters.CompositeAdapter;

/** A list of sections, each a header view followed by the rows of its adapter. */
public class AppContainer extends CompositeAdapter {
  public final Context context;

  public AppContainer(Context context) {
    this.context = context;
  }

  /** The header takes a position of its own but is not clickable. */
  public void addSection(View header, ListAdapter adapter) {
    // The header is added before the adapter, so it takes the position just before the section's
    // rows.
    addView(header, false);
    addAdapter(adapter);
  }
}
