package app.lists;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import app.context.AppContext;
import app.core2.AppBrainPrefs;
import app.core2.AppProperties;
import app.core2.BackgroundTask;
import app.core2.CrashReporter;
import app.core2.InitTask;

import app.login.LoginManager;

import com.appspot.swisscodemonkeys.apps.account.CreateAccountActivity;
import com.zalnonex.login.PasswordAndSocialLoginActivity;

import net.rpc.RpcClient;

/**
 * Base of the Application: sets the app context, keeps the traces of crashes and offers them at the
 * next start (CrashReporter), loads the "ab" preference stores in the
 * background (InitTask, which also starts Experiments), creates the AppProperties and the RPC
 * clients, then sets up the login system (LoginManager) on them.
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
    // Set first; ServerConfig's resolver reads the context through AppContext.getContext.
    AppContext.context = this;
    CrashReporter.install();
    // No library manifest is merged, so WorkManager's start-up provider never runs: start it here
    // (once a process; a later Application in the same process, as in tests, finds it started).
    try {
      WorkManager.initialize(this, new Configuration.Builder().build());
    } catch (IllegalStateException alreadyStarted) {
    }
    // Until InitTask is done, readers of the stores wait and queued work is held back.
    AppBrainPrefs prefs = AppBrainPrefs.getInstance();
    // Set before the task is queued, so InitTask never runs while the state is still the old one.
    prefs.initState = AppBrainPrefs.InitState.INITIALIZING;
    BackgroundTask.threadPool.execute(new InitTask(prefs));
    AppProperties.instance = new AppProperties(0, false);
    // Runs after CrashReporter.install, so traces kept from the last start are offered now.
    CrashReporter.checkTraces();
    secureClient = RpcClient.fromSettings(this, "secureRpcServer", "https://developers.apphub.example");
    insecureClient = RpcClient.fromSettings(this, "insecureRpcServer", "http://www.apphub.example");
    // messageCache and insecureClient are the same object.
    messageCache = insecureClient;
    // Last: the login config reads the clients made just above.
    LoginManager.initialize(createLoginConfig());
  }

  /**
   * The login setup: both RPC clients, the browser login server derived from the secure client's
   * server, the sign-in screen (mainActivity) and the screen that completes a new account
   * (loginActivity).
   */
  public LoginManager.Config createLoginConfig() {
    LoginManager.Config config = new LoginManager.Config(this);
    config.secureClient = secureClient;
    config.insecureClient = insecureClient;
    // Reads secureClient, so this must run after the clients are made; before that it throws
    // NullPointerException.
    config.clientConfig = secureClient.settings.urls;
    config.mainActivity = PasswordAndSocialLoginActivity.class;
    config.loginActivity = CreateAccountActivity.class;
    return config;
  }
}
