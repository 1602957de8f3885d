/*
 * Enumerates the list orderings and country charts, each with an API name, a URL slug and a
 * display label in which %s stands for the kind of item. Static tables map filter keys to labels
 * and list the sort choices for search. SORT_NAMES and SORT_TYPES are read side by side by index.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

public enum AppListType {
	HOT("hotday", true, "hot", "Hot apps today"),
	HOT_WEEK("hotweek", true, "hot-week", "Hot apps this week"),
	HOT_ALL("hotall", true, "popular", "All-time popular apps"),
	RATING("rating", true, "highest-rated", "Highest rated apps"),

	COUNTRY_USA("us", true, "country-united-states",
			"Popular %s in the United States"),
	COUNTRY_UK("gb", true, "country-united-kingdom",
			"Popular %s in the United Kingdom"),
	COUNTRY_GERMANY("de", true, "country-germany", "Popular %s in Germany"),
	COUNTRY_NORWAY("no", true, "country-norway", "Popular %s in Norway"),
	COUNTRY_SWEDEN("se", true, "country-sweden", "Popular %s in Sweden"),
	COUNTRY_AUSTRALIA("au", true, "country-australia",
			"Popular %s in Australia"),
	COUNTRY_NETHERLANDS("nl", true, "country-netherlands",
			"Popular %s in the Netherlands"),
	COUNTRY_ITALY("it", true, "country-italy", "Popular %s in Italy"),
	COUNTRY_DENMARK("dk", true, "country-denmark", "Popular %s in Denmark"),
	COUNTRY_HONGKONG("hk", true, "country-hong-kong",
			"Popular %s in Hong Kong"),
	COUNTRY_BRAZIL("br", true, "country-brazil", "Popular %s in Brazil"),
	COUNTRY_FRANCE("fr", true, "country-france", "Popular %s in France"),
	COUNTRY_CANADA("ca", true, "country-canada", "Popular %s in Canada"),
	COUNTRY_SPAIN("es", true, "country-spain", "Popular %s in Spain"),
	COUNTRY_PORTUGAL("pt", true, "country-portugal", "Popular %s in Portugal"),
	COUNTRY_KOREA("kr", true, "country-south-korea",
			"Popular %s in South Korea"),
	COUNTRY_JAPAN("jp", true, "country-japan", "Popular %s in Japan"),
	COUNTRY_POLAND("pl", true, "country-poland", "Popular %s in Poland"),
	COUNTRY_HUNGARY("hu", true, "country-hungary", "Popular %s in Hungary"),
	COUNTRY_INDIA("in", true, "country-india", "Popular %s in India"),
	COUNTRY_FINLAND("fi", true, "country-finland", "Popular %s in Finland"),
	COUNTRY_THAILAND("th", true, "country-thailand", "Popular %s in Thailand"),
	COUNTRY_RUSSIA("ru", true, "country-russia", "Popular %s in Russia"),

	LATEST("time", true, "latest", "Latest %s"),

	LIVE("live", true, "live", "Currently viewed");

	// Filter keys as used in list URLs; null means no filter.
	static final String FILTER_NONE = null;
	static final String FILTER_FREE = "free";
	static final String FILTER_PAID = "paid";
	static final String FILTER_NEW = "new";
	static final String FILTER_UPDATES = "updated";
	static final String FILTER_PRICE_DROP = "price-drop";
	static final String FILTER_APP2SD = "app2sd";

	/**
	 * Index 0 is null, the no-filter entry, which filterLabel shows as No filter.
	 */
	public static final String[] FILTERS = new String[] { FILTER_NONE, FILTER_FREE,
			FILTER_PAID, FILTER_NEW, FILTER_UPDATES, FILTER_PRICE_DROP,
			FILTER_APP2SD };

	public String apiName;
	public final String slug;
	public final String label;

	/**
	 * Runs parallel to SORT_TYPES: the name at each index labels the type at the same index.
	 */
	public static final String[] SORT_NAMES = new String[] { "Relevancy", "Rating",
			"Time", "Hotness", "1 week popularity", "Popularity" };
	/**
	 * Relevancy maps to null, so AppListQuery.updateUrlAndTitle adds no sort parameter for it.
	 */
	public static final AppListType[] SORT_TYPES = new AppListType[] { null,
			AppListType.RATING, AppListType.LATEST, AppListType.HOT,
			AppListType.HOT_WEEK, AppListType.HOT_ALL };

	private AppListType(String apiName, boolean browse, String slug,
			String label) {
		this.apiName = apiName;
		this.slug = slug;
		this.label = label;
	}

	/**
	 * Any key not listed here, null included, gives No filter.
	 */
	public static String filterLabel(String filter) {
		return FILTER_FREE.equals(filter) ? "Free" : FILTER_PAID.equals(filter)
				? "Paid"
				: FILTER_NEW.equals(filter) ? "New" : FILTER_UPDATES
						.equals(filter) ? "Updated"
						: FILTER_PRICE_DROP.equals(filter) ? "Price reduced"
								: FILTER_APP2SD.equals(filter) ? "App2SD enabled"
										: "No filter";
	}

	/**
	 * Picks constants by the country- slug prefix, in declaration order. A new country constant
	 * joins this list only if its slug keeps that prefix.
	 */
	public static List<AppListType> getCountryTypes() {
		ArrayList<AppListType> out = new ArrayList<AppListType>();
		AppListType[] values = values();
		for (AppListType value : values) {
			if (value.slug.startsWith("country-"))
				out.add(value);
		}
		return out;
	}

	public String getLabel() {
		// For LATEST, the label Latest %s becomes Latest apps.
		return label.replace("%s", "apps");
	}

	public String getShortLabel() {
		// The longer prefix with "the" is stripped first. In the other order, COUNTRY_USA would
		// give "the United States" instead of "United States". COUNTRY_GERMANY gives Germany.
		return label.replace("Popular %s in the ", "")
				.replace("Popular %s in ", "").replace("%s", "apps");
	}
}
