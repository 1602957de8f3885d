/*
 * Turns a fetched ad result into a fullscreen renderer and hands it to the wrapped callback,
 * passing null when nothing can be shown. An HTML response is loaded into a configured WebView
 * with a JavaScript bridge and paired with a tracking URL. Any other response has one ad picked
 * from it, drawn by a StandardAdRenderer in a style taken from the config's override or its style
 * index.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import app.ads.AdSpec;
import app.core2.MainThread;
import app.core2.ResultCallback;
import app.core2.WebViewHelper;

import java.util.Arrays;

/**
 * Callback to generate a fullscreen ad.
 */
public class AdLoadCallback implements ResultCallback {

  public final ResultCallback callback;
  public final Context context;
  public final InterstitialConfig config;

  public AdLoadCallback(ResultCallback callback, Context context,
      InterstitialConfig config) {
    this.callback = callback;
    this.context = context;
    this.config = config;
  }

  @Override
  public void onResult(Object result) {
    // The cast assumes the result is a HttpRequestConfigBuilder; a null result still reaches
    // generate, which returns null for it.
    HttpRequestConfig.HttpRequestConfigBuilder adResult = (HttpRequestConfig.HttpRequestConfigBuilder) result;
    callback.onResult(generate(adResult, context, config));
  }

  /**
   * Generates a fullscreen ad.
   *
   * @param adResult Fetched ads and other info.
   */
  private static AdRenderer generate(HttpRequestConfig.HttpRequestConfigBuilder adResult, Context context,
                                InterstitialConfig config) {
    final AdRenderers.Style adRendererType;
    final AdRenderer adRenderer;
    if (adResult == null) {
      return null;
    }
    if (adResult.response.isHtml()) {
      WebView webView = WebViewHelper.createWebView(context);
      if (webView == null) {
        return null;
      }
      WebViewHelper.configure(webView);

      webView.loadData(adResult.response.html, "text/html", "UTF-8");
      webView.addJavascriptInterface(
          new OfferWallJsInterface(MainThread.unwrap(context), false,
              new HtmlAdListener(config, context), config.adSpec),
          "appbrain");

      UrlParams.Builder urlParamsBuilder = new UrlParams.Builder();
      AdSpec options = config.adSpec;
      if (options != null) {
        urlParamsBuilder.addAdId(options.adId);
        urlParamsBuilder.addPlacement(AdUtils.encodePlacement(config.placement));
      }
      // The URL carries the ad id and encoded placement only when the config has an AdSpec, and
      // always ends with html=1.
      String url = adResult.response.baseUrl + urlParamsBuilder.toString() + "&html=1";
      adRenderer = new HtmlAdRenderer(webView, url);
    } else {
      // A negative index means no ad could be picked, which yields a null renderer.
      int numAdsToRequest = adResult.pickAdIndex();
      AdInfo ad = null;
      if (numAdsToRequest >= 0) {
        ad = new AdInfo(adResult.response, numAdsToRequest);
      }
      if (ad == null) {
        return null;
      }

      boolean overrideAdRenderer = config.styleOverride != null;
      int defaultAdRenderer;
      if (overrideAdRenderer) {
        defaultAdRenderer = 10;
        adRendererType = config.styleOverride;
      } else {
        int isKidapp = config.styleIndex;
        boolean hasLoadedAnAd = !TextUtils.isEmpty(ad.imageUrl);
        // The configured index is replaced by the default when it lies outside 0 to 3, or when the
        // ad has no image URL and the index is an image style. For example, index 2 with an empty
        // imageUrl falls back to defaultStyle(false) if 2 is in IMAGE_STYLES, which must be sorted
        // for binarySearch to work.
        if (isKidapp < 0 || isKidapp >= 4 || !hasLoadedAnAd
            && Arrays.binarySearch(AdRenderers.IMAGE_STYLES, isKidapp) >= 0) {
          defaultAdRenderer = AdRenderers.defaultStyle(hasLoadedAnAd);
        } else {
          defaultAdRenderer = isKidapp;
        }
        adRendererType = AdRenderers.styleFor(defaultAdRenderer);
      }

      int unfilledDelay = 0;
      if (adRendererType.delaysUnfilled) {
        unfilledDelay = config.unfilledDelay;
      }
      adRenderer = new StandardAdRenderer(context, defaultAdRenderer,
              unfilledDelay, adRendererType, config, ad, overrideAdRenderer);
    }

    return adRenderer;
  }
}
