/*
 * Abstract intent service that handles three C2DM actions on its worker thread: registration
 * results, incoming messages and registration retries. A registration result does one of three
 * things: it clears the stored registration, schedules a retry with a doubling backoff when the
 * service was unavailable, or stores the new registration id in shared preferences. Incoming
 * messages go to the subclass's handleMessage. Retry intents call the registrar again with the
 * sender id given to the constructor.
 */
package com.appspot.swisscodemonkeys.cd2m;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import cmn.PrefsHelper;

import java.io.IOException;

/**
 * Base class for C2D message receiver.
 */
public abstract class C2DMBaseReceiver extends IntentService {
    /**
     * Passed to C2DMRegistrar.register when a RETRY intent arrives.
     */
    private final String senderId;

    /**
     * Subclasses pass the sender id to this constructor.
     *
     * @param senderId the sender id used when retrying the registration.
     */
    public C2DMBaseReceiver(String senderId) {
        // senderId is used as base name for threads, etc.
        super(senderId);
        this.senderId = senderId;
    }

    /**
     * Called when a cloud message has been received.
     */
    protected abstract void handleMessage(Context context, Intent intent);

    /**
     * Final so subclasses only supply handleMessage; actions other than the three checked below
     * are ignored.
     */
    @Override
    public final void onHandleIntent(Intent intent) {
        Context context = getApplicationContext();
        if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
            String registrationId = intent.getStringExtra("registration_id");
            String error = intent.getStringExtra("error");
            String removed = intent.getStringExtra("unregistered");

            if (Log.isLoggable("C2DM", Log.DEBUG)) {
                String debugLog = "dmControl: registrationId = " + registrationId +
                        ", error = " + error + ", removed = " + removed;
            }

            // An unregistered extra takes precedence over error and success: the stored
            // registration is cleared and nothing else happens.
            if (removed != null) {
                C2DMRegistrar.clearRegistration(context);
            } else if (error != null) {
                // we are not registered, can try again
                C2DMRegistrar.clearRegistration(context);
                // Registration failed
                Log.e("C2DM", "Registration error " + error);
                // Only SERVICE_NOT_AVAILABLE schedules a retry; any other error just leaves the
                // registration cleared.
                if ("SERVICE_NOT_AVAILABLE".equals(error)) {
                    // Backoff in milliseconds, starting at 30000 when none is stored; each failure
                    // doubles it, so successive retries wait 30 s, 60 s, 120 s and so on.
                    long backoff = context.getSharedPreferences("com.google.android.c2dm", MODE_PRIVATE)
                            .getLong("backoff", 30000L);

                    String debugLog = "Scheduling registration retry, backoff = " + backoff;

                    Intent retryIntent = new Intent("com.google.android.c2dm.intent.RETRY");
                    // Request code 0 and no flags give every failure an equivalent PendingIntent,
                    // so setting a new alarm replaces one still pending.
                    PendingIntent retryPIntent = PendingIntent.getBroadcast(context,
                            0 /*requestCode*/, retryIntent, 0 /*flags*/);

                    AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    // ELAPSED_REALTIME counts from boot and does not wake the device, so the retry
                    // fires at or after the backoff once the device is awake.
                    am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + backoff, retryPIntent);

                    // Next retry should wait longer.
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.google.android.c2dm", MODE_PRIVATE)
                            .edit();
                    // The doubled value is what the next SERVICE_NOT_AVAILABLE error reads, e.g.
                    // 30000 becomes 60000.
                    editor.putLong("backoff", backoff * 2);
                    PrefsHelper.getInstance().save(editor);
                }
            } else {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // registration succeeded
                    SharedPreferences.Editor editor = context.getSharedPreferences("com.google.android.c2dm", MODE_PRIVATE).edit();
                    // Neither removed nor error was present, so the id is saved under
                    // dm_registration in the same preferences file that holds the backoff.
                    editor.putString("dm_registration", registrationId);
                    PrefsHelper.getInstance().save(editor);
                } catch (IOException e) {
                    Log.e("C2DM", "Registration error " + e.getMessage());
                }
            }
        } else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
            // Message intents are passed unchanged to the subclass, together with the application
            // context rather than the service itself.
            handleMessage(context, intent);
        } else if (intent.getAction().equals("com.google.android.c2dm.intent.RETRY")) {
            // retry the registration after a registration error
            C2DMRegistrar.register(context, senderId);
        }
    }
}
