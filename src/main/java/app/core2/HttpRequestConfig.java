/*
 * Describes where a list of server URLs comes from: an optional override key, otherwise a fallback
 * key with a built-in default, plus an optional suffix, each looked up through a UrlResolver or
 * the internal AppBrainPrefs store. ServerUrlsBuilder collects the settings, build copies them
 * into final fields, and resolveUrls splits the result on commas.
 */
package app.core2;

import java.util.ArrayList;
import java.util.List;

public class HttpRequestConfig {
  public interface UrlResolver {
    String resolve(String key, String defaultValue);
  }

  public static class ServerUrlsBuilder {
    public final String key;
    public String defaultValue;
    public int limit;
    public boolean enabled;

    public String key2;
    public String fallbackKey;
    public String fallbackValue;
    public UrlResolver resolver;
    public boolean testable;
    /** Port of a local test server (UpdateChecker sets 8081); not used in the URLs. */
    public int debugPort;

    public ServerUrlsBuilder(String key) {
      this.key = key;
    }

    public HttpRequestConfig build() {
      return new HttpRequestConfig(this);
    }
  }

  /**
   * Holds the builder's key, used not as a lookup key but as the literal comma-separated default
   * URL list when fallbackKey is null or not found.
   */
  public final String defaultKey;
  public final String defaultValue;
  public final int limit;
  public final boolean enabled;

  // Instead of the hardcoded values, try resolving either this key, or the fallback key
  // and fetch a server pref with that key, using the default value as default.
  public final String key;
  public final String fallbackKey;
  public final String fallbackValue;
  public final UrlResolver resolver;

  public final boolean testable;

  public HttpRequestConfig(ServerUrlsBuilder b) {
    this.defaultKey = b.key;
    this.defaultValue = b.defaultValue;
    this.limit = b.limit;
    this.enabled = b.enabled;

    this.fallbackKey = b.fallbackKey;
    this.fallbackValue = b.fallbackValue;
    this.key = b.key2;
    this.resolver = b.resolver;

    this.testable = b.testable;
  }

  public List<String> resolveUrls() {
    String key1 = resolveOverride(key, null);
    String key2 = null;
    if (key1 == null) {
      key1 = resolveOverride(fallbackKey, defaultKey);
      key2 = resolveOverride(fallbackValue, defaultValue);
    }

    List<String> urls = splitUrls(key1, key2);
    Debug.checkBlockingCall();
    return urls;
  }

  /**
   * Copies every config field back into a fresh builder, so a variant can be built with only some
   * settings changed.
   */
  public ServerUrlsBuilder toBuilder() {
    ServerUrlsBuilder b = newBuilder(defaultKey);
    b.defaultValue = defaultValue;
    b.limit = limit;
    b.enabled = enabled;
    b.fallbackKey = fallbackKey;
    b.fallbackValue = fallbackValue;
    b.key2 = key;
    b.resolver = resolver;
    b.testable = testable;
    return b;
  }

  public static ServerUrlsBuilder newBuilder(String key) {
    return new ServerUrlsBuilder(key);
  }

  /**
   * A null key skips any lookup and returns the default; a resolver, when present, takes
   * precedence over the internal prefs.
   */
  public final String resolveOverride(String key1, String defaultValue) {
    if (key1 == null) {
      return defaultValue;
    }

    if (resolver != null) {
      return resolver.resolve(key1, defaultValue);
    }
    return AppBrainPrefs.getInstance().getIntPrefs().getString(key1, defaultValue);
  }

  public final List<String> splitUrls(String key, String value) {
    String[] parts = key.split(",");
    List<String> urls = new ArrayList<String>(parts.length);
    for (String part : parts) {
      // Testable configs reject any part not starting with "https", throwing before a list is
      // returned.
      if (testable) {
        if (!part.startsWith("https")) {
          throw new IllegalStateException("TestableUrl does not use https: " + part);
        }
      }
      String url = value != null ? part + value : part;
      urls.add(url);
    }
    return urls;
  }

  @Override
  public String toString() {
    // Resolves again on each call, so it may read prefs, and returns only the first URL.
    return resolveUrls().get(0);
  }
}
