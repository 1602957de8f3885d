/*
 * Keeps the push registration token in the default shared preferences in step with an enabled
 * flag. setEnabled stores the flag and posts a refresh on the main thread. refreshIfNeeded starts
 * a background registration when enabled and the token is missing, more than three days old or
 * from another app version. It also starts one when disabled while a token is still stored.
 * register, run by that task, gives up and disables pushes without Google Play services; when
 * enabled it fetches the Firebase instance token and stores it.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import app.core2.AppProperties;
import app.core2.BackgroundTask;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;

public class GcmRegistrar {
    /**
     * 1000 * 3600 * 24 * 3 = 259,200,000 ms, three days, which fits in an int.
     */
    private static final int REGISTRATION_EXPIRY_TIME_MS = 1000 * 3600 * 24 * 3;
    public final Context appContext;
    public final SharedPreferences prefs;
    /**
     * Created on the first getInstance call with that call's context; later contexts are ignored.
     */
    public static GcmRegistrar instance;
    /**
     * Volatile so a run on a background thread is seen by the next call to register on another
     * thread.
     */
    public volatile boolean registering;
    public String enabledKey = "gcm_enabled";
    public final Handler handler = new Handler(Looper.getMainLooper());

    public GcmRegistrar(Context c) {
        this.appContext = c.getApplicationContext();
        this.prefs = PreferenceManager.getDefaultSharedPreferences(c);
    }

    public synchronized static GcmRegistrar getInstance(Context context) {
        if (instance == null)
            instance = new GcmRegistrar(context);
        return instance;
    }

    public synchronized void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(enabledKey, enabled).apply();
        // The refresh runs later on the main looper, after this synchronized method has returned.
        handler.post(refreshTask);
    }

    public synchronized boolean isEnabled() {
        return prefs.getBoolean(enabledKey, false);
    }

    /**
     * A null key clears the token, its version and its time together; otherwise all three are
     * written, for refreshIfNeeded to compare.
     */
    public final void saveRegistration(String key) {
        SharedPreferences.Editor e = prefs.edit();
        if (key == null) {
            e.remove("gcm_reg_key");
            e.remove("gcm_reg_key_ver");
            e.remove("gcm_reg_key_time");
        } else {
            e.putString("gcm_reg_key", key);
            e.putInt("gcm_reg_key_ver", AppProperties.getInstance().versionCode);
            e.putLong("gcm_reg_key_time", System.currentTimeMillis());
        }
        e.apply();
    }

    public void register() {
        // Without Google Play services the registration is dropped and disabled
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(appContext, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
            // apply updates the in-memory preferences at once, so the refresh posted by setEnabled
            // sees no token and starts nothing.
            saveRegistration(null);
            setEnabled(false);
            return;
        } else {
            // A run already in progress makes this call return at once.
            if (registering)
                return;
            registering = true;
        }

        boolean enabled = isEnabled();
        String regId = prefs.getString("gcm_reg_key", null);
        RegistrationResult result;
        if (enabled) {
            // We are registering
            String token = null;
            try {

                FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
                Task<InstanceIdResult> tokenResult = instance.getInstanceId();
                // Blocks until the token task finishes, so register must run off the main thread,
                // as RegisterTask runs it.
                Tasks.await(tokenResult);
                if (tokenResult.isSuccessful()) {

                    InstanceIdResult result2 = tokenResult.getResult();
                    token = result2.getToken();
                }
            } catch (Exception ignored) {
                ignored.getMessage();
            }
            // Success means a token came back; an exception or failed task leaves success false,
            // and the stored registration is kept.
            result = new RegistrationResult(token, token != null);
        } else {
            // Registering should be disabled, so delete registration if any
            boolean success = true;
            try {
                if (!TextUtils.isEmpty(regId)) {
                    throw null;
                }
            } catch (Exception ignored) {
                ignored.getMessage();
                success = false;
            }
            result = new RegistrationResult(null, success);
        }

        // Only a successful outcome touches the stored registration.
        if (result.success)
            saveRegistration(result.token);

        registering = false;
    }

    public void refreshIfNeeded() {
        boolean enabled = isEnabled();
        String regKey = prefs.getString("gcm_reg_key", null);
        long regKeyTime = prefs.getLong("gcm_reg_key_time", 0);
        // Any token stored before this instant is expired; for a token stored four days ago,
        // regKeyTime < minTime holds.
        long minTime = System.currentTimeMillis() - REGISTRATION_EXPIRY_TIME_MS;
        int regKeyVer = prefs.getInt("gcm_reg_key_ver", 0);
        int curVersionCode = AppProperties.getInstance().versionCode;

        if (enabled) {
            // We are registering
            boolean expired = regKey == null || regKeyTime < minTime || curVersionCode != regKeyVer;
            if (expired) {
                // No key, an old key, or one from another app version
                // Update key
                new RegisterTask().execute(new Object[0]);
            }
        } else {
            // Registering should be disabled, so unregister if necessary
            boolean keyExisted = regKey != null;
            if (keyExisted) {
                // Key exists, so delete key
                // Remove key
                new RegisterTask().execute(new Object[0]);
            }
        }
    }

    public static class RegistrationResult {
        public final String token;
        public final boolean success;

        public RegistrationResult(String token, boolean success) {
            this.token = token;
            this.success = success;
        }
    }

    /**
     * Inner class, so the background work calls the enclosing registrar's register.
     */
    public class RegisterTask extends BackgroundTask {

        @Override
        public Object doInBackground2(Object[] args) {
            register();
            return null;
        }
    }

    /**
     * Posted by setEnabled; it runs refreshIfNeeded on the main looper, which hands any
     * registration to a RegisterTask.
     */
    public final Runnable refreshTask = () -> {
        handler.removeCallbacks(this::refreshIfNeeded);
        refreshIfNeeded();
    };
}
