/*
 * A FrameLayout ad slot that fills itself from JSON strings kept in the default preferences or the
 * manifest meta-data: one keyed by providerKey picks the AdProvider, one keyed by settingsKey
 * gives refresh time, size and margins. Both are parsed into static caches shared by every
 * instance, and all lookups are reloaded once ten minutes have passed or
 * AppHelpers.configChangedAt is newer than the last reload. refreshAd is the single entry called
 * on attach, detach, visibility change and resume: it releases the ad when the view is detached or
 * hidden, and otherwise starts a ProviderLoadTask unless paused, already loading or already
 * showing. While attached, a host activity that is a SettingsHost forwards its pause and resume
 * calls here.
 */
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.core2.AppHelpers;

import app.core2.BackgroundTask;
import app.core2.DensityUtils;
import app.core2.ActivityDelegate;
import app.core2.UiUtils;
import app.core2.PackageUtil;
import app.core2.SettingsHost;
import app.core2.Utils;

import app.res3.Styleable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScmView extends FrameLayout implements ActivityDelegate.LifecycleListener {
	private static final int MARGIN_DP = 0;
	private static final int HEIGHT_DP = 50;
	private static final int TABLET_HEIGHT_DP = 90;
	/**
	 * Ten hours; used as the refresh interval when the settings JSON cannot be read.
	 */
	private static final long DEFAULT_REFRESH_MS = 36000000L;

	public static final Map<String, AdProvider> providerCache = new HashMap<>();
	public static final Map<String, ViewSettings> settingsCache = new HashMap<>();
	/**
	 * Shared by all instances, so a reload triggered by any view postpones the ten-minute reload
	 * for every cached key.
	 */
	public static long lastRefreshTime;

	public final String providerKey;
	public final String settingsKey;
	public final int defaultWidth;
	public final int defaultHeight;
	/**
	 * Dropping the current ad first is needed because refreshAd returns early while currentView is
	 * set.
	 */
	public final Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			releaseView();
			refreshAd();
		}
	};
	public final SettingsHost activityListener;

	public ViewSettings settings;
	public ProviderView currentView;
	public BackgroundTask<Void, Void, ProviderView> loadTask;
	public boolean attached;
	public boolean paused;

	public static class ViewSettings {
		public final long refreshMillis;
		public final int width;
		public final int height;
		public final int marginTop;
		public final int marginBottom;

		public ViewSettings(long refreshMillis, int width, int height,
				int marginTop, int marginBottom) {
			this.refreshMillis = refreshMillis;
			this.width = width;
			this.height = height;
			this.marginTop = marginTop;
			this.marginBottom = marginBottom;
		}
	}

	public ScmView(Context context, AttributeSet attrs, int defStyleAttr, String providerKey,
			String settingsKey) {
		super(context, attrs, defStyleAttr);
		// Layout previews also need density set before dp conversions below.
		if (isInEditMode()) {
			DensityUtils.initDensity(getContext());
		}
		Activity activity = UiUtils.getActivity(getContext());
		activityListener = activity instanceof SettingsHost ? (SettingsHost) activity : null;
		boolean isTablet = UiUtils.isTablet(context);
		int defaultWidth = 0;
		// Default height is 50dp, or 90dp on tablets; default width 0 leaves the width to the
		// parent.
		int defaultHeight = DensityUtils.dpToPx(isTablet ? TABLET_HEIGHT_DP : HEIGHT_DP);

		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, Styleable.SCMView);
			String adName = array.getString(Styleable.SCMView_adName);
			// A non-empty adName attribute replaces both keys passed in, e.g. adName "main" gives
			// "scmpconf_main" and "scmset_main".
			this.providerKey = TextUtils.isEmpty(adName) ? providerKey :
					"scmpconf_" + adName;
			this.settingsKey = TextUtils.isEmpty(adName) ? settingsKey :
					"scmset_" + adName;
			defaultWidth = array.getDimensionPixelSize(Styleable.SCMView_adWidth, 0);
			// A negative XML width is clamped to 0, meaning no fixed width.
			if (defaultWidth <= 0) {
				defaultWidth = 0;
			}
			int adHeight = array.getDimensionPixelSize(Styleable.SCMView_adHeight, 0);
			// Only a positive XML height replaces the phone or tablet default.
			if (adHeight > 0) {
				defaultHeight = adHeight;
			}
			array.recycle();
		} else {
			this.providerKey = providerKey;
			this.settingsKey = settingsKey;
		}
		this.defaultWidth = defaultWidth;
		this.defaultHeight = defaultHeight;

		if (isInEditMode()) {
			TextView label = new TextView(getContext());
			label.setText(ScmView.class.getSimpleName() + ": " + this.providerKey);
			label.setTextSize(12);
			label.setTextColor(0xFF000000);
			label.setBackgroundColor(0xFFCCCCCC);
			label.setGravity(Gravity.CENTER);
			addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} else {
			setFocusable(true);
			setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
			setClickable(true);
		}
	}

	/**
	 * Missing keys give 0, which onMeasure and the providers treat as "no explicit size"; present
	 * values are dp converted to pixels.
	 */
	public static int readIntSetting(JSONObject setting, String key) throws JSONException {
		return setting.has(key) ? DensityUtils.dpToPx(setting.getInt(key)) : 0;
	}

	public static ScmView create(Context context, String key) {
		// A full provider key is used as given and paired with the base settings key "scmset"; any
		// other key, e.g. "main", becomes "scmpconf_main" and "scmset_main".
		if (key.startsWith("scmpconf")) {
			return new ScmView(context, null, 0, key, "scmset");
		}
		return new ScmView(context, null, 0,
				"scmpconf_" + key, "scmset_" + key);
	}

	/**
	 * Walks the tree recursively but stops at each WebView, so nested WebViews inside another
	 * WebView are not visited.
	 */
	public static void pauseWebViews(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof WebView) {
				((WebView) child).onPause();
			} else if (child instanceof ViewGroup) {
				pauseWebViews((ViewGroup) child);
			}
		}
	}

	public static void resumeWebViews(ViewGroup viewGroup) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View child = viewGroup.getChildAt(i);
			if (child instanceof WebView) {
				((WebView) child).onResume();
			} else if (child instanceof ViewGroup) {
				resumeWebViews((ViewGroup) child);
			}
		}
	}

	// Reads a value from the default preferences, falling back to the manifest meta-data
	public final String readMetaData(String keyName, String defaultKeyName) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		String result = prefs.getString(keyName, null);
		if (result == null) {
			PackageManager pm = PackageUtil.getPackageManager2();
			try {
				ApplicationInfo applicationInfo = pm.getApplicationInfo(getContext().getPackageName(),
						PackageManager.GET_META_DATA);
				result = applicationInfo.metaData.getString(keyName);
				// The base key is tried only for a longer key built on it, e.g. missing
				// "scmset_main" falls back to "scmset"; any exception while reading the meta-data
				// leaves the result null.
				if (result == null && !keyName.equals(defaultKeyName) &&
						keyName.startsWith(defaultKeyName)) {
					result = applicationInfo.metaData.getString(defaultKeyName);
				}
			} catch (Exception ignored) {
			}
		}
		return result;
	}

	public final void releaseView() {
		removeCallbacks(refreshRunnable);
		// Clearing loadTask and currentView is what lets the next refreshAd start a new load.
		loadTask = null;
		settings = null;
		if (currentView != null) {
			// The ad view is always child 0; it is handed to its provider for teardown before
			// being removed.
			currentView.destroyView(getChildAt(0));
			currentView = null;
			removeAllViews();
		}
	}

	public final void applyMargins(ViewGroup.LayoutParams lp) {
		if (lp instanceof MarginLayoutParams) {
			MarginLayoutParams margin = (MarginLayoutParams) lp;
			margin.topMargin = settings == null ? MARGIN_DP : settings.marginTop;
			margin.bottomMargin = settings == null ? MARGIN_DP : settings.marginBottom;
		}
		// Calls the superclass directly because this class's setLayoutParams routes back here;
		// non-margin params pass through unchanged, margins default to 0 without settings.
		super.setLayoutParams(lp);
	}

	public final void refreshAd() {
		if (isInEditMode()) {
			return;
		}
		if (attached && getVisibility() == VISIBLE) {
			// An ad already loading or shown is kept; a new one starts only after releaseView,
			// e.g. from refreshRunnable.
			if (paused || loadTask != null || currentView != null) {
				return;
			}
			removeCallbacks(refreshRunnable);
			long now = System.currentTimeMillis();
			boolean providerMissing = !providerCache.containsKey(providerKey);
			boolean settingsMissing = !settingsCache.containsKey(settingsKey);
			// 600000 ms is ten minutes; with lastRefreshTime still 0 the first call always
			// reloads.
			boolean refreshExpired = now > lastRefreshTime + 600000L;
			boolean settingsOutdated = AppHelpers.configChangedAt > lastRefreshTime;
			// Reload the cached configuration when missing, older than ten minutes or superseded
			if (providerMissing || settingsMissing || refreshExpired || settingsOutdated) {
				try {
					JSONObject jo = new JSONObject(readMetaData(settingsKey, "scmset"));
					// "refresh" is in seconds and required: 60 becomes 60000 ms, and a missing key
					// sends the whole settings to the ten-hour, zero-size fallback.
					long refreshValue = jo.getInt("refresh") * 1000L;
					int width = readIntSetting(jo, "width");
					int height = readIntSetting(jo, "height");
					int marginTop = readIntSetting(jo, "marginTop");
					int marginBottom = readIntSetting(jo, "marginBottom");
					settingsCache.put(settingsKey, new ViewSettings(
							refreshValue, width, height, marginTop, marginBottom));
				} catch (Exception e) {
					Utils.logWarning("scmview settings", e);
					settingsCache.put(settingsKey, new ViewSettings(DEFAULT_REFRESH_MS, 0, 0, 0, 0));
				}
				try {
					JSONObject jo = new JSONObject(readMetaData(providerKey, "scmpconf"));
					AdProvider provider = AdProvider.create(getContext(), jo);
					providerCache.put(providerKey, provider);
				} catch (Exception e) {
					Utils.logWarning("scmview provider config", e);
					// Any failure, including an unparseable config, caches an EmptyProvider so
					// later calls skip the read until the next reload.
					providerCache.put(providerKey, new AdProvider.EmptyProvider(getContext()));
				}
				lastRefreshTime = now;
			}
			// Both caches hold entries for these keys here, put either in this call or an earlier
			// one.
			settings = settingsCache.get(settingsKey);
			applyMargins(getLayoutParams());
			AdProvider provider = providerCache.get(providerKey);
			// Zero width or height tells the provider to size that dimension itself.
			AdProvider.AdSize adSize = new AdProvider.AdSize(settings.width, settings.height);
			loadTask = new ProviderLoadTask(this, provider, adSize);
			loadTask.execute();
		} else {
			releaseView();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onAttachedToWindow() {
		// While attached the host hands the view its lifecycle calls; once detached it no longer
		// does.
		super.onAttachedToWindow();
		this.attached = true;
		if (activityListener != null) {
			activityListener.attachListener(this);
		}
		// A fresh attach clears any pause left from before detaching so refreshAd can load.
		paused = false;
		refreshAd();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// With attached false, refreshAd takes the release branch and frees the ad.
		attached = false;
		if (activityListener != null) {
			activityListener.detachListener(this);
		}
		refreshAd();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Settings sizes win over XML or defaults; e.g. tablet, no attributes, no settings sizes:
		// width is left to the parent and height forced to 90dp.
		int width = settings == null || settings.width <= 0 ? defaultWidth : settings.width;
		int height = settings == null || settings.height <= 0 ? defaultHeight : settings.height;
		if (width > 0) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		}
		// Height is always exact, so the slot keeps its size even before an ad loads.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPause() {
		// The flag stops refreshAd from starting loads until onResume or a new attach.
		paused = true;
		pauseWebViews(this);
		if (currentView != null) {
			currentView.pauseView(getChildAt(0));
		}
	}

	@Override
	public void onResume() {
		paused = false;
		// refreshAd runs first so a slot left empty while paused starts loading at once.
		refreshAd();
		resumeWebViews(this);
		if (currentView != null) {
			currentView.resumeView(getChildAt(0));
		}
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// All layout params pass through applyMargins so settings margins are not overwritten by
		// the caller.
		applyMargins(params);
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding the view releases its ad; making it visible again starts a load.
		super.setVisibility(visibility);
		refreshAd();
	}

	/**
	 * The view returned by createView is held as child 0, and the pause, resume and destroy calls
	 * receive that same child.
	 */
	public interface ProviderView {
		View createView();

		void pauseView(View view);

		void resumeView(View view);

		void destroyView(View view);
	}
}
