/*
 * Holds two shared cached values: the WebView user agent under the key "cached_user_agent" with a
 * one-day span, and a version number for the com.android.vending package with a four-hour span.
 * Until a user agent is fetched, the fallback is the system http.agent property with " (deferred
 * init)" appended.
 */
package app.core2;

import android.text.format.DateUtils;

import app.context.AppContext;

import java.util.concurrent.TimeUnit;

public final class CachedValues {

  public static final StringPref userAgentCache = 
          new StringPref(System.getProperty("http.agent") + " (deferred init)",
          "cached_user_agent", DateUtils.DAY_IN_MILLIS) {

              @Override
              public void fetchRemote(final Callback<String> callback) {
                  final Runnable task = new Runnable() {
                      @Override
                      public void run() {
                          callback.onResult(PlatformSupport.getInstance()
                                  .getUserAgent(((AppContext) null).getContext()));
                      }
                  };
                  // The fetch waits 5000 ms on the main handler, then hands the user agent lookup
                  // to the background pool, so the lookup runs off the UI thread.
                  UiUtils.MAIN_HANDLER.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          BackgroundTask.threadPool.execute(task);
                      }
                  }, 5000);
              }
  };

  public static final Refreshable<Integer> vendingVersionCache =
          new ValueCache<Integer>(TimeUnit.HOURS.toMillis(4), new ValueProvider<Integer>() {
              @Override
              public Integer get() {
                  // Yields -1 when getMarketActivity(0L) returns null, and reads the package's
                  // version code only otherwise.
                  return PackageUtil.getMarketActivity(0L) == null ? -1
                          : PackageUtils.getVersionCode("com.android.vending");
              }
          });
}
