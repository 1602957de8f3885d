/*
 * Process-wide holder of login settings and session access. initialize builds the single instance
 * from a Config, requires the secure RPC client to use HTTPS and adds a session-sync handler to
 * each client. getInstance throws until initialize has run. Session queries and logout go through
 * a SessionStore built in the constructor. startLogin launches the main activity with caller
 * parameters as extras, and fetchAccountStatus sends a signed request over the secure client.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core2.HttpRequestConfig;
import app.core2.UiUtils;

import app.resources.Strings;
import app.resources.proto.StoredAccountStatus;
import app.resources.proto.AccountStatusResponse;
import app.resources.proto.FetchAccountStatusRequest;
import app.resources.proto.SignedAccount;

import net.rpc.RpcCallback;
import net.rpc.RpcClient;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LoginManager {
  public static LoginManager instance;
  
  /**
   * Picks which of the two RPC clients and stored signatures apply; logout clears the signature
   * for each value.
   */
  public static enum Transport {
    SECURE,
    INSECURE,
  }
  
  public final Context appContext;
  public final SessionStore storage;

  public final HttpRequestConfig clientConfig;
  public final String scheme;
  public final Provider provider;
  public final Map<BaseLoginActivity.LoginType, Set<String>> scopesByType;
  public final Class<? extends Activity> loginActivity;
  public final Class<? extends Activity> mainActivity;

  public final RpcClient secureClient;
  public final RpcClient insecureClient;

  /**
   * Settings passed to initialize. Its constructor fills only appContext, prefs and the default
   * scopes, so the caller must set clientConfig, mainActivity, both RPC clients and, while
   * useDefaultActivity is true, loginActivity, or the LoginManager constructor throws.
   */
  public static class Config {
    public final SharedPreferences prefs;
    public final Context appContext;
    public HttpRequestConfig clientConfig;
    public Provider provider = new DefaultProvider();

    // When true, loginActivity must be set.
    public boolean useDefaultActivity = true;
    public Class<? extends Activity> loginActivity;
    public Class<? extends Activity> mainActivity;

    public Map<BaseLoginActivity.LoginType, Set<String>> scopesByType;
    
    public RpcClient secureClient;
    public RpcClient insecureClient;
    
    public Config(Context appContext) {
      // LOGIN and SIGNUP share one immutable set of the three scope codes that SocialLoginActivity
      // checks, and the map itself is wrapped read-only.
      Map<BaseLoginActivity.LoginType, Set<String>> scopesByType = new HashMap();
      Set<String> allScopes = Collections.unmodifiableSet(
          new HashSet<String>(Arrays.asList("f", "g_o", "t")));
      scopesByType.put(BaseLoginActivity.LoginType.LOGIN, allScopes);
      scopesByType.put(BaseLoginActivity.LoginType.SIGNUP, allScopes);
      this.scopesByType = Collections.unmodifiableMap(scopesByType);
      this.appContext = appContext.getApplicationContext();
      this.prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
    }
  }

  /**
   * Synchronized together with getInstance; a second call throws instead of replacing the
   * instance.
   */
  public static synchronized void initialize(Config config) {
    if (LoginManager.instance != null) {
      throw new IllegalStateException("login system already initialized");
    }
    LoginManager.instance = new LoginManager(config);
    if (config == null) throw null;
    if (instance.secureClient.settings.endpoint.isHttps != true) {
      throw new IllegalStateException("Secure rpc client does not use https");
    }
    instance.secureClient.handlers.add(new SessionSyncHandler(config.appContext, Transport.SECURE));
    instance.insecureClient.handlers.add(new SessionSyncHandler(config.appContext, Transport.INSECURE));
  }

  public static synchronized LoginManager getInstance() {
    if (LoginManager.instance == null) {
      throw new IllegalStateException("login system not initialized");
    }
    return LoginManager.instance;
  }

  public SignedAccount getClient(Transport transport) {
    return this.storage.buildSignedAccount(transport);
  }

  public StoredAccountStatus getAccount() {
    return storage.loadAccount();
  }

  /**
   * Depends only on a stored account id; hasValidAccount adds the check on the stored status, and
   * a missing status counts as invalid.
   */
  public boolean isLoggedIn() {
    return storage.getAccountId() != null;
  }

  public boolean hasValidAccount() {
    if (!isLoggedIn()) return false;
    StoredAccountStatus acc = storage.loadAccount();
    if (provider == null) throw null;
    return acc != null && acc.getValid();
  }

  /**
   * All keys are removed in one editor; apply updates memory at once and writes in the background.
   * Listeners are then notified on the UI thread.
   */
  public void logout() {
    SharedPreferences.Editor editor = storage.prefs.edit();
    for (Transport transport : Transport.values()) {
      editor.remove(storage.signatureKey(transport));
    }
    editor.remove("account_id");
    editor.remove("account_status");
    editor.remove("store_time");
    editor.remove("login_sid");
    editor.apply();
    UiUtils.runOnUiThread(storage.notifyListeners);
  }

  /**
   * Does nothing when a valid account exists. The activity is started from the application
   * context, which needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP with SINGLE_TOP reuses an existing
   * instance. A null outParams becomes a fresh ParamsHolder, and the auto extra is written after
   * its entries.
   */
  public void startLogin(ParamsHolder outParams, String auto) {
    if (hasValidAccount()) return;
    if (outParams == null) {
      outParams = new ParamsHolder();
    }
    Intent i = new Intent(appContext, mainActivity);
    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
        | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    for (Map.Entry<String, String> entry : outParams.params.entrySet()) {
      i.putExtra(entry.getKey(), entry.getValue());
    }
    i.putExtra("auto", auto);
    appContext.startActivity(i);
  }

  public static class Timestamp {
    public final long millis;

    public Timestamp(long millis, StoredAccountStatus acc) {
      this.millis = millis;
    }
  }

  /**
   * Any missing required field throws before anything is assigned. For example, a Config with
   * useDefaultActivity left true and loginActivity null fails here. Empty login_scheme or
   * login_welcome strings are also rejected.
   */
  public LoginManager(Config config) {
    if (config.appContext == null || config.clientConfig == null
        || (config.loginActivity == null && config.useDefaultActivity)
        || config.provider == null
        || config.secureClient == null || config.insecureClient == null
        || config.mainActivity == null
        || config.scopesByType == null
        || config.scopesByType.get(BaseLoginActivity.LoginType.LOGIN) == null
        || config.scopesByType.get(BaseLoginActivity.LoginType.SIGNUP) == null) {
      throw new RuntimeException("Config is missing some fields");
    }
    if (config.appContext.getString(Strings.login_scheme).isEmpty()) {
      throw new IllegalArgumentException(
          "Please override the login_scheme string to something unique to your app.");
    }
    if (config.appContext.getString(Strings.login_welcome).isEmpty()) {
      throw new IllegalArgumentException(
          "Please override the login_welcome for your app.");
    }
    this.appContext = config.appContext.getApplicationContext();
    HttpRequestConfig.ServerUrlsBuilder urls = config.clientConfig.toBuilder();
    urls.defaultValue = "/applogin";
    urls.fallbackKey = "browserBackendServer";
    urls.fallbackValue = "loginPath";
    this.clientConfig = urls.build();
    // A saved loginUriScheme preference takes precedence over the login_scheme resource.
    this.scheme = config.prefs.getString("loginUriScheme",
        config.appContext.getString(Strings.login_scheme));
    this.storage = new SessionStore(config.appContext);
    this.loginActivity = config.loginActivity;
    this.mainActivity = config.mainActivity;
    this.provider = config.provider;
    this.secureClient = config.secureClient;
    this.insecureClient = config.insecureClient;
    this.scopesByType = config.scopesByType;
  }

  /**
   * Needs a stored account id; the request carries the secure-transport signed account and goes
   * only over secureClient.
   */
  public void fetchAccountStatus(AccountStatusCallback callback) {
    if (!isLoggedIn()) {
      throw new IllegalStateException("Not logged in.");
    }
    SignedAccount client = getClient(LoginManager.Transport.SECURE);
    FetchAccountStatusRequest request = FetchAccountStatusRequest.newBuilder().setClient(client).build();
    secureClient.call(request, "FetchAccountStatusRequest",
        AccountStatusResponse.getDefaultInstance(), callback);
  }

  /**
   * handleResult saves a response through the singleton's store, so initialize must have run
   * first.
   */
  public static class AccountStatusCallback extends RpcCallback {
    public AccountStatusCallback(Context appContext) {
      super(appContext);
    }

    public void handleResult(AccountStatusResponse response) {
      LoginManager.getInstance().storage.saveAccount(response);
    }
  }

  public static class DefaultProvider implements Provider {}

  public static interface Provider {
  }

  public static interface Action {
    public void run();
  }
}
