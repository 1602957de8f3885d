/*
 * Shows two cursor-backed sections in one list: pending app changes first, then installed apps,
 * each under its own header inflated from the same header layout and registered through
 * addSection. Both CursorAdapters start without a cursor, so rows appear only once the owner
 * supplies cursors, through updatePendingCursor for pending rows and installedAdapter.changeCursor
 * for installed rows. The pending header hides itself whenever there are no pending rows. The
 * header buttons and the pending sub-text are public fields, so the owning screen attaches click
 * listeners and sets sync text after construction.
 */
package app.browse;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import app.data.AppSyncManager;
import app.data.AppsDao;
import app.lists.AppContainer;
import app.lists.AppViewHolder;

import com.appspot.swisscodemonkeys.apps.R;

import app.core2.AppHelpers;

/** List adapter for the manage apps page: pending changes and installed apps. */
public class AppListAdapter2 extends AppContainer {

  /**
   * Public so the owner can swap the installed-apps cursor directly; the pending cursor should go
   * through updatePendingCursor so the header visibility stays in step.
   */
  public final CursorAdapter installedAdapter;
  public final CursorAdapter pendingAdapter;
  public final ViewGroup pendingHeader;
  public final TextView headerSubText;
  public final TextView executeButton;
  public final TextView sortButton;

  /**
   * Both helpers return the same context; the pending row's click listener uses them to reach the
   * outer adapter from inside the nested anonymous classes.
   */
  public static Context contextOfPending(AppListAdapter2 adapter) {
    return adapter.context;
  }

  public static Context contextOfInstalled(AppListAdapter2 adapter) {
    return adapter.context;
  }

  public AppListAdapter2(final Context context) {
    super(context);
    LayoutInflater inflater = LayoutInflater.from(context);

    int headerColor1 = context.getResources().getColor(R.color.appbrain_e2);
    int headerColor2 = context.getResources().getColor(R.color.appbrain_e3);

    // Created with a null cursor, so the section is empty until updatePendingCursor is called.
    pendingAdapter = new CursorAdapter(context, null, 0) {

      @Override
      public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return AppViewHolder.createView(context);
      }

      @Override
      public void bindView(View view, final Context context, Cursor cursor) {
        AppViewHolder.Holder holder = (AppViewHolder.Holder) view.getTag();
        // Passes the holder's previous item to fromCursor and keeps whatever it returns, so the
        // holder always carries the row currently bound.
        holder.item = AppsDao.fromCursor(cursor, holder.item);

        holder.title.setText(holder.item.title);
        View v = AppViewHolder.bindPending(context, holder);
        v.setBackgroundResource(R.drawable.borderless_button);

        // Copied into finals so the click acts on the row bound at this moment, even if the
        // recycled holder's item is later replaced for another row.
        final String packageName = holder.item.packageName;
        final int installState = holder.item.installState;

        holder.button.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // State 2 means the pending change is an uninstall; every other state sends the user
            // to the market page for the package.
            if (installState == 2) {
              AppSyncManager.uninstallPackage(contextOfPending(AppListAdapter2.this), packageName);
            } else {
              AppSyncManager.openMarket(contextOfInstalled(AppListAdapter2.this), packageName);
            }
          }
        });

        AppHelpers.loadAppIcon( holder.icon, holder.item.iconUrl, holder.item.packageName, R.drawable.app);
        // Only the last row gets the second colour; with 3 pending rows, positions 0 and 1 use
        // appbrain_e2 and position 2 (count - 1) uses appbrain_e3.
        int color = cursor.getPosition() == cursor.getCount() - 1 ? headerColor2 : headerColor1;
        holder.divider.setBackgroundColor(color);
      }
    };

    installedAdapter = new CursorAdapter(context, null, 0) {

      @Override
      public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return AppViewHolder.createView(context);
      }

      @Override
      public void bindView(View view, Context context, Cursor cursor) {
        AppViewHolder.Holder holder = (AppViewHolder.Holder) view.getTag();
        holder.item = AppsDao.fromCursor(cursor, holder.item);

        holder.title.setText(holder.item.title);
        AppViewHolder.bindInstalled(context, holder);
        AppHelpers.loadAppIcon( holder.icon, holder.item.iconUrl, holder.item.packageName, R.drawable.app);
      }
    };

    // Inflated without a parent because the header is handed to addSection rather than attached to
    // a view here.
    pendingHeader = (ViewGroup) inflater.inflate(R.layout.header, null);
    TextView text = (TextView) pendingHeader.findViewById(R.id.headerText);
    text.setText(R.string.pending_changes);
    headerSubText = (TextView) pendingHeader.findViewById(R.id.headerSubText);

    executeButton = (TextView) pendingHeader.findViewById(R.id.headerButton);
    executeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_execute, 0, 0);
    executeButton.setText(R.string.execute);

    // Sections are added in this order, so pending changes always sit above installed apps.
    addSection(pendingHeader, pendingAdapter);

    View header2 = inflater.inflate(R.layout.header, null);
    TextView textView2 = (TextView) header2.findViewById(R.id.headerText);
    textView2.setText(R.string.installed_apps);
    sortButton = (TextView ) header2.findViewById(R.id.headerButton);
    sortButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_sort, 0, 0);
    sortButton.setText(R.string.sort);
    addSection(header2, installedAdapter);
  }

  public void updatePendingCursor(Cursor cursor) {
    pendingAdapter.changeCursor(cursor);

    // A null cursor or one with zero rows hides the pending header with GONE, so it takes no space
    // in the list.
    boolean nonEmpty = cursor != null && cursor.getCount() > 0;
    pendingHeader.setVisibility(nonEmpty ? View.VISIBLE : View.GONE);
  }
}
