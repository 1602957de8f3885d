package app.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;

import app.cache.model.AppItem;
import app.data.Currency;

/**
 * The app row of the lists (layout app_row): icon, title, a button and a divider. The callers set
 * title and icon; the bind methods fill the button.
 */
public class AppViewHolder {
  /** What a paged list reads from a row. */
  public static class ViewTag {
    public AppItem item;
    public ImageView icon;
    public TextView title;
  }

  /** The tag of every row: item holds an app of the apps table, app one of a server list. */
  public static class Holder extends ViewTag {
    public AppItem app;
    public TextView button;
    public View divider;
  }

  public static View createView(Context context) {
    // Inflated with no parent, so the layout_ attributes on the row's root are ignored.
    View view = LayoutInflater.from(context).inflate(R.layout.app_row, null);
    Holder holder = new Holder();
    holder.icon = (ImageView) view.findViewById(R.id.appIcon);
    holder.title = (TextView) view.findViewById(R.id.appTitle);
    holder.button = (TextView) view.findViewById(R.id.appButton);
    holder.divider = view.findViewById(R.id.appDivider);
    // Every bind method casts the tag back to Holder, so rows must be made here.
    view.setTag(holder);
    return view;
  }

  public static View newView(Context context) {
    return createView(context);
  }

  /** A server app (related apps, recommendations): the button shows its price. */
  public static void bind(Context context, Holder holder) {
    // Reads holder.app, not holder.item; app must be set.
    showPrice(holder, holder.app);
  }

  /** A pending change: the button names the action (state 2 uninstall, else install). */
  public static View bindPending(Context context, Holder holder) {
    holder.button.setVisibility(View.VISIBLE);
    // Only state 2 shows uninstall; any other value shows install.
    holder.button.setText(holder.item.installState == 2 ? R.string.state_uninstall : R.string.install);
    return holder.button;
  }

  /** An installed app: title and icon only. */
  public static void bindInstalled(Context context, Holder holder) {
    holder.button.setVisibility(View.GONE);
  }

  /** A row of a paged list in full mode: with the price. */
  public static void bindFull(Context context, ViewTag tag) {
    // The tag must be a Holder, as createView makes it; any other ViewTag throws
    // ClassCastException.
    showPrice((Holder) tag, tag.item);
  }

  /** A row of a paged list in compact mode: title and icon only. */
  public static void bindCompact(Context context, ViewTag tag) {
    ((Holder) tag).button.setVisibility(View.GONE);
  }

  /** The price is carried in the description field (the lists read it from the "price" column). */
  static void showPrice(Holder holder, AppItem app) {
    // Set visible here because the other binders hide the same button.
    holder.button.setVisibility(View.VISIBLE);
    holder.button.setText(Currency.convertPrice(app.description, null));
  }
}
