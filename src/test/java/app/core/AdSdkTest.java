/*
 * Runs the ad SDK against the stub server from ServerRule. start waits until AppBrainPrefs reports
 * INITIALIZED, and setServer points one of the SDK's server keys at the stub's HTTP URL through
 * the internal prefs. One test opens the offerwall dialog and decodes the page parameters from the
 * URL its WebView loads. The other reports an event and checks that the update ping reached the
 * server and that its answer was stored in ServerConfig.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalnonex.login.LoginTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import app.core2.AppBrainPrefs;
import app.core2.PrefEditor;
import proto.net.wire.ProtoResult;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.zip.GZIPInputStream;
import org.junit.Before;
import org.junit.Rule;
import stub.server.ServerRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
  @Rule public final ServerRule rule = new ServerRule();
  String base;

  @Before
  public void start() throws Exception {
    base = rule.server.httpUrl();
    // The tests write the SDK's prefs, so they first wait until the SDK has finished loading them.
    waitFor(() -> AppBrainPrefs.getInstance().initState == AppBrainPrefs.InitState.INITIALIZED);
  }

  static void setServer(String key, String url) {
    // Writes go through PrefEditor on the internal prefs and take effect on apply.
    PrefEditor editor = new PrefEditor(AppBrainPrefs.getInstance().getIntPrefs());
    editor.putString(key, url);
    editor.apply();
  }

  /** The featured row's call opens the offerwall dialog, which loads the offerwall page. */
  @Test
  public void showDialogOpensOfferwallPage() throws Exception {
    setServer("server_ow", base + "/offerwall/");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    DialogFactory.instance.showDialog(activity);
    shadowOf(Looper.getMainLooper()).idle();
    OfferWallDialogFragment dialog = (OfferWallDialogFragment) activity.getFragmentManager()
        .findFragmentByTag("appbrain.internal.OfferWallDialogFragment");
    // The dialog's content is cast to OfferwallFragment to reach the WebView that loads the page.
    WebView webView = ((OfferwallFragment) dialog.contentState.content).webView;
    waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
    String url = shadowOf(webView).getLastLoadedUrl();
    assertTrue(url, url.startsWith(base + "/offerwall/?data="));
    // The data parameter is URL-safe Base64 of a gzip stream holding a ProtoResult, so the test
    // reverses both steps before reading key.
    byte[] data = Base64.decode(url.substring(url.indexOf("data=") + 5), Base64.URL_SAFE);
    ProtoResult params = ProtoResult.parseFrom(new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes());
    assertEquals("ow", params.key);
  }

  /** A reported event goes out with the update ping "up"; the answer's settings are stored. */
  @Test
  public void updatePingSentAndAnswerStored() throws Exception {
    setServer("server_api", base + "/api/sdk?action=");
    EventLogger.getInstance().report("med_inst", 3);
    // The ping waits out the SDK's delays: the clock moves on as the test waits.
    waitFor(() -> {
      // Each poll moves the main looper's clock on by 100 ms, so the SDK's delayed tasks run.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      return ServerConfig.Holder.INSTANCE.getString("ping_events", null) != null;
    });
    // The server counted one "up" request, and the stored "ping_events" setting came from its
    // answer.
    assertEquals(Integer.valueOf(1), rule.server.backend.adRequests.get("up"));
    assertEquals("1", ServerConfig.Holder.INSTANCE.getString("ping_events", null));
  }
}
