/*
 * Shows the offerwall page in a WebView under a loading overlay. onCreateView reads the request
 * options and source from the arguments, picks the base URL and starts building the full URL on a
 * background thread. It then wires the WebView to a JavaScript bridge, an error handler and a URL
 * filter. The URL is built once through a LazyValue that packs orientation, source, arguments, ad
 * id and label into gzipped, base64-encoded request params. The overlay hides when page progress
 * passes a server-set threshold or 2.5 seconds after loading starts, whichever comes first. Setup
 * timestamps are collected only when debug logging is on.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AdId;
import app.core2.AppProperties;
import app.core2.BackgroundTask;
import app.core2.DensityUtils;
import app.core2.LazyValue;
import app.core2.UiUtils;
import app.core2.PlatformSupport;
import app.core2.Utils;
import app.core2.ValueProvider;
import app.core2.WebViewHelper;
import app.events.TimingMetric;
import proto.common.EncoderConfig;
import proto.common.ParamEncoder;
import proto.common.request.RequestParams;
import proto.messages.AdSource;
import proto.messages.OfferwallParams;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

/**
 * Fragment showing the offerwall.
 */
public class OfferwallFragment extends BaseFragment {

  /**
   * Sources for which isSkippedSource reports true; the set cannot be modified.
   */
  public static final Set<AdSource> noBackSources =
      Collections.unmodifiableSet(new HashSet<AdSource>(Arrays.asList(
          AdSource.SKIPPED_INTERSTITIAL, AdSource.DIRECT, AdSource.USER_COMEBACK_INTERSTITIAL_EVENT,
          AdSource.ACTIVITY_STARTED_INTERSTITIAL_EVENT)));
  /**
   * Captured when the fragment object is created; log entries report elapsed milliseconds since
   * then.
   */
  public long startTime = SystemClock.elapsedRealtime();
  /**
   * Set only when the URL was already built and loaded synchronously in loadOfferwallUrl, which
   * stops later calls from loading it again.
   */
  public boolean urlLoaded = false;
  /**
   * Stays null unless debug logging is on, so recordTimestamp does nothing otherwise.
   */
  public List<Long> timestamps = null;
  public WebView webView;
  public LinearLayout loadingLayout;
  public String baseUrl;
  public OfferWallJsInterface jsInterface;
  public AdSource source;
  public Bundle args;
  public AdRequest options;
  /**
   * Supplier for the offerwall url.
   */
  public LazyValue<String> urlSupplier = new LazyValue<String>(new ValueProvider<String>() {
    // Reads context, source, args, options and baseUrl, so it must not run before onCreateView has
    // assigned them; the prefetch in onCreateView starts only after they are set.
    @Override public String get() {
      OfferwallParams.Builder classifiedDataBuilder = OfferwallParams.newBuilder();

      int orientation = context.getResources().getConfiguration().orientation;
      classifiedDataBuilder.copyOnWrite();
      // Each field is written after copyOnWrite and has its presence bit set in bitField0_, so the
      // built message reports it as set.
      classifiedDataBuilder.instance.bitField0_ |= 0x20;
      classifiedDataBuilder.instance.orientation_ = orientation;

      classifiedDataBuilder
          .copyOnWrite();
      OfferwallParams.setSource(classifiedDataBuilder.instance, source);

      // bt is sent only when the argument exists and is not -1, and bo only when its key is
      // present, so a stored false is still sent.
      int bt = args.getInt("bt", -1);
      if (bt != -1) {
        classifiedDataBuilder.copyOnWrite();
        classifiedDataBuilder.instance.bitField0_ |= 4;
        classifiedDataBuilder.instance.bt_ = bt;
      }
      if (args.containsKey("bo")) {
        boolean bo = args.getBoolean("bo");
        classifiedDataBuilder.copyOnWrite();
        classifiedDataBuilder.instance.bitField0_ |= 8;
        classifiedDataBuilder.instance.bo_ = bo;
      }
      AdId attributes = options.adSpec;
      if (attributes != null) {
        int adId = attributes.adId;
        classifiedDataBuilder.copyOnWrite();
        classifiedDataBuilder.instance.bitField0_ |= 0x40;
        classifiedDataBuilder.instance.adId_ = adId;
      }

      String screenType = isFullscreen() ? "full" : "frag";
      String label = options.customAnalytics;
      // The label joins the custom analytics value with the screen type, so "promo" in fullscreen
      // gives "promo&full"; without one it is just "full" or "frag".
      if (!TextUtils.isEmpty(label)) {
        classifiedDataBuilder.setLabel(label + "&" + screenType);
      } else {
        classifiedDataBuilder.copyOnWrite();
        OfferwallParams.setLabel(classifiedDataBuilder.instance, screenType);
      }

      // A base URL that already has a query string gets the data parameter appended with & instead
      // of ?.
      StringBuilder urlStringBuilder = new StringBuilder()
              .append(baseUrl)
              .append(!baseUrl.contains("?") ? "?" : "&");
      String url = urlStringBuilder
              .append(encodeParams(urlBuilder.buildRequest(classifiedDataBuilder.build(), "ow",
                  urlBuilder.options.create(true, urlBuilder.sampleIds))))
              .toString();

      DebugLog.LogEntry entry = DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "baseurl_built");
      entry.addMessage(classifiedDataBuilder.instance.label_);
      entry.putCounter(TimingMetric.TIME, (int) (SystemClock.elapsedRealtime() - startTime));
      // Sample ids exist only when debug logging was on at construction; otherwise an empty list
      // is logged.
      List<Long> ids = urlBuilder.sampleIds;
      if (ids == null) ids = Collections.emptyList();
      entry.addIds(ids);
      entry.submit();

      return url;
    }
  });
  public final RequestBuilder urlBuilder;

  /**
   * Constructs a new offerwall.
   */
  public OfferwallFragment(BaseFragment.BaseFragmentArgs context) {
    super(context);
    // The sample rate is a server-configured probability. With the default "0.0", Math.random() is
    // never below it, so the event is not logged. A non-numeric value makes parseDouble throw.
    String sampleRate = ServerConfig.Holder.INSTANCE.values.get(
            "log_offerwall_chance", "0.0");
    if (Math.random() < Double.parseDouble(sampleRate)) {
      DebugLog.logEvent("random_ow_start");
    }
    // Whether sample ids and timestamps are collected is decided by the logging flag read once
    // here.
    if (DebugLog.logEnabled) {
      ArrayList<Long> sampleIds = new ArrayList<Long>();
      urlBuilder = new OfferwallRequestBuilder(sampleIds);
      timestamps = new ArrayList<Long>();
    } else {
      urlBuilder = new OfferwallRequestBuilder(null);
    }
    recordTimestamp();
  }

  /**
   * Hides the loading screen
   */
  public static void hideLoading(OfferwallFragment fragment, String reason) {
    // Both the delayed timer and progress updates may call this; the visibility check means only
    // the first hide is logged, and nothing is touched after close.
    if (!fragment.isClosed() && fragment.loadingLayout.getVisibility() != View.GONE) {
      DebugLog.LogEntry entry =
          DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "hide_loading");
      entry.addMessage(reason);
      entry.submit();
      fragment.loadingLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Called twice from onCreateView. With false it loads only if the URL is already built; with
   * true it builds the URL on a background task when needed and loads it in onPostExecute.
   */
  public final void loadOfferwallUrl(boolean initializing) {
    if (urlLoaded) {
      return;
    }
    // Loads the URL, schedules the fallback hide 2500 ms later and logs the collected timestamps
    // and elapsed time.
    final Runnable action = new Runnable() {
      public void run() {
        webView.loadUrl(urlSupplier.get());
        // If not loaded after 2.5 seconds just show the offerwall.
        loadingLayout.postDelayed(new Runnable() {
          public void run() {
            hideLoading(OfferwallFragment.this, "2500 expired");
          }
        }, 2500);
        DebugLog.LogEntry entry =
            DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "webview_loadurl");
        entry.addIds(timestamps);
        entry.putCounter(TimingMetric.TIME, (int) (SystemClock.elapsedRealtime() - startTime));
        entry.submit();
      }
    };
    // A built URL loads right away; otherwise nothing happens unless initializing is true.
    if (urlSupplier.initialized) {
      action.run();
      urlLoaded = true;
    } else if (initializing) {
      new BackgroundTask<Void, Object, Void>() {
        @Override
        public Void doInBackground2(Void... params) {
          urlSupplier.get();
          return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
          action.run();
        }
      }.execute();
    }
  }

  @Override public String getName() {
    return "offerwall";
  }

  @Override public View onCreateView(Bundle arguments, Bundle savedInstanceState) {
    recordTimestamp();
    args = arguments;
    // Without the serialized request options under "intlop", no view is created.
    options = (AdRequest) args.getSerializable("intlop");
    if (options == null) {
      Utils.logWarningMessage("Can't show offerwall without options");
      return null;
    }

    // A missing "src" argument maps to UNKNOWN_SOURCE.
    source = AdSource.fromNumber(
        arguments.getInt("src", AdSource.UNKNOWN_SOURCE.number));
    // Without the Play Store the other offerwall URL is used.
    baseUrl = (source == AdSource.NO_PLAY_STORE
        ? ServerUrls.offerwallUrlNoPlayStore : ServerUrls.offerwallUrl).toString();

    // Request the offerwall URL here so it's fetched in the background.
    Runnable prefetch = new Runnable() {
      @Override public void run() {
        urlSupplier.get();
      }
    };
    // The prefetch lets the URL be ready by the time the WebView is set up, so the first
    // loadOfferwallUrl call can load it at once.
    BackgroundTask.threadPool.execute(prefetch);

    recordTimestamp();

    webView = WebViewHelper.createWebView(context);
    // No view is returned when a WebView cannot be created.
    if (webView == null) {
      return null;
    }

    recordTimestamp();

    jsInterface = new OfferWallJsInterface(getContext(), true, new OfferWallJsInterface.OfferWallListener() {
      @Override
      public void onShowOfferWall() {
        Utils.logDebugMessage("AdJavaScriptInterface.showOfferWall() called from offerwall");
      }

      @Override
      public void onClose() {
        close();
      }

      @Override
      public void onClicked() {
        AdEventDispatcher.dispatch(getActivity(), AdEventDispatcher.Event.AD_CLICKED);
      }
    }, options.adSpec);
    // Pages opened for the no-Play-Store source run with tracking turned off in the bridge.
    if (source == AdSource.NO_PLAY_STORE) {
      jsInterface.setNoTracking();
    }

    recordTimestamp();

    LinkOpener.setupWebView(webView);
    // The bridge is exposed to page scripts as adApi, the name that the error page's close script
    // calls.
    webView.addJavascriptInterface(jsInterface, "adApi");

    webView.setWebChromeClient(new OfferwallChromeClient());
    webView.setBackgroundColor(Color.TRANSPARENT);
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onReceivedError(WebView view, int errorCode, String description,
          String failingUrl) {
        boolean isClosed = isClosed();
        boolean hasInternet = AdUtils.hasInternet();

        DebugLog.LogEntry entry =
            DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "webview_error");
        entry.addMessage("error " + errorCode + " " + description + " on url " + failingUrl
            + " isClosed: " + isClosed + " has internet: " + hasInternet);
        entry.submit();

        // Without internet, tell the user and close the offerwall.
        if (!hasInternet && !isClosed) {
          Toast.makeText(context, "You are not connected to the internet", Toast.LENGTH_SHORT).show();
          close();
          return;
        }

        // In every other case an error page is shown whose action runs adApi.close(), so the page
        // can close the offerwall through the bridge.
        WebViewHelper.showErrorPage(view, failingUrl, "adApi.close()");
      }

      @Override public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true cancels the load, so after close every navigation is blocked.
        if (isClosed()) {
          // Don't allow anything to load afterwards.
          return true;
        }

        // Relative paths, pages under the base URL and data URLs stay in the WebView.
        if (url.startsWith("/") || url.startsWith(baseUrl) || url.startsWith("data:")) {
          // Load normal.
          return false;
        }

        // Strange URL, let the OS handle it.
        DebugLog.LogEntry entry =
            DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "url_fallthrough");
        entry.addMessage(url);
        entry.submit();

        Uri uri = Uri.parse(url);
        // Other URLs go to the market opener first, then to the external opener; if both report
        // false, the WebView loads the URL itself.
        return LinkOpener.openMarketUri(getContext(), uri)
            || LinkOpener.openExternalUri(getContext(), uri);
      }

    });
    webView.setVerticalScrollBarEnabled(true);
    webView.setHorizontalScrollBarEnabled(false);

    recordTimestamp();

    loadingLayout = new LinearLayout(context);

    recordTimestamp();

    // Start url if it is already built.
    loadOfferwallUrl(false);

    recordTimestamp();

    LinearLayout loadingLayout = this.loadingLayout;
    // One 16 dp value, converted to pixels, sets the corner radius, the text's top padding and the
    // overlay padding.
    int spacing = DensityUtils.dpToPx(16.0F);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(0x88000000);
    drawable.setCornerRadius(spacing);

    ProgressBar progressBar = new ProgressBar(context);
    progressBar.setIndeterminate(true);
    // Tinting the indeterminate spinner needs API 21, so older devices keep the default color.
    if (Build.VERSION.SDK_INT >= 21) {
      progressBar.setIndeterminateTintList(ColorStateList.valueOf(Color.LTGRAY));
    }
    TextView loadingText = new TextView(context);
    loadingText.setText(LocalizedText.get(25, AppProperties.getInstance().language));
    loadingText.setTextColor(Color.LTGRAY);
    loadingText.setPadding(0, spacing, 0, 0);

    loadingLayout.setOrientation(LinearLayout.VERTICAL);
    loadingLayout.setGravity(Gravity.CENTER_HORIZONTAL);
    PlatformSupport.getInstance().setBackground(loadingLayout, drawable);
    loadingLayout.setPadding(spacing, spacing, spacing, spacing);
    loadingLayout.addView(progressBar, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    loadingLayout.addView(loadingText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    recordTimestamp();

    View res = AdUtils.wrapWithLoading(webView, this.loadingLayout);

    // Load the url, building it in the background first if needed.
    loadOfferwallUrl(true);

    recordTimestamp();

    return res;
  }

  @Override public void disableJavaScript() {
    webView.getSettings().setJavaScriptEnabled(false);
  }

  @Override
  public void onResume() {
    // An impression is sent on every resume; jsInterface can be null when onCreateView returned
    // early.
    PlatformSupport.getInstance().resumeWebView(webView);

    if (jsInterface != null) {
      jsInterface.sendImpression();
    }
  }

  @Override public void onPause() {
    PlatformSupport.getInstance().pauseWebView(webView);
  }

  /**
   * True only for the sources in noBackSources; an unknown source returns false.
   */
  @Override public boolean isSkippedSource() {
    return noBackSources.contains(source);
  }

  /**
   * Back steps through the WebView's own history first and consumes the press; returning false
   * leaves the press to the caller.
   */
  @Override public boolean onBackPressed() {
    if (webView.canGoBack()) {
      DebugLog.LogEntry entry =
          DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "webview_backpress");
      entry.submit();
      webView.goBack();
      return true;
    }
    DebugLog.LogEntry entry = DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "backpress");
    entry.submit();
    return false;
  }

  public final void recordTimestamp() {
    if (timestamps != null) {
      timestamps.add(SystemClock.elapsedRealtime());
    }
  }

  public class OfferwallChromeClient extends WebChromeClient {
    public int progressThreshold;

    public OfferwallChromeClient() {
      // The threshold comes from the server config key ophs, defaulting to 20 on WebView's 0 to
      // 100 progress scale.
      progressThreshold = ServerConfig.Holder.INSTANCE.getInt("ophs", 20);
    }

    @Override public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
      DebugLog.LogEntry entry =
          DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "JS_console");
      entry.addMessage("message: " + consoleMessage.sourceId() + ":"
          + consoleMessage.lineNumber() + " - " + consoleMessage.message());
      entry.submit();
      // Returning true marks the console message as handled after it is logged.
      return true;
    }

    @Override public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      DebugLog.LogEntry entry = DebugLog.newEntry(app.events.EventType.OFFERWALL_EVENT, "JS_alert");
      entry.addMessage(message + " - " + url);
      entry.submit();

      // The alert is confirmed at once without showing a dialog, so page scripts waiting on it
      // continue.
      result.confirm();
      return true;
    }

    @Override
    public void onProgressChanged(WebView view, final int progress) {
      // With the default threshold of 20, a progress of 35 hides the overlay on the UI thread; the
      // check repeats on every update, but hideLoading logs only once.
      if (progress > progressThreshold) {
        UiUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hideLoading(OfferwallFragment.this, "progress " + progress);
          }
        });
      }

      super.onProgressChanged(view, progress);
    }
  }

  public static final ParamEncoder encoder = new ParamEncoder(new EncoderConfig());

  /**
   * Encodes given params as a gzipped, URL-safe base64 data parameter.
   */
  public static String encodeParams(RequestParams.Builder params) {
    // The encoder prepares the params in place before they are serialized to bytes.
    encoder.prepare(params);
    byte[] bytes_ = params.build().toByteArray();
    ByteArrayOutputStream encodedOut = new ByteArrayOutputStream();
    // A failure while gzipping is swallowed, and whatever reached the buffer is still encoded.
    try {
      GZIPOutputStream out = new GZIPOutputStream(encodedOut);
      out.write(bytes_);
      out.flush();
      out.close();
    } catch (Exception e) {
      // ignore.
    }
    // The bytes become URL-safe base64 without padding or line breaks, so they fit in a query
    // parameter as data=....
    return "data=" + Base64.encodeToString(encodedOut.toByteArray(),
        Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
  }
}
