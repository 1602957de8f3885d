package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;
import android.webkit.WebView;

import app.core2.AppBrainPrefs;
import app.core2.PrefEditor;
import app.proto.UpdateEvent;
import com.appbrain.AdId;
import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.sun.net.httpserver.HttpServer;
import proto.model.PingMessage;
import proto.model.UpdateResponse;
import proto.net.wire.ProtoResult;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
  HttpServer server;
  String base;
  String action;
  PingMessage ping;

  @Before
  public void start() throws Exception {
    // The ad backend: "up" answers a setting that counts the ping's events.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", exchange -> {
      ProtoResult request = ProtoResult.parseFrom(exchange.getRequestBody().readAllBytes());
      action = request.key;
      ping = PingMessage.parseFrom(request.data.newInput());
      UpdateResponse reply = new UpdateResponse();
      reply.value.put("ping_events", String.valueOf(ping.events.size()));
      byte[] body = reply.toByteArray();
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream os = exchange.getResponseBody()) {
        os.write(body);
      }
    });
    server.start();
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    waitFor(() -> AppBrainPrefs.getInstance().initState == AppBrainPrefs.InitState.INITIALIZED);
  }

  @After
  public void stop() {
    server.stop(0);
  }

  static void setServer(String key, String url) {
    PrefEditor editor = new PrefEditor(AppBrainPrefs.getInstance().getIntPrefs());
    editor.putString(key, url);
    editor.apply();
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
    assertTrue(done.getAsBoolean());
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
    WebView webView = ((OfferwallFragment) dialog.contentState.content).webView;
    waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
    String url = shadowOf(webView).getLastLoadedUrl();
    assertTrue(url, url.startsWith(base + "/offerwall/?data="));
    byte[] data = Base64.decode(url.substring(url.indexOf("data=") + 5), Base64.URL_SAFE);
    ProtoResult params = ProtoResult.parseFrom(new GZIPInputStream(new ByteArrayInputStream(data)).readAllBytes());
    assertEquals("ow", params.key);
  }

  /** A preloaded interstitial of the public API finds no ad: its listener hears no fill. */
  @Test
  public void interstitialPreloadEndsInNoFill() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final InterstitialListener.InterstitialError[] error = new InterstitialListener.InterstitialError[1];
    InterstitialBuilder builder = InterstitialBuilder.create().setAdId(AdId.EXIT)
        .setListener(new InterstitialListener() {
          @Override public void onPresented() {}
          @Override public void onAdLoaded() {}
          @Override public void onAdFailedToLoad(InterstitialError e) { error[0] = e; }
          @Override public void onDismissed(boolean wasClicked) {}
          @Override public void onClick() {}
        });
    builder.preload(activity);
    waitFor(() -> error[0] != null);
    assertEquals(InterstitialListener.InterstitialError.NO_FILL, error[0]);
    assertEquals(InterstitialManager.InterstitialState.CLOSED, builder.manager.state);
  }

  /** A reported event goes out with the update ping "up"; the answer's settings are stored. */
  @Test
  public void updatePingSentAndAnswerStored() throws Exception {
    setServer("server_api", base + "/api/sdk?action=");
    EventLogger.getInstance().report("med_inst", 3);
    waitFor(() -> ServerConfig.Holder.INSTANCE.getString("ping_events", null) != null);
    assertEquals("up", action);
    assertEquals("med_inst", ((UpdateEvent) ping.events.get(0)).message);
    assertEquals("1", ServerConfig.Holder.INSTANCE.getString("ping_events", null));
  }
}
