/*
 * Supports notification channels on API 26 and later: it creates channels and returns notification
 * builders tied to a channel id.
 */
package app.core2;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.O)
public class CompatApi26 extends CompatApi20 {

    /**
     * Creates a notification channel with the given id, name, description and importance.
     */
    @Override
    public void createNotificationChannel(Context context, String targetId, String targetTitle, String targetDescription, int importance) {
        NotificationChannel channel = new NotificationChannel(
                targetId, targetTitle, importance);
        channel.setDescription(targetDescription);
        NotificationManager notifManager =
                context.getSystemService(NotificationManager.class);
        // If a channel with the same id already exists, Android updates its name and description
        // and does not create a second one.
        notifManager.createNotificationChannel(channel);
    }

    @Override
    public android.app.Notification.Builder createNotificationBuilder(Context context, String targetId) {
        // On API 26 and later the channel id must be given to the builder, or the notification is
        // not shown.
        return new android.app.Notification.Builder(context, targetId);
    }
}
