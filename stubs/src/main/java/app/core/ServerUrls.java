// Stand-in for the ad network SDK's server addresses (missing with the SDK). Each one takes an
// override from the SDK's internal prefs (ab_pref_int) under its key: server_ow and server_ow_nps (the
// offerwall page), server_api (the ad backend; the action name is appended).
package app.core;

import app.core2.HttpRequestConfig;

public final class ServerUrls {
  public static final HttpRequestConfig offerwallUrl = config("server_ow", "/offerwall/");
  public static final HttpRequestConfig offerwallUrlNoPlayStore = config("server_ow_nps", "/offerwall/nps/");
  public static final HttpRequestConfig api = config("server_api", "/api/sdk?action=");

  private static HttpRequestConfig config(String key, String path) {
    HttpRequestConfig.ServerUrlsBuilder b = HttpRequestConfig.newBuilder("https://ads-server.example");
    b.key2 = key;
    b.defaultValue = path;
    return b.build();
  }
}
