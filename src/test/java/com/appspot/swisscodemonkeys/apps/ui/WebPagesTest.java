/*
 * Loads the notifications list from the stub server, checks that it is newest first and that
 * fetching marks the items read, then opens the first notification's page in WebActivity. The page
 * URL is also fetched over real HTTP to confirm it contains the notification text, and the session
 * cookie is read from CookieManager. The two JavaScript interfaces registered on the WebView are
 * then called directly, as page script would call them. Their dialogs and callbacks are checked
 * through the WebView's last loaded URL, including one call made from a background thread.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ListView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import app.browse.AppBrainWebView;
import app.browse.JsPopupBridge;
import app.data.CacheAccessor;
import com.zalnonex.login.LoginTest;
import java.net.URL;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stub.server.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
  @Rule public ServerRule server = new ServerRule();

  /** Notifications load newest first and are marked read; a tap opens the permalink page and its JS bridges. */
  @Test
  public void notificationOpensItsPermalinkPage() throws Exception {
    NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
    ListView list = activity.findViewById(R.id.notifications);
    // At least three items are needed, because items 0 and 2 are compared below.
    LoginTest.waitFor(() -> list.getAdapter().getCount() >= 3);
    ClientRequest.Notification newest = (ClientRequest.Notification) list.getAdapter().getItem(0);
    // Newest first means the item at 0 has a time no earlier than the item at 2.
    assertTrue(newest.getTime() >= ((ClientRequest.Notification) list.getAdapter().getItem(2)).getTime());
    ClientRequest.NotificationsRequest get = ClientRequest.NotificationsRequest.newBuilder()
        .setRequestType(ClientRequest.NotificationRequestType.NOTIFICATION_REQUEST_GET).build();
    // Polls the server directly for up to about two seconds, 100 tries 20 ms apart, because the
    // items are marked read in the background.
    boolean unread = true;
    for (int i = 0; i < 100 && unread; i++) {
      Thread.sleep(20);
      // Fetches the list again on each try and reads the unread flag of the third item.
      unread = CacheAccessor.getInstance().client.request(get, "NotificationsRequest",
          ClientRequest.NotificationsResponse.getDefaultInstance()).getNotificationsList().get(2).getIsUnread();
    }
    assertFalse(unread);

    // Clicks position 0, the newest notification, whose permalink the page URL must carry.
    list.performItemClick(null, 0, 0);
    Intent page = shadowOf(activity).getNextStartedActivity();
    // on a device the first WebView sets up the CookieSyncManager; Robolectric's WebView does not
    CookieSyncManager.createInstance(activity);
    WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
    // The WebView shadow records the URL it was asked to load without loading it.
    String url = shadowOf(web.trimmedWebView.getWebView()).getLastLoadedUrl();
    assertEquals(server.server.httpUrl() + "/trimmed?view=permalink&locale=en&permalink="
        + newest.getPermalink(), url);
    // A real HTTP request to the same URL confirms that the stub server serves the notification
    // text on that page.
    assertTrue(new String(new URL(url).openStream().readAllBytes(), "UTF-8").contains(newest.getText()));
    // signed out: the session cookie is empty
    assertTrue(CookieManager.getInstance().getCookie(url).contains("insecure_sig=''"));

    // the page's two JavaScript interfaces
    WebView webView = web.trimmedWebView.getWebView();
    ((AppBrainWebView.JsInterface) shadowOf(webView).getJavascriptInterface("appbrainAPI")).setTitle("Update");
    ((JsPopupBridge) shadowOf(webView).getJavascriptInterface("popups")).showPopup(
        "{\"callback\":\"cb\",\"header\":\"H\",\"message\":\"M\",\"confirmButtonText\":\"OK\"}");
    // Both bridge calls post to the main thread; idling runs them, so the title is set and the
    // popup exists.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Update", web.getTitle().toString());
    // Confirming the popup loads a javascript: URL that calls onSuccessCallback with the callback
    // name and 'true'.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("javascript:window.onSuccessCallback(\"cb\",'true');", shadowOf(webView).getLastLoadedUrl());

    // the bridge calls in on its own thread
    Thread bridge = new Thread(() -> ((AppBrainWebView.JsInterface) shadowOf(webView)
        .getJavascriptInterface("appbrainAPI")).optionMenu("Sort", "javascript:sort($)", new String[] {"Name", "Date"}));
    bridge.start();
    // join ensures the call has finished posting its work before the looper is idled.
    bridge.join();
    shadowOf(Looper.getMainLooper()).idle();
    // Choosing position 1, "Date", replaces $ in the action with the quoted index, which gives
    // sort("1").
    ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
    assertEquals("javascript:sort(\"1\")", shadowOf(webView).getLastLoadedUrl());
  }
}
