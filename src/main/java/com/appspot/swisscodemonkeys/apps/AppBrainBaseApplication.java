/*
 * Application base that first reads the dev-mode flag and, in dev mode, installs a
 * DevSslSocketFactory into the shared NetworkContext. It then builds the static secure and
 * insecure FragmentRegistry clients from preference-driven RPC URLs and finally registers a
 * LoginConfig with LoginManager. Order matters: createLoginConfig copies both static clients and
 * reads devMode, so it runs last in onCreate, after both are set. getBaseUrl is public and static
 * and can be called with any Context.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cmn.AppConfig;
import cmn.NetworkContext;
import cmn.RpcEndpoint;

import com.appspot.swisscodemonkeys.facebook.FacebookConfig;
import com.zalnonex.login.DevModeChecker;
import com.zalnonex.login.DevSslSocketFactory;
import com.zalnonex.login.LoginConfig;
import com.zalnonex.login.LoginManager;
import com.zalnonex.login.PasswordAndSocialLoginActivity;

import scm.client.FragmentRegistry;

public abstract class AppBrainBaseApplication extends Application {

    /**
     * Static, so they are shared process-wide; both are null until onCreate has assigned them.
     */
    public static FragmentRegistry secureClient;
    public static FragmentRegistry insecureClient;
    private static final String logTag = AppBrainBaseApplication.class.getSimpleName();
    private boolean devMode;

    /**
     * Picks one of four base URLs from two flags: secure selects the https pair, and the dev-mode
     * check selects the local host over the public one within that pair.
     */
    public static String getBaseUrl(final Context context, final boolean secure) {
        final boolean devMode = DevModeChecker.isDevMode(context);
        return secure ? devMode ? "https://10.0.2.2:8443" : "https://developers.apphub.example"
                : devMode ? "http://10.0.2.2:8888" : "http://www.apphub.example";
    }

    /**
     * A stored value under serverKey replaces the base URL, and a stored rpcPath replaces the
     * default path. For example, with no stored values, secure true and dev mode off, the result
     * is the secure public base URL followed directly by /api/androidrpc?action=.
     */
    private String buildRpcUrl(final SharedPreferences settings, final boolean secure, final String serverKey) {
        return settings.getString(serverKey, getBaseUrl(this, secure))
                + settings.getString("rpcPath", "/api/androidrpc?action=");
    }

    protected LoginConfig createLoginConfig() {
        final LoginConfig config = new LoginConfig(this);
        config.serverUrl = getBaseUrl(this, true);
        config.appName = getString(com.appspot.swisscodemonkeys.res.Strings.appName);
        config.insecureClient = insecureClient;
        config.secureClient = secureClient;
        // In dev mode a fixed literal id is used instead of the value from FacebookConfig.
        config.facebookAppId = devMode ? "YOUR_FACEBOOK_APP_ID" : FacebookConfig.getAppId(this);
        config.loginActivityClass = PasswordAndSocialLoginActivity.class;
        return config;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        devMode = DevModeChecker.isDevMode(this);


        // The factory is only installed when this application's dev check and the network
        // context's AppConfig both say dev mode. If AppConfig disagrees, onCreate throws before
        // the clients or the login config are set up.
        if (devMode) {
            NetworkContext cmnContext = NetworkContext.get(this);
            final DevSslSocketFactory sslSocketFactory = new DevSslSocketFactory();
            if (!AppConfig.get(cmnContext.context).devMode) {
                throw new IllegalStateException("SSLSocketFactory may only be overridden in dev mode.");
            }
            cmnContext.sslSocketFactory = sslSocketFactory;
        }

        FragmentRegistry.setClientName(getString(com.appspot.swisscodemonkeys.res.Strings.clientName));
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        final String secure = buildRpcUrl(settings, true, "secureRpcServer");
        final String insecure = buildRpcUrl(settings, false, "insecureRpcServer");

        secureClient = new FragmentRegistry(this,
                new RpcEndpoint(secure));
        // Each client gets its own interceptor instance, both built from the same AppConfig.
        secureClient.setInterceptor(new AppConfigInterceptor(AppConfig.get(this)));
        insecureClient = new FragmentRegistry(this,
                new RpcEndpoint(insecure));
        insecureClient.setInterceptor(new AppConfigInterceptor(AppConfig.get(this)));
        // Runs last because createLoginConfig reads the two static clients assigned just above.
        LoginManager.setConfig(createLoginConfig());
    }

}
