package app.lists;

import android.preference.PreferenceManager;

import app.context.AppContext;
import app.core2.HttpRequestConfig;

/**
 * The server of the web pages (WebActivity): the setting insecureRpcServer in the default shared
 * preferences, as for the RPC client, else the original host. Read afresh each time it is used
 * as text.
 */
public final class ServerConfig {
  /**
   * Built once at class load; the setting itself is read anew on each resolve.
   */
  public static final HttpRequestConfig serverUrl = build();

  static HttpRequestConfig build() {
    HttpRequestConfig.ServerUrlsBuilder urls = HttpRequestConfig.newBuilder("http://www.apphub.example");
    urls.fallbackKey = "insecureRpcServer";
    urls.resolver = new HttpRequestConfig.UrlResolver() {
      @Override
      public String resolve(String key, String defaultValue) {
        // Needs AppContext's context, set first in AppCacheProvider.onCreate; a missing key gives
        // defaultValue.
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
            .getString(key, defaultValue);
      }
    };
    return urls.build();
  }
}
