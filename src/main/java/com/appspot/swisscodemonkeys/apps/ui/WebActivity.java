/*
 * Shows a server-rendered page in a WebView inside the app, with an ad view below it and a reload
 * action in the action bar. Callers use start with a page name and optional string parameters.
 * onCreate turns these into a query URL, syncs cookies, and wires the web and chrome clients and
 * two JavaScript bridges into AppBrainWebView, which then becomes the content view. The progress
 * listener and the options menu both read AppBrainWebView's showingProgress and loading flags.
 * Back presses walk the WebView's history before leaving the activity.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.appspot.swisscodemonkeys.apps.R;

import app.core2.BaseActivity;
import app.core2.PlatformSupport;
import app.core2.WebViewHelper;

import app.browse.AppBrainWebView;
import app.browse.JsPopupBridge;
import app.lists.AppsBaseActivity;
import app.lists.ServerConfig;

import ads.view.ScmView;

import java.util.HashMap;
import java.util.Map;

public class WebActivity extends AppsBaseActivity {

  /**
   * Set once when the class is initialised, so the id used to add the reload item matches the one
   * checked in onOptionsItemSelected.
   */
  public static final int RELOAD_MENU_ID = PlatformSupport.getInstance().nextId();
  public AppBrainWebView trimmedWebView;

  @Override
  public void onBackPressed() {
    // Back goes through the page history first; the activity closes only when there is no earlier
    // page.
    if (trimmedWebView.webView.canGoBack()) {
      trimmedWebView.webView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    setTitle(R.string.app_name_short);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    String page = getIntent().getStringExtra("pageName");
    // Without a page name there is nothing to load, and the return stops the URL from being built
    // with a null view value.
    if (page == null) {
      finish();
      return;
    }

    Map<String, String> params = new HashMap<String, String>();
    Bundle intentParams = getIntent().getBundleExtra("params");
    if (intentParams != null) {
      // Each value is read with getString, so only string entries of the params bundle reach the
      // URL.
      for (String key : intentParams.keySet()) {
        params.put(key, intentParams.getString(key));
      }
    }

    AppBrainWebView view = new AppBrainWebView(this);
    trimmedWebView = view;

    // Page URL: server page, user locale and any extra parameters
    StringBuilder url = new StringBuilder();
    url.append(ServerConfig.serverUrl);
    url.append("/trimmed?view=");
    url.append(page);
    url.append("&locale=");
    url.append(view.getResources().getConfiguration().locale.getLanguage());
    // Example: page "top", language "en" and params {sort=new} give serverUrl +
    // "/trimmed?view=top&locale=en&sort=new"; with more than one pair, they follow HashMap
    // iteration order.
    for (Map.Entry<String, String> entry : params.entrySet()) {
      url.append("&");
      url.append(entry.getKey());
      url.append("=");
      url.append(entry.getValue());
    }
    String pageUrl = url.toString();

    view.activity = this;
    AppBrainWebView.JsInterface jsInterface = view.createJsBridge();
    WebView webView = new WebView(view.getContext());
    CookieManager cookieManager = CookieManager.getInstance();
    cookieManager.setAcceptCookie(true);
    // Cookies are passed to the cookie manager and synced before loadUrl, so the first request
    // carries them.
    view.syncCookies(cookieManager, pageUrl);
    CookieSyncManager.getInstance().sync();
    WebViewHelper.configure(webView);
    WebSettings settings = webView.getSettings();
    settings.setSupportZoom(false);
    webView.setWebViewClient(view.new WebClient());
    webView.setWebChromeClient(view.new ChromeClient());
    webView.addJavascriptInterface(jsInterface, view.getApiName());
    webView.setBackgroundColor(Color.WHITE);
    webView.setVerticalScrollBarEnabled(true);
    webView.setHorizontalScrollBarEnabled(false);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.loadUrl(pageUrl);
    view.webView = webView;

    JsPopupBridge popups = view.popupBridge;
    popups.activity = view.activity;
    // The popup bridge receives the activity and is exposed to page scripts under the name popups.
    popups.webView.getWebView().addJavascriptInterface(popups, "popups");

    view.removeAllViews();
    view.setOrientation(LinearLayout.VERTICAL);
    // A height of zero with weight 1 makes the WebView fill all the space the ad view below it
    // does not take.
    view.addView(view.webView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

    ScmView scmView = new ScmView(this, null, 0, "scmpconf", "scmset");
    trimmedWebView.addView(scmView, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    trimmedWebView.setProgressListener(new AppBrainWebView.ProgressListener() {
      @Override
      public void onProgressChanged() {
        // The reload item shows progress while a page loads.
        supportInvalidateOptionsMenu();
      }
    });
    setContentView(trimmedWebView);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The last argument is true while a page loads; this is the state the progress listener
    // refreshes by invalidating the menu.
    BaseActivity.addActionItem(menu, RELOAD_MENU_ID, R.string.reload, R.drawable.ic_sync,
        trimmedWebView.showingProgress || trimmedWebView.loading);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void restoreState(Bundle bundle) {
  }

  @Override
  public void onReady() {
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == RELOAD_MENU_ID) {
      trimmedWebView.reloadPage();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cookie syncing runs only while the activity is in the foreground, and onResume starts it
    // again.
    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  public void onResume() {
    super.onResume();
    CookieSyncManager.getInstance().startSync();
  }

  public static void start(Activity activity, String pageName) {
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra("pageName", pageName);
    activity.startActivity(intent);
  }

  public static void start(Activity activity, String pageName, Bundle params) {
    Intent intent = new Intent(activity, WebActivity.class);
    intent.putExtra("pageName", pageName);
    intent.putExtra("params", params);
    activity.startActivity(intent);
  }
}
