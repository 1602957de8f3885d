/*
 * Shows the "stream" web page only while LoginManager reports a logged-in user, and otherwise
 * shows an info panel and blanks the page. refreshContent switches between those two states. j
 * calls it once requestLoginIfNeeded lets it through, and then registers a login listener that k
 * removes again. While logged in, the options menu gets a reload item, and selecting it reloads
 * the web view through a.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cmn.IdGenerator;
import cmn.SCMActionBarActivity;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.login.LoginHelper;
import com.zalnonex.login.LoginListener;
import com.zalnonex.login.LoginManager;

/**
 * Fragment showing a user's stream in a web view.
 */
public class StreamFragment extends AppBrainFragment {
  /**
   * Created once when the class loads, so every instance shares this id, and a matches menu items
   * against it.
   */
  private static final int reloadMenuId = IdGenerator.getInstance().nextId();

  private AppsTrimmedWebView webView;
  private View infoView;

  private LoginHelper loginHelper;

  final void refreshContent() {
    final LoginManager loginManager = LoginManager.getInstance();
    if (loginManager.isLoggedIn()) {
      infoView.setVisibility(View.GONE);
      webView.setVisibility(View.VISIBLE);

      // Loading only when the page is blank keeps an already shown stream from being fetched again
      // each time refreshContent runs.
      if (isPageBlank()) {
        webView.loadPath(C, "stream", null);
      }

    } else {
      infoView.setVisibility(View.VISIBLE);
      webView.setVisibility(View.GONE);

      // Blanking the page on logout makes isPageBlank true again, so the next logged-in refresh
      // loads the stream afresh.
      if (!isPageBlank()) {
        webView.loadUrl(C, "about:blank");
      }
    }

    C.c();
  }

  /**
   * The page counts as blank when there is no content view, when no URL is set yet, or when the
   * URL is exactly "about:blank".
   */
  private boolean isPageBlank() {
    return webView.contentView == null || webView.contentView.getUrl() == null
        || webView.contentView.getUrl().equals("about:blank");
  }

  private final LoginListener loginListener = new StreamLoginListener(this);

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(R.layout.stream, null);
    webView = (AppsTrimmedWebView) v.findViewById(R.id.webView);
    webView.setProgressListener(new StreamProgressListener(this));
    infoView = v.findViewById(R.id.infoView);
    return v;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    loginHelper.handleActivityResult(requestCode, resultCode);
  }

  @Override
  public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    if (LoginManager.getInstance().isLoggedIn()) {
      // The item's enabled state is read from the web view only when the menu is built.
      SCMActionBarActivity.addMenuItem(menu, reloadMenuId, R.string.reload, webView.isReloadEnabled());
    }
  }

  @Override
  public final boolean a(MenuItem item) {
    boolean processed = true;
    if (item.getItemId() == reloadMenuId) {
      webView.reload();
    } else {
      processed = super.a(item);
    }
    return processed;
  }

  @Override
  public final void c_() {
    // Once these views are nulled, refreshContent and the menu code need onCreateView to have run
    // again before they are used.
    webView = null;
    infoView = null;
    super.c_();
  }

  @Override
  public final void d(Bundle savedInstanceState) {
    super.d(savedInstanceState);
    loginHelper = new LoginHelper(C);
  }

  @Override
  public final void j() {
    super.j();

    // If requestLoginIfNeeded returns true, nothing below runs on this pass, so the content is not
    // refreshed and no listener is added.
    if (!loginHelper.requestLoginIfNeeded()) {
      b(true);
      refreshContent();
      LoginManager.getInstance().addListener(loginListener);
    }
  }

  @Override
  public final void k() {
    // This removal pairs with the listener added in j.
    LoginManager.getInstance().removeListener(loginListener);
    super.k();
  }
}
