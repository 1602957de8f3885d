/*
 * Creates the app's low-importance notification channel and keeps the application context in a
 * lazily built singleton. loadIcons fetches two bitmaps asynchronously into an ImagePair and
 * counts a shared latch down once for each image.
 */
package renvaren.notifications;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationManagerCompat;

import app.core2.ImageLoader;
import app.core2.PlatformSupport;

import app.res2.StringIds;

import java.util.concurrent.CountDownLatch;

public class NotificationHelper {
  public static NotificationHelper instance;

  public Context context;

  /**
   * Creates the "renvaren" notification channel at low importance whenever an instance is built.
   */
  public NotificationHelper(Context appContext) {
    this.context = appContext;
    PlatformSupport.getInstance().createNotificationChannel(
            appContext, "renvaren", appContext.getString(StringIds.channel_name),
            appContext.getString(StringIds.channel_description),
            NotificationManagerCompat.IMPORTANCE_LOW);
  }

  public static synchronized NotificationHelper getInstance(Context context) {
    if (instance == null) {
      // Stores the application context so the singleton does not keep an activity alive; the first
      // caller's context is the one kept.
      instance = new NotificationHelper(context.getApplicationContext());
    }
    return instance;
  }

  public static class ImagePair {
    public String[] names = new String[2];
    public Bitmap[] bitmaps = new Bitmap[2];
  }

  /**
   * Fills slot 0 from iconUrlA and slot 1 from iconUrlB, whatever the argument order suggests;
   * each callback counts the latch down once, so a latch created with count 2 reaches zero only
   * after both have arrived.
   */
  public static void loadIcons(String iconUrlA, final ImagePair d, final CountDownLatch latch,
                               String iconUrlB) {
    ImageLoader imageLoader = ImageLoader.getInstance();
    imageLoader.load(iconUrlA, bitmap -> {
      d.bitmaps[0] = bitmap;
      latch.countDown();
    });
    imageLoader.load(iconUrlB, bitmap -> {
      d.bitmaps[1] = bitmap;
      latch.countDown();
    });
  }
}
