package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    public static class Screen extends BaseActivity {
    }

    HttpServer server;

    @After
    public void stop() {
        server.stop(0);
        HttpClient.instance = null;
    }

    /** The ping names a newer version and a minimum version: the next screen forces the upgrade. */
    @Test
    public void pingWithMinimumVersionForcesUpgrade() throws Exception {
        final String[] path = new String[1];
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path[0] = exchange.getRequestURI().toString();
            byte[] body = ("<ping><info package=\"com.appspot.swisscodemonkeys.apps\" currentVersion=\"7\""
                + " text=\"New version\"/><keyvalue key=\"minver\" value=\"5\"/></ping>").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        // The ping host has no setting of its own: the client is pointed at the local server.
        final String local = "http://127.0.0.1:" + server.getAddress().getPort();
        HttpClient.instance = new HttpClient() {
            @Override
            public HttpResponse get(String url) throws IOException {
                return super.get(url.replace(UpdateChecker.server.toString(), local));
            }
        };

        Context context = RuntimeEnvironment.getApplication();
        UpdateChecker checker = new UpdateChecker(context);
        UpdateChecker.updateRunning = true;
        new UpdateCheckTask(checker).run();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/apps.xml?silent=1&nid=0", path[0]);
        assertFalse(checker.lastCheckFailed);
        assertTrue(checker.showDialog);
        assertFalse(UpdateChecker.updateRunning);
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(context).getString("minver", null));

        Robolectric.buildActivity(Screen.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This app is outdated. Please update to the latest version.",
            shadowOf(dialog).getMessage().toString());
    }
}
