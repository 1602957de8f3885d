/*
 * Shows a long "logged out" toast through the owning sync handler's application context;
 * SessionSyncHandler posts it to the UI thread.
 */
package app.login;

import android.widget.Toast;

public class LogoutToastTask implements Runnable {

    public final SessionSyncHandler owner;

    public LogoutToastTask(SessionSyncHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.context, "You have been logged out", Toast.LENGTH_LONG).show();
    }
}
