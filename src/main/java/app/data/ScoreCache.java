/*
 * Keeps a score for each app list key, halved for each whole day since lastUpdate, which is in
 * epoch seconds. seedScores resets the map to fixed starting weights. topScores ranks the keys,
 * and decayScores scales the scores and prunes the small ones. toJson decays before it serializes.
 */
package app.data;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps decaying scores for app list keys.
 */
public class ScoreCache {

  public static final Map<String, AppListType> countryByCode =
      new HashMap<String, AppListType>();

  static {
    for (AppListType type : AppListType.getCountryTypes()) {
      countryByCode.put(type.apiName, type);
    }
    // Switzerland falls back to the German list.
    countryByCode.put("ch", AppListType.COUNTRY_GERMANY);
  }

  public Map<String, Double> scores = new HashMap<String, Double>();
  public int lastUpdate;

  public ScoreCache() {
  }

  /**
   * Keeps at most count keys in a TreeSet sorted by descending score, with ties broken by key. The
   * lowest key is dropped after each add. For scores a=6, b=4, c=5 and count 2, the result is [a,
   * c].
   */
  public final List<String> topScores(int count) {
    final TreeSet<String> ordered = new TreeSet<String>(new Comparator<String>() {
      public int compare(String a, String b) {
        int result = Double.compare(scores.get(b), scores.get(a));
        if (result == 0) {
          return a.compareTo(b);
        } else {
          return result;
        }
      }
    });
    for (String name : scores.keySet()) {
      ordered.add(name);
      if (ordered.size() > count) {
        ordered.remove(ordered.last());
      }
    }
    return new ArrayList<String>(ordered);
  }

  public final void decayScores() {
    long now = System.currentTimeMillis();
    // Whole days, rounded down. A cache whose lastUpdate is still 0 counts from the epoch, so its
    // factor underflows to zero.
    int days = (int) ((now / 1000 - lastUpdate) / 86400L);
    if (days > 0 ) {
      // Taken before decaying, since scaling every score by the same factor keeps their order.
      // These 20 keys survive even below 0.3.
      HashSet<String> topSet = new HashSet<String>(topScores(20));
      // For example, three days give 0.125: 6.0 becomes 0.75 and stays, while 2.0 becomes 0.25 and
      // is removed unless it is in the top 20.
      double factor = Math.pow(0.5, days);
      // Removed after the loop, because removing from scores while iterating its entry set would
      // throw.
      HashSet<String> removals = new HashSet<String>();
      for (Map.Entry<String, Double> entry : scores.entrySet()) {
        entry.setValue(entry.getValue() * factor);
        if (entry.getValue() < 0.3 && !topSet.contains(entry.getKey())) {
          removals.add(entry.getKey());
        }
      }
      for (String remove : removals) {
        scores.remove(remove);
      }
      lastUpdate = (int) (System.currentTimeMillis() / 1000);
    }
  }

  public void seedScores(Context context) {
    scores.clear();
    String country = null;
    // Any Throwable here, such as a missing telephony service, leaves country null, so only the
    // two fixed lists are seeded.
    try {
      TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      country = manager.getNetworkCountryIso();
      if (TextUtils.isEmpty(country)) {
        country = manager.getSimCountryIso();
      }
    } catch (Throwable ignore) {
    }
    if (country != null) {
      AppListType countryType = countryByCode.get(country);
      if (countryType != null) {
        scores.put(AppListQuery.buildKey(countryType, null, null), 5.0);
      }
    }
    scores.put(AppListQuery.buildKey(AppListType.HOT, null, null), 4.0);
    // At 6.0, HOT_WEEK ranks above the country list (5.0) and HOT (4.0) in topScores.
    scores.put(AppListQuery.buildKey(AppListType.HOT_WEEK, null, null), 6.0);

    lastUpdate = (int) (System.currentTimeMillis() / 1000);
  }

  public String toJson() {
    decayScores();
    try {
      JSONObject json = new JSONObject();
      JSONArray array = new JSONArray();
      // Keys and values alternate in one flat array, e.g. [k1, 6.0, k2, 4.0].
      for (Map.Entry<String, Double> entry : scores.entrySet()) {
        array.put(entry.getKey());
        array.put(entry.getValue());
      }
      json.put("value", array);
      json.put("lastupd", lastUpdate);
      return json.toString();
    } catch (JSONException ignore) {
      ignore.printStackTrace();
      return "";
    }
  }
}
