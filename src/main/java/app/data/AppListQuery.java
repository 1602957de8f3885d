/*
 * Describes one list screen to load: either a search, when query is set, or a browse list built
 * from type, category and filter. From those fields it derives a cache key, a server URL and a
 * title.
 */
package app.data;

import app.lists.AppCategories;
import app.lists.AppListAdapter.AppListSource;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppListQuery implements Serializable {

	public String title;
	public String url;
	public String category;

	public AppListSource source;

	public String query = null;
	public AppListType type;
	public String filter;
	public int page;
	/** 1: a browse list (sort, filter and category), 2: search results (sort and filter). */
	public int listMode;

	/**
	 * LIVE ignores category and filter, so every live query shares the key "LIVE;null;null".
	 */
	public static String buildKey(AppListType type, String category,
			String filter) {
		if (type == AppListType.LIVE) {
			return type.name() + ";" + null + ";" + null;
		}
		return type.name() + ";" + category + ";" + filter;
	}

	public String getKey() {
		// Searches, and queries with no type, get no key.
		if (query == null && type != null) {
			return buildKey(type, category, filter);
		}
		return null;
	}

	public void updateUrlAndTitle() {
		if (query != null) {
			try {
				// For query "a b", type RATING and filter "free", this yields
				// "/search?q=a+b&sort=highest-rated&filter=free" and the title Results for "a b",
				// Highest rated apps.
				url = "/search?q="
						+ URLEncoder.encode(query, "UTF-8");
				title = "Results for \"" + query + "\"";
				if (type != null) {
					url += "&sort=" + type.slug;
					title += ", " + type.getShortLabel();
				}
				if (filter != null) {
					url += "&filter=" + filter;
					title += ", "
							+ AppListType.filterLabel(filter);
				}
			} catch (UnsupportedEncodingException e) {
				url = "/browse/hot";
			}
		} else if (type == AppListType.LIVE) {
			url = "/browse/live";
			title = type.getLabel();
		} else {
			// This needs type to be set. For HOT with filter "paid" and no category, the URL is
			// "/apps/hot/paid/" and the title is "Hot apps today - Paid".
			url = "/apps/" + type.slug + "/"
					+ (category != null ? AppCategories.toSlug(category) + "/" : "")
					+ (filter != null ? filter + "/" : "");
			title = type.getLabel() + (category != null ? " - " + category : "")
					+ (filter != null ? " - " + AppListType.filterLabel(filter) : "");
		}
	}
}
