package stub.server;

import android.preference.PreferenceManager;

import app.core2.AppBrainPrefs;
import app.core2.PrefEditor;
import app.data.CacheAccessor;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server on loopback ports and points the app's RPC clients at it through the
 * settings secureRpcServer, insecureRpcServer and browserBackendServer (the clients read them on
 * every call), and the other servers through their ab_pref_int settings: the ad SDK's, the
 * detector's, the install tracking events' and the update ping's.
 */
public class ServerRule extends ExternalResource {
  public StandInServer server;

  @Override
  protected void before() throws Exception {
    // Port 0 lets the system pick free ports, so tests never wait for a fixed port.
    server = new StandInServer("127.0.0.1", 0, 0);
    server.start();
    // commit() stores the URLs before the test's first RPC.
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("secureRpcServer", server.httpsUrl())
        .putString("insecureRpcServer", server.httpUrl())
        .putString("browserBackendServer", server.httpsUrl())
        .commit();
    // The Application loads ab_pref_int in the background.
    for (int i = 0; i < 500 && AppBrainPrefs.getInstance().initState != AppBrainPrefs.InitState.INITIALIZED; i++) {
      Thread.sleep(10);
    }
    String base = server.httpUrl();
    // Written after loading, so the background load cannot overwrite these URLs.
    PrefEditor servers = new PrefEditor(AppBrainPrefs.getInstance().getIntPrefs());
    servers.putString("server_api", base + "/api/sdk?action=");
    servers.putString("server_ow", base + "/offerwall/");
    servers.putString("server_ow_nps", base + "/offerwall/nps/");
    servers.putString("server_debuglog", base + "/api/stats?action=");
    servers.putString("server_detector", base + "/api/detect/");
    servers.putString("server_events", base + "/api/event/");
    // The update ping takes the bare base, with no path.
    servers.putString("server_ping", base);
    servers.apply();
    // The accessor keeps the client of the Application it first saw; each test has a new one.
    CacheAccessor.instance = null;
  }

  @Override
  protected void after() {
    // Frees the ports before the next test starts its own server.
    server.stop();
  }
}
