// Stand-in for the ad network SDK's settings of its ad-backend client (missing with the SDK).
package app.core;

import app.core2.HttpRequestConfig;

public final class ProtoFlags {
  public static final HttpRequestConfig DEFAULT = ServerUrls.api;
}
