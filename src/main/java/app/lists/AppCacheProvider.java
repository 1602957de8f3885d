package app.lists;

import android.app.Application;

import app.context.AppContext;
import app.core2.AppBrainPrefs;
import app.core2.AppProperties;
import app.core2.BackgroundTask;
import app.core2.InitTask;

import net.rpc.RpcClient;

/**
 * Base of the Application: sets the app context, loads the "ab" preference stores in the
 * background (InitTask, which also starts Experiments), creates the AppProperties and the RPC
 * clients.
 */
public class AppCacheProvider extends Application {
  /**
   * The RPC clients of the secure (https) and the plain server, from the settings secureRpcServer,
   * insecureRpcServer and rpcPath; the app's data requests go through the plain one.
   */
  public static RpcClient secureClient;
  public static RpcClient insecureClient;
  public static RpcClient messageCache;

  @Override
  public void onCreate() {
    super.onCreate();
    AppContext.context = this;
    // Until InitTask is done, readers of the stores wait and queued work is held back.
    AppBrainPrefs prefs = AppBrainPrefs.getInstance();
    prefs.initState = AppBrainPrefs.InitState.INITIALIZING;
    BackgroundTask.threadPool.execute(new InitTask(prefs));
    AppProperties.instance = new AppProperties(0, false);
    secureClient = RpcClient.fromSettings(this, "secureRpcServer", "https://developers.apphub.example");
    insecureClient = RpcClient.fromSettings(this, "insecureRpcServer", "http://www.apphub.example");
    messageCache = insecureClient;
  }
}
