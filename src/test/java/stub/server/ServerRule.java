package stub.server;

import android.preference.PreferenceManager;

import app.data.CacheAccessor;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in server on loopback ports and points the app's RPC clients at it through the
 * settings secureRpcServer, insecureRpcServer and browserBackendServer (the clients read them on
 * every call).
 */
public class ServerRule extends ExternalResource {
  public StandInServer server;

  @Override
  protected void before() throws Exception {
    server = new StandInServer("127.0.0.1", 0, 0);
    server.start();
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("secureRpcServer", server.httpsUrl())
        .putString("insecureRpcServer", server.httpUrl())
        .putString("browserBackendServer", server.httpsUrl())
        .commit();
    // The accessor keeps the client of the Application it first saw; each test has a new one.
    CacheAccessor.instance = null;
  }

  @Override
  protected void after() {
    server.stop();
  }
}
