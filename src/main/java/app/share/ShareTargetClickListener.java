package app.share;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import chooser.ShareActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;

import app.paging.adapters.CompositeAdapter;

import ads.view.Analytics;

/**
 * Starts the chosen share target, records it in the recent list and logs analytics.
 */
public class ShareTargetClickListener implements AdapterView.OnItemClickListener {
  public final ShareActivity activity;
  public final CompositeAdapter adapter;

  public ShareTargetClickListener(ShareActivity activity, CompositeAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Items that are not share targets, such as headers, are ignored.
    Object obj = adapter.getItem(position);
    if (obj instanceof ShareTarget) {
      ShareTarget target = (ShareTarget) obj;
      String packageName = target.getPackageName();
      ShareActivity.startTarget(activity, target);
      ShareActivity.notifyListeners(packageName, activity.getIntent().getBundleExtra("extra_data"));
      RecentTargets recentTargets = activity.resolver;
      // Store the chosen package in the recent list, keeping at most 15 entries
      try {
        // Opening in private mode truncates the file, so a failure after this point leaves the recent
        // file empty.
        FileOutputStream stream =
                recentTargets.activity.openFileOutput("shareactivity_picker", Context.MODE_PRIVATE);
        // The cached list is mutated in place, so the in-memory copy matches what gets written.
        List<String> recent = recentTargets.loadRecent();
        // The new entry is appended at the end, so once the list exceeds 15 the oldest entry at
        // index 0 is the one removed.
        recent.add(packageName);
        while (recent.size() > 15) {
          recent.remove(0);
        }
        stream.write(new JSONArray(recent).toString().getBytes());
        stream.close();
      } catch (IOException ignored) {
      }
      // Video shares log a separate action so they can be counted apart.
      String action =
              (activity.shareIntent.getType() != null
                      && activity.shareIntent.getType().startsWith("video/")) ?
                      "start_video" :
                      "start";
      Analytics.logEvent("share_resolver", action, packageName, position);
      if (activity.getIntent().getBooleanExtra("share_experiment_enabled", false)) {
        Analytics.logEvent("share_experiment", "share_click_scm", packageName, 1L);
      }
    }
  }
}
