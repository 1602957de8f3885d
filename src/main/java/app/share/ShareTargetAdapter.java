/*
 * List adapter that shows each share target as a row with its label and icon, reuses recycled
 * rows, and hides the divider under the last row.
 */
package app.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import chooser.ShareActivity;

import java.util.List;

import app.res3.Layouts;
import app.res3.ViewIds;

public class ShareTargetAdapter extends ArrayAdapter<ShareTarget> {
  public final ShareActivity activity;

  public ShareTargetAdapter(ShareActivity activity, Context context, int id,
          List<ShareTarget> objects) {
    super(context, id, objects);
    this.activity = activity;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView;
    // Only a freshly inflated row gets a ViewHolder as its tag; a recycled row is expected to
    // carry one already, so convertView must come from this adapter.
    if (view == null) {
      LayoutInflater inflater = activity.getLayoutInflater();
      view = inflater.inflate(Layouts.share_item, parent, false);
      ShareActivity.ViewHolder viewHolder = new ShareActivity.ViewHolder();
      viewHolder.text = (TextView) view.findViewById(ViewIds.text1);
      viewHolder.icon = (ImageView) view.findViewById(ViewIds.icon);
      viewHolder.divider = view.findViewById(ViewIds.item_divider);
      view.setTag(viewHolder);
    }
    ShareActivity.ViewHolder holder = (ShareActivity.ViewHolder) view.getTag();
    ShareTarget target = getItem(position);
    holder.text.setText(target.getLabel(activity));
    holder.icon.setImageDrawable(target.getIcon(activity));
    // With 5 items, the row at position 4 loses its divider and positions 0 to 3 keep theirs.
    holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
    return view;
  }
}
