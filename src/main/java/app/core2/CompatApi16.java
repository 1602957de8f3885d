/*
 * Adds API 16 behaviour: notifications are built through the overridable notification builder
 * factory, and backgrounds are set with the non-deprecated View method.
 */
package app.core2;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompatApi16 extends CompatApi14 {

    @Override
    public Notification createNotification(Context context, String channelId, String title,
            String text, PendingIntent intent) {
        // The builder comes from createNotificationBuilder, which the API 26 subclass overrides so
        // the channel id is applied. Here channelId goes only to that factory.
        Notification.Builder builder = createNotificationBuilder(context, channelId);
        builder
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(intent);
        return builder.build();
    }

    @SuppressWarnings("deprecation")
    @Override public void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
