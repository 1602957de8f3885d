/*
 * Shows a server-rendered page in a WebView, with a small "loading" row laid over it, and lets the
 * page reach app code through a JavaScript bridge. load() builds the page URL from a view name,
 * the device language and optional parameters, then rebuilds this layout around a new WebView.
 * createWebView() reloads login state from the default preferences, sets the login cookies for the
 * URL's origin, configures the WebView and starts loading. The activity and loadingView fields are
 * only set by load(), and the WebView and Chrome clients and the callbacks each receive this view,
 * so getWebView() returns null until load() has run.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.auth.AuthService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Layout hosting a WebView for the trimmed web pages, with a loading
 * indicator and a JavaScript bridge.
 */
public final class TrimmedWebView extends LinearLayout {
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this view.
   */
  protected Handler handler = new Handler();
  protected WebView webView;
  protected AuthService authService = AuthService.getInstance();
  Activity activity;
  ViewGroup loadingView;

  public TrimmedWebView(Context context) {
    super(context);
    setBackgroundColor(0xffffffff);
  }

  /**
   * Creates a WebView for a given url. This method sets the login cookies
   * and installs the given JavaScript callbacks as "appbrainAPI".
   *
   * @param url The URL to start the WebView with.
   * @return A new WebView.
   */
  @SuppressWarnings("deprecation")
  private WebView createWebView(String url,
      TrimmedWebView$JavaScriptCallbacks javaScriptCallbacks) {
    WebView webView = new WebView(getContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);

    SharedPreferences preferences =
        PreferenceManager.getDefaultSharedPreferences(getContext());
    // Reloads the stored login state before isLoggedIn() is checked, so the cookies reflect the
    // current preferences.
    authService.load(preferences);

    // Set login token as cookie
    String domain = null;
    try {
      URL urlParsed = new URL(url);
      domain = urlParsed.getProtocol() + "://" + urlParsed.getHost();
      if (urlParsed.getPort() != -1 && urlParsed.getPort() != 80) {
        domain += ":" + urlParsed.getPort();
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
      // Fall back to the url itself.
      domain = url;
    }
    if (authService.isLoggedIn()) {
      setCookie(cookieManager, domain, "defToken", authService.getLoginToken());
      setCookie(cookieManager, domain, "userLogin", authService.getUserLogin());
    }
    // Flushes the cookies just set before loadUrl() below issues the first request.
    CookieSyncManager.getInstance().sync();

    WebSettings webSettings = webView.getSettings();
    webSettings.setSavePassword(false);
    webSettings.setSaveFormData(false);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(false);
    webSettings.setDefaultTextEncodingName("UTF-8"); // Set encoding explicitly

    webView.setWebViewClient(new TrimmedWebViewClient(this));
    webView.setWebChromeClient(new TrimmedChromeClient(this));
    // Page scripts reach the callbacks as the global object appbrainAPI.
    webView.addJavascriptInterface(javaScriptCallbacks, "appbrainAPI");

    webView.setBackgroundColor(0xffffffff);
    webView.setVerticalScrollBarEnabled(true);
    webView.setHorizontalScrollBarEnabled(false);

    // Loading starts before the WebView is attached to any layout.
    webView.loadUrl(url);
    return webView;
  }

  private static void setCookie(CookieManager cookieManager, String domain,
      String key, String value) {
    // Produces a bare "key=value" cookie with no path or expiry attributes, and the value is not
    // encoded.
    cookieManager.setCookie(domain, key + "=" + value);
  }

  /**
   * Appends the params as query arguments.
   */
  private static void appendParams(Map<String, String> params,
      StringBuilder url) {
    if (params != null) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        // Each entry adds "&key=encodedValue"; this relies on the URL already holding a "?" query.
        // For example, {"user": "a b"} appends "&user=a%20b". Keys are not encoded.
        url.append("&" + entry.getKey() + "=" + Uri.encode(entry.getValue()));
      }
    }
  }

  /**
   * Returns the internal WebView.
   */
  public final WebView getWebView() {
    return webView;
  }

  public final void load(Activity activity, String view,
      Map<String, String> params) {
    this.activity = activity;

    String locale = getResources().getConfiguration().locale.getLanguage();

    StringBuilder url = new StringBuilder();
    // For view "userActions" and language "de" this gives
    // ".../trimmed?view=userActions&locale=de".
    url.append(String.format("%s?view=%s&locale=%s",
        "https://www.appstore.example/trimmed", view, locale));
    appendParams(params, url);
    String urlFull = url.toString();
    webView =
        createWebView(urlFull, new TrimmedWebView$JavaScriptCallbacks(this));

    // Clears any earlier content, so calling load() again replaces the old WebView and loading
    // row.
    removeAllViews();
    ViewGroup.LayoutParams fillParams =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.FILL_PARENT);
    setLayoutParams(fillParams);
    setOrientation(LinearLayout.VERTICAL);

    FrameLayout frame = new FrameLayout(getContext());
    frame.setLayoutParams(fillParams);

    // Create "loading" view
    LinearLayout loadingView = new LinearLayout(getContext());
    loadingView.setOrientation(LinearLayout.HORIZONTAL);
    TextView text = new TextView(getContext());
    text.setText(R.string.loading);
    text.setTextColor(Color.BLACK);
    text.setPadding(10, 0, 0, 0);
    ProgressBar progress =
        new ProgressBar(getContext(), null,
            android.R.attr.progressBarStyleSmall);
    progress.setIndeterminate(true);
    loadingView.addView(progress);
    loadingView.addView(text);
    loadingView.setPadding(20, 40, 0, 0);

    this.loadingView = loadingView;

    frame.addView(webView, fillParams);
    // The loading row is added after the WebView, so the FrameLayout draws it on top.
    frame.addView(loadingView);

    // Weight 1.0 with WRAP_CONTENT height lets the frame take the remaining vertical space.
    addView(frame, new LayoutParams(LayoutParams.FILL_PARENT,
        LayoutParams.WRAP_CONTENT, 1.0f));
  }

  /**
   * @return The authservice holding the login data.
   */
  public final AuthService getAuthService() {
    return authService;
  }
}
