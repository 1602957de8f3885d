/*
 * Keeps the list of apps to cross-promote and opens a chosen promotion. The list is parsed from
 * JSON stored in preferences under "scm_promotions", or from app meta-data when that is empty. It
 * is built once in the constructor and rebuilt by refresh(), which is registered as an update
 * listener. PromotionList.show opens either an overlay URL in the app or a Play Store link built
 * from the package and campaign values, then runs an optional callback.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import app.core.AcceptAllFilter;
import app.core.Filters;

import app.context.AppContext;
import base.settings.AppSettings;

import app.core2.AppProperties;
import app.core2.ActivityDelegate;
import app.core2.UiUtils;
import app.core2.PackageUtils;
import app.core2.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class manages the cross-promotion of other apps.
 */
public class AppPromotions {
	
	/**
	 * Volatile so readers on other threads see each rebuilt list as a whole, because refresh()
	 * swaps the reference only after parsing ends.
	 */
	public volatile PromotionList promotions;
	public static AppPromotions instance;


	/**
	 * The list of promotions to show. The "apps" element is a list of PromotionApp objects.
	 */
	public static class PromotionList {
		public final List<PromotionApp> apps = new ArrayList<PromotionApp>();
		public SelectMode selectMode = SelectMode.SEQUENTIAL;
		public Object tracker;

		public void show(Context context, PromotionApp target,
				PromotionTarget source, String campaign, String medium, Runnable onDone) {
			// The overlay path needs both an overlay URL and an Activity behind the context;
			// otherwise the code falls through to the store-link path.
			Activity activity = UiUtils.getActivity(context);
			String overlayUrl = target.overlayUrl;
			if (overlayUrl != null && activity != null) {
				String targetPackage = source.packageName;
				// __CAMPAIGN__ takes the medium and __SRC__ takes the campaign. The target package
				// comes from the PromotionTarget, not from the PromotionApp.
				overlayUrl = overlayUrl.replace("__CAMPAIGN__", medium)
						.replace("__SRC__", campaign)
						.replace("__TARGET__", targetPackage);
				// The filter is created lazily once per list and reused for later overlay opens.
				if (tracker == null) {
					tracker = new AcceptAllFilter("AppPromotion");
				}
				AppSettings.openUrl(activity, overlayUrl, 0, (Filters.Filter) tracker);
			} else {
				String url = target.hrefUrl;
				String targetPackage = source.packageName;
				if (url == null) {
					boolean isOurs = false;
					for (String p : PackageUtils.PREFIXES) {
						if (targetPackage.startsWith(p)) {
							isOurs = true;
							break;
						}
					}
					if (isOurs) {
						String migrationMode = PreferenceManager
								.getDefaultSharedPreferences(context).getString(
										"apgintrs", null);
						String campaign2 = medium;
						if (TextUtils.equals(migrationMode, "1")) {
							// Example: package "a.b.game" with mode "1" gives the name "game" and
							// the medium "m" becomes "m_i1".
							int length = targetPackage.lastIndexOf('.') + 1;
							url = ActivityDelegate.buildUrl(
									targetPackage.substring(length), campaign,
									new StringBuilder(String.valueOf(medium))
											.append("_i1").toString());
						} else {
							// Mode "0" only tags the utm_campaign with "_i0"; any other value,
							// including null, keeps the medium unchanged.
							if (TextUtils.equals(migrationMode, "0")) {
								campaign2 = String.valueOf(medium) + "_i0";
							}
							url = "market://details?id=" + targetPackage
									+ "&referrer=utm_source%3D" + campaign
									+ "%26utm_medium%3Dscmref%26utm_campaign%3D"
									+ campaign2;
						}
					} else {
						url = "market://details?id=" + targetPackage
								+ "&referrer=utm_source%3D" + campaign
								+ "%26utm_medium%3Dscmref%26utm_campaign%3D"
								+ medium;
					}
				} else {
					url = url.replace("__CAMPAIGN__", medium)
							.replace("__SRC__", campaign)
							.replace("__TARGET__", targetPackage);
				}
				try {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				} catch (Exception e) {
					// A failed launch shows a toast instead of throwing, and onDone still runs
					// below.
					Toast.makeText(context,
							"Sorry, there was an error starting Google Play.",
							Toast.LENGTH_SHORT).show();
				}
			}
			// Runs after either path, whether or not a screen was opened.
			if (onDone != null) {
				onDone.run();
			}
		}
	}

	/**
	 * Determines in which order the list of PromotionApps is chosen.
	 */
	public enum SelectMode {
		RANDOM, SEQUENTIAL
	}

	/**
	 * The description of an app to promote.
	 */
	public static class PromotionApp {
		public String name;
		public String packageName;
		public String overlayUrl;
		public String imageUrl;
		public String hrefUrl;
	}

	/**
	 * The app that a promotion links to.
	 */
	public static class PromotionTarget {
		public String packageName;
		public String referrer;
		public String campaignId;
		public Runnable onDone;
	}

	public AppPromotions() {
		// Registering refresh means each update re-reads the config and replaces the list.
		UpdateChecker.addOnUpdateListener(this::refresh);
		
		PromotionList list = new PromotionList();
		String text = PreferenceManager
				.getDefaultSharedPreferences(AppContext.get()).getString(
						"scm_promotions", null);
		if (TextUtils.isEmpty(text)) {
			Bundle metaData = AppProperties.getInstance().metaData;
			if (metaData != null) {
				text = metaData.getString("scm_promotions");
			}
		}
		// Missing text or "disabled" leaves an empty list, whose select mode stays SEQUENTIAL.
		if (TextUtils.isEmpty(text) || text.equals("disabled")) {
			text = null;
		}
		if (!TextUtils.isEmpty(text)) {
			try {
				JSONObject data = new JSONObject(text);
				JSONArray apps = data.optJSONArray("apps");
				if (apps != null) {
					for (int i = 0; i < apps.length(); i++) {
						JSONObject app = apps.getJSONObject(i);
						// getString throws when "pkg" or "name" is missing. The catch below then
						// keeps the apps already added and drops this one and all later ones.
						String packageName = toPackageName(app.getString("pkg"));
						PromotionApp promotionApp = new PromotionApp();
						promotionApp.name = app.getString("name");
						promotionApp.packageName = packageName;
						promotionApp.imageUrl = app.optString("img", null);
						promotionApp.hrefUrl = app.optString("href", null);
						promotionApp.overlayUrl = app.optString("overlay", null);
						list.apps.add(promotionApp);
					}
				}
				// Only "random" changes the mode; any other value keeps SEQUENTIAL.
				String selectMode = data.optString("select", "");
				if (selectMode.equals("random")) {
					list.selectMode = SelectMode.RANDOM;
				}
			} catch (JSONException e) {
				// ignore
			}
		}
		promotions = list;
	}

	public final void refresh() {
		// Same parsing as the constructor, but done on a new list that becomes visible only in the
		// final assignment.
		PromotionList list = new PromotionList();
		String text = PreferenceManager.getDefaultSharedPreferences(AppContext.get()).getString("scm_promotions", null);
		if (TextUtils.isEmpty(text)) {
			Bundle metaData = AppProperties.getInstance().metaData;
			if (metaData != null) {
				text = metaData.getString("scm_promotions");
			}
		}
		if (TextUtils.isEmpty(text) || text.equals("disabled")) {
			text = null;
		}
		if (!TextUtils.isEmpty(text)) {
			try {
				JSONObject data = new JSONObject(text);
				JSONArray apps = data.optJSONArray("apps");
				if (apps != null) {
					for (int i = 0; i < apps.length(); i++) {
						JSONObject app = apps.getJSONObject(i);
						String packageName = toPackageName(app.getString("pkg"));
						PromotionApp promotionApp = new PromotionApp();
						promotionApp.name = app.getString("name");
						promotionApp.packageName = packageName;
						promotionApp.imageUrl = app.optString("img", null);
						promotionApp.hrefUrl = app.optString("href", null);
						promotionApp.overlayUrl = app.optString("overlay", null);
						list.apps.add(promotionApp);
					}
				}
				String selectMode = data.optString("select", "");
				if (selectMode.equals("random")) {
					list.selectMode = SelectMode.RANDOM;
				}
			} catch (JSONException e) {
				// ignore
			}
		}
		promotions = list;
	}

	public static String toPackageName(String appNameOrPackage) {
		// Examples: "scm/foo" becomes "com.example.apps.foo", "at/bar" becomes
		// "com.example.studio.bar", and "baz" becomes "com.example.apps.baz". "x.y" and "other/x"
		// are returned unchanged.
		if (appNameOrPackage.contains("/")) {
			String[] components = appNameOrPackage.split("/");
			if (components[0].equals("at")) {
				return "com.example.studio." + components[1];
			} else if (components[0].equals("scm")) {
				return "com.example.apps." + components[1];
			}
		} else if (!appNameOrPackage.contains(".")) {
			// This is just a package name postfix.
			return "com.example.apps." + appNameOrPackage;
		}
		return appNameOrPackage;
	}

	/**
	 * Returns the shared instance, creating it on first use.
	 */
	public synchronized static AppPromotions getInstance() {
		// Synchronized, so concurrent first calls build only one instance.
		if (instance == null) {
			instance = new AppPromotions();
		}
		return instance;
	}
}
