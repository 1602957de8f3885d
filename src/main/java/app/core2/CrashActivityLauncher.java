/*
 * Starts the crash-reporting activity from the application context in a new task that stays out of
 * the recents list.
 */
package app.core2;

import android.content.Intent;

import cmn.ExCatchActivity;

import app.context.AppContext;

public class CrashActivityLauncher implements Runnable {
    @Override
    public void run() {
        Intent intent = new Intent(AppContext.getContext(), ExCatchActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        AppContext.getContext().startActivity(intent);
    }
}
