package app.core2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Picks a base URL by a shared index that starts random and then moves round-robin; all index
 * access is synchronized on the instance.
 */
public class HostRotator {
  /**
   * Insertion-ordered map that drops its oldest entry once it holds more than 100 names, so at
   * most 100 encodings are kept.
   */
  public static final Map<String, String> encodedCache = new LinkedHashMap<String, String>() {
    @Override
    public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
      return size() > 100;
    }
  };

  public final HttpRequestConfig urlConfig;

  public HostRotator(HttpRequestConfig urlConfig) {
    this.urlConfig = urlConfig;
  }

  public int index = -1;

  /**
   * URL-encodes the given string as UTF-8. Results are cached.
   */
  public static synchronized String urlEncode(String name) {
    // A null name encodes to the four-letter text "null", matching string concatenation.
    if (name == null) {
      return "null";
    }
    String encodedName = encodedCache.get(name);
    if (encodedName == null) {
      try {
        encodedName = URLEncoder.encode(name, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        // UTF-8 is always supported, so this is not expected to happen.
        throw new RuntimeException(e);
      }
      encodedCache.put(name, encodedName);
    }
    return encodedName;
  }

  /**
   * Given the base URLs, pick a server for the request and append the url to it.
   */
  public final synchronized String pickHost(List<String> baseUrls, String url) {
    // An index of -1, or one left over from a longer list, is replaced by a random start; an empty
    // list makes nextInt throw.
    if (index < 0 || index >= baseUrls.size()) {
      index = new Random().nextInt(baseUrls.size());
    }
    String baseUrl = baseUrls.get(index);
    return baseUrl + url;
  }

  /**
   * This updates the index for which server to use next.
   */
  public final synchronized void advance(int count) {
    // Wraps to zero at count; with index 2 and count 3 the next index is 0. A count of zero
    // throws.
    index = (index + 1) % count;
  }
}
