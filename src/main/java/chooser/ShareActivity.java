/*
 * Custom chooser that lists every activity able to handle the Intent passed in EXTRA_INTENT,
 * except this app's own. It merges in extra targets from the display_items extra and splits all
 * targets into fixed, top and other groups using the type of each target and how often its package
 * was used recently. A CompositeAdapter shows the groups in that order. A chosen target is
 * launched by startTarget, where the static filters may take over the launch first. When the
 * launched share returns, an interstitial may be shown, and the activity finishes only if the
 * share returned RESULT_OK.
 */
package chooser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ads.interstitial.Interstitials;
import ads.policy.AdTimePolicy;
import ads.view.Analytics;

import app.core2.PackageUtil;
import app.core2.UiUtils;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.res3.ViewIds;

import app.share.AttributionSpan;
import app.share.RecentTargets;
import app.share.ResolveTarget;
import app.share.ShareTarget;
import app.share.ShareTargetAdapter;
import app.share.ShareTargetClickListener;

import app.share.handler.CopyLinkHandler;
import app.share.handler.EmailHandler;
import app.share.handler.SaveToGalleryHandler;
import app.share.handler.TwitterTextHandler;

import app.util.Strings;

import app.paging.adapters.CompositeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Activity which shows a list to choose from when the user wants to share something with their friends.
 *
 */
public class ShareActivity extends Activity {

	public static final String TAG = ShareActivity.class.getSimpleName();

	/**
	 * Listeners in the static listeners list get the chosen package and extras through
	 * notifyListeners, for example from ShareExperiment$ShareReceiver.
	 */
	public interface OnShareListener {
		void onShare(String targetPackage, Bundle extras);
	}

	/**
	 * Global list of listeners in case anyone needs to pick up the share.
	 */
	public static final List<OnShareListener> listeners = new ArrayList<OnShareListener>();

	/**
	 * Calls the listeners in the order they were added to the static list, on the calling thread.
	 */
	public static void notifyListeners(String targetPackage, Bundle extras) {
		for (OnShareListener listener : listeners) {
			listener.onShare(targetPackage, extras);
		}
	}

	/**
	 * Filter which processes outgoing share intents based on destination.
	 *
	 */
	public static interface ShareFilter {
		/**
		 * Return true if the original intent was processed and won't be handled by other filters or launched by default.
		 */
		boolean canHandle(Context ctx, String destinationPackage, Intent original, Intent modified);
	}

	/**
	 * Request code for the outgoing share issued from this activity.
	 */
	public static final int shareRequestCode = UiUtils.nextRequestCode();

	/**
	 * List of intent filters to handle.
	 * They will be processed in descending order of preference.
	 */
	public static final ShareFilter[] filters = new ShareFilter[] {
		new SaveToGalleryHandler(),
		new CopyLinkHandler(),
		new TwitterTextHandler(),
		new EmailHandler()
	};

	/**
	 * Created in onCreate. It supplies both the recent-use list that scores each target and the
	 * comparator that sorts each group.
	 */
	public RecentTargets resolver;
	/**
	 * Intent being shared. startTarget copies it for each launch, so the original is never sent
	 * out with a target's package or component set.
	 */
	public Intent shareIntent;
	/**
	 * Stays null unless onCreate loaded an ad. It is passed to showInterstitial when the share
	 * returns.
	 */
	public Interstitials.Interstitial interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.share_activity);

		// Without an Intent in EXTRA_INTENT the activity finishes and returns before building any
		// list, so later code can assume shareIntent is non-null.
		final Intent initIntent = getIntent();
		final Parcelable parcelableIntent = initIntent.getParcelableExtra(Intent.EXTRA_INTENT);
		if (parcelableIntent instanceof Intent) {
			shareIntent = (Intent) parcelableIntent;
		} else {
			finish();
			return;
		}

		// A missing EXTRA_TITLE falls back to the complete_action_using string followed by "...".
		final CharSequence intentTitle = initIntent.getCharSequenceExtra(Intent.EXTRA_TITLE);

		((TextView) findViewById(ViewIds.titleText)).setText(intentTitle != null ? intentTitle : getText(StringIds.complete_action_using) + "...");

		final String attributionUrl = initIntent.getStringExtra("attribution_url");
		if (attributionUrl != null) {
			final TextView attributionView = (TextView) findViewById(ViewIds.attribution);
			attributionView.setVisibility(View.VISIBLE);

			final AttributionSpan span = new AttributionSpan(this, attributionUrl);

			String attribution1 = getString(StringIds.attribution1);
			String attribution2 = getString(StringIds.attribution2);
			String all = Strings.concat(attribution1, "\n\n", attribution2);
			Spannable spannable = Spannable.Factory.getInstance().newSpannable(all);
			// The span starts after attribution1 and the two newline characters, so only the
			// second string is clickable. For example, with attribution1 "ab" and attribution2
			// "cd", the text is "ab\n\ncd" and the span covers offsets 4 to 6.
			spannable.setSpan(span, attribution1.length() + 2, all.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

			attributionView.setText(spannable);
		}

		resolver = new RecentTargets(this);
		PackageManager packageManager = PackageUtil.getPackageManager2();
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
		// A null query result is treated as no matching activities, so the steps below still run
		// on an empty list.
		if (resolveInfos == null) {
			resolveInfos = Collections.emptyList();
		} else {
			// Remove this app from app list
			String thisAppName = getApplication().getPackageName();
			// Removing through the iterator drops this app's own activities during the loop.
			// Entries without activityInfo are kept.
			for (Iterator<ResolveInfo> it = resolveInfos.iterator(); it.hasNext();) {
				ResolveInfo info = it.next();
				ActivityInfo activityInfo = info.activityInfo;
				if (activityInfo != null) {
					if (thisAppName.equals(activityInfo.packageName)) {
						it.remove();
					}
				}
			}
		}
		List<ShareTarget> targets = new ArrayList<ShareTarget>();
		for (ResolveInfo resolveInfo : resolveInfos) {
			ShareTarget mapping = new ResolveTarget(resolveInfo);
			targets.add(mapping);
		}

		// Additional positions from input argument
		Serializable extraObject = getIntent().getSerializableExtra("display_items");
		Iterable<ShareTarget> places = null;
		// display_items may hold a single ShareTarget or an Iterable of them. Any other type, or
		// no extra, adds nothing.
		if (extraObject instanceof ShareTarget) {
			places = Collections.singletonList((ShareTarget) extraObject);
		} else if (extraObject instanceof Iterable) {
			places = (Iterable<ShareTarget>) extraObject;
		}

		if (places != null) {
			// Remove existing places to prevent duplicates
			for (ShareTarget pos : places) {
				String pkg = pos.getPackageName();
				// Every resolved target whose package matches an extra item is dropped, so the
				// extra item replaces it.
				for (Iterator<ShareTarget> it = targets.iterator(); it.hasNext();) {
					ShareTarget target = it.next();
					if (target.getPackageName().equals(pkg)) {
						it.remove();
					}
				}
			}
			// Add places to list of targets
			for (ShareTarget pos : places) {
				// Extra items are appended only after all removals, so they never remove each
				// other.
				targets.add(pos);
			}
		}

		// Sort by popularity, keeping fixed positions intact
		List<RecentTargets.ScoredTarget> fixedTargets = new ArrayList<RecentTargets.ScoredTarget>();
		List<RecentTargets.ScoredTarget> topTargets = new ArrayList<RecentTargets.ScoredTarget>();
		List<RecentTargets.ScoredTarget> otherTargets = new ArrayList<RecentTargets.ScoredTarget>();
		// The order of the groups here is the order they are shown in.
		List<List<RecentTargets.ScoredTarget>> groups = new ArrayList<List<RecentTargets.ScoredTarget>>(3);
		groups.add(fixedTargets);
		groups.add(topTargets);
		groups.add(otherTargets);
		for (ShareTarget target : targets) {
			// The frequency is how many times the package occurs in the recent list. The list is
			// loaded again for each target.
			int frequency = Collections.frequency(resolver.loadRecent(), target.getPackageName());
			RecentTargets.ScoredTarget scored = new RecentTargets.ScoredTarget(target, frequency);
			// A target of type FIRST, or with a score of at least 100, goes to the fixed group. A
			// target with score 0 that is not TOP goes to other. Everything else goes to top, so a
			// TOP target with score 0 and a plain target with score 5 both land in top.
			if (target.getType() == ShareTarget.Position.FIRST || scored.score >= 100.0F) {
				fixedTargets.add(scored);
			} else if (target.getType() != ShareTarget.Position.TOP && scored.score == 0.0F) {
				otherTargets.add(scored);
			} else {
				topTargets.add(scored);
			}
		}
		for (List<RecentTargets.ScoredTarget> group : groups) {
			// Only groups with two or more entries are sorted, using the resolver's comparison of
			// scored targets.
			if (group.size() > 1) {
				Collections.sort(group, (first, second) -> resolver.compareScored(first, second));
			}
		}
		// Drops the scores, keeping each group's sorted order, since the adapters take plain
		// ShareTargets.
		List<List<ShareTarget>> groupTargets = new ArrayList<List<ShareTarget>>();
		for (int i = 0; i < groups.size(); i++) {
			groupTargets.add(new ArrayList<ShareTarget>());
			for (RecentTargets.ScoredTarget scored : groups.get(i)) {
				groupTargets.get(i).add(scored.target);
			}
		}
		List<ShareTargetAdapter> adapters = new ArrayList<ShareTargetAdapter>();
		for (List<ShareTarget> targtList : groupTargets) {
			// One adapter is built per group, in the same index order as groups.
			adapters.add(new ShareTargetAdapter(this, this, 0, targtList));
		}

		// Create composite adapter with groups
		CompositeAdapter compositeAdapter = new CompositeAdapter();

		// Empty groups are skipped along with their header. The fixed group is shown without a
		// header, while top and other each get a title row that cannot be selected.
		if (!groupTargets.get(0).isEmpty()) {
			compositeAdapter.addAdapter(adapters.get(0));
		}
		if (!groupTargets.get(1).isEmpty()) {
			compositeAdapter.addView(createGroupHeader(StringIds.top_apps), false);
			compositeAdapter.addAdapter(adapters.get(1));
		}
		if (!groupTargets.get(2).isEmpty()) {
			compositeAdapter.addView(createGroupHeader(StringIds.other_apps), false);
			compositeAdapter.addAdapter(adapters.get(2));
		}

		ListView optionList = (ListView) findViewById(ViewIds.optionList);
		optionList.setAdapter(compositeAdapter);

		optionList.setOnItemClickListener(new ShareTargetClickListener(this, compositeAdapter));

		final String mimeType = shareIntent.getType();

		final ImageView previewImage = (ImageView) findViewById(ViewIds.previewImage);
		// A preview appears only for image MIME types, taken from the EXTRA_STREAM Uri. Otherwise
		// the view is hidden.
		if (mimeType != null && mimeType.startsWith("image/")) {
			Uri uri = (Uri) shareIntent.getParcelableExtra(Intent.EXTRA_STREAM);
			previewImage.setImageURI(uri);
		} else {
			previewImage.setVisibility(View.GONE);
		}

		// Tracked only on first creation, not when the activity is recreated from saved state.
		if (savedInstanceState == null) {
			Analytics.track("/" + ShareActivity.class.getSimpleName());
		}

		// interstitial_on_end defaults to true. The ad is requested only when AdTimePolicy.init()
		// returns true.
		if (initIntent.getBooleanExtra("interstitial_on_end", true)) {
			if (AdTimePolicy.init()) {
				interstitialAd = Interstitials.getInterstitial(this, Interstitials.InterstitialLocation.IN_APP);
			}
		}

	}

	public static class ViewHolder {
		public TextView text;
		public ImageView icon;
		public View divider;
	}

	/**
	 * type is a string resource id used as the header title.
	 */
	public final View createGroupHeader(int type) {
		LayoutInflater c = getLayoutInflater();
		View v = c.inflate(LayoutIds.share_groupheader_item, null);
		TextView title = (TextView) v.findViewById(ViewIds.item_title);
		title.setText(getText(type));
		return v;
	}

	@Override
	public void onActivityResult(int requestCode, final int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results of shares launched by startTarget are handled. After the interstitial step,
		// a cancelled share leaves the chooser open so the user can pick again.
		if (requestCode == shareRequestCode) {
			Interstitials.showInterstitial(this, interstitialAd, clicked -> {
				if (resultCode == RESULT_OK) {
					finish();
				}
			});
		}
	}

	/**
	 * Builds the launch Intent from a copy of shareIntent and offers it to each filter in array
	 * order. The first filter that returns true handles the share and stops the launch. Otherwise
	 * it grants read access if needed and starts the target for a result.
	 */
	public static void startTarget(ShareActivity ctx, ShareTarget target) {
		if (ctx == null) throw new NullPointerException();
		
		Intent intent = new Intent(ctx.shareIntent);
		intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
		intent.setPackage(target.getPackageName());
		// With no activity name the component is cleared, leaving the Intent limited to the
		// target's package only.
		intent.setComponent((target.getActivityName() == null) ? null : new ComponentName(target.getPackageName(), target.getActivityName()));

		// Filters receive the Intent that started this activity as the original, and the
		// per-target copy as the modified Intent.
		Intent prototypeIntent = ctx.getIntent();
		for (ShareFilter filter : filters) {
			if (filter.canHandle(ctx, target.getPackageName(), prototypeIntent, intent)) {
				return;
			}
		}
		// If the shared Intent carries FLAG_GRANT_READ_URI_PERMISSION, the target package is
		// granted read access to the EXTRA_STREAM Uri before launch.
		if ((ctx.shareIntent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0) {
			// Give permission if intent has flag GRANT_READ_URI_PERMISSION
			Uri toCall = (Uri) ctx.shareIntent.getExtras().get(Intent.EXTRA_STREAM);
			ctx.grantUriPermission(target.getPackageName(), toCall, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		
		// Any exception from the launch opens the store listing for the target's package instead.
		try {
			ctx.startActivityForResult(intent, shareRequestCode);
		} catch (Exception e) {
			String message = "Couldn't start activity with intent: " + intent + " (" + e.getClass().getSimpleName() + ")";
			PackageUtil.openStoreListing(ctx, target.getPackageName(), "share_dialog");
		}
	}

}
