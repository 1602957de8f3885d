package app.core2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

/**
 * Loads images for views and callbacks, merging concurrent requests for the same url into one
 * fetch. All map access is guarded by this instance's lock.
 */
public class ImageLoader {

  public static ImageLoader instance;

  public final Map<String, List<ImageView>> pendingViews =
      new HashMap<String, List<ImageView>>();
  public final Map<String, List<Callback<Bitmap>>> pendingCallbacks =
      new HashMap<String, List<Callback<Bitmap>>>();
  /**
   * Weak keys so views that are gone do not stay in memory; the value is the latest url asked for
   * that view, so a slow older load does not overwrite a newer one.
   */
  public final Map<ImageView, String> viewUrls =
      new WeakHashMap<ImageView, String>();

  public Cache<String, Bitmap> memoryCache;
  public final Bitmap emptyBitmap;

  public final ByteDownloader diskCache;
  public Drawable placeholder;
  public int minPixels;

  public ImageLoader() {
    // Shared marker for a failed url; checked by identity in the memory cache so failures are not
    // retried.
    emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    memoryCache = new SoftCache<String, Bitmap>(100);
    diskCache = new ByteDownloader();
  }

  public static synchronized ImageLoader getInstance() {
    if (null == instance) {
      instance = new ImageLoader();
    }
    return instance;
  }

  public synchronized void clearMemoryCache() {
    memoryCache.clear();
  }

  public synchronized void initDiskCache(Context context) {
    initDiskCache(context, (1 << 20));
  }

  public synchronized void initDiskCache(Context context, int maxDiskCacheSize) {
    // If we are on API<19, external storage requires the permission.
    // On API>=19, we can access it in any case, so no need to check permission.
    File file = null;
    // Below API 19 the external cache needs the write permission; without it the internal cache is
    // used instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT
        && context.checkCallingOrSelfPermission(Manifest.permission
        .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      // record no file
    } else {
      file = context.getExternalCacheDir();
    }
    if (file == null) {
      // make sure we have a minimum size in the internal cache
      if (maxDiskCacheSize < (2 << 20)) {
        maxDiskCacheSize = 2 << 20;
      }
      file = context.getCacheDir();
    }
    File cacheDir = new File(file, "imagedl");
    diskCache.cache = new DiskCache<>(cacheDir, -1, maxDiskCacheSize, 7);
  }

  public synchronized void resetMemoryCache() {
    memoryCache = new LruCache<String, Bitmap>(100);
  }

  public synchronized void load(ImageView imageView, String url) {
    load(imageView, url, 0, false, false, null, null);
  }

  /**
   * Loads the given url, and asynchronously sets it into the ImageView once
   * done, and shows the placeholder resource in the meantime.
   */
  public synchronized void load(ImageView imageView, String url,
      int placeholderResource) {
    load(imageView, url, placeholderResource, false, false, null, null);
  }

  public synchronized void load(String url, final Callback<Bitmap> callback) {
    load(null, url, 0, false, false, callback, null);
  }

  /**
   * Loads an image for an imageview. This has an additional callback option
   * that is called once the image is either loaded, or if the image failed
   * to load.
   */
  public synchronized void load(ImageView imageView, String url,
      Callback<Bitmap> callback) {
    load(imageView, url, 0, false, false, callback, null);
  }

  /**
   * Loads an image for an imageview. This has an additional flag that will
   * make the image view invisible if the image can not be loaded.
   */
  public synchronized void load(ImageView imageView, String url,
      boolean hideOnFailure) {
    load(imageView, url, 0, hideOnFailure, false, null, null);
  }

  /**
   * A combination of {@link #load(ImageView, String, boolean)} and
   * {@link #load(ImageView, String, Callback)}.
   */
  public synchronized void load(ImageView imageView, String url,
      boolean hideOnFailure, Callback<Bitmap> callback) {
    load(imageView, url, 0, hideOnFailure, false, callback, null);
  }

  /**
   * Loads the given url, and asynchronously sets it into the ImageView once
   * done, and shows the placeholder resource in the meantime.
   * Alternatively, a callable can be passed that allows custom loading from
   * a different source.
   */
  public synchronized void load(ImageView imageView, String url,
      int placeholderResource, Callable<Bitmap> runnable) {
    load(imageView, url, placeholderResource, false, false, null, runnable);
  }

  /**
   * Must be called on the UI thread.
   *
   * @param url            The url to the image.
   * @param placeholderRes A placeholder image to be shown while image is loading.
   * @param cloak          If loading fails, should the ImageView be hidden?
   * @param fadeIn         Should the image be faded in?
   * @param callback       A callback to be called with the bitmap once the
   *                       loading is complete.
   * @param run            Optional loader used instead of downloading the url.
   */
  public synchronized void load(final ImageView imageView, final String url,
      int placeholderRes,
      final boolean cloak, final boolean fadeIn, Callback<Bitmap> callback,
      final Callable<Bitmap> run) {
    // The maps and views are touched here without further checks, so calls off the UI thread are
    // rejected.
    if (!UiUtils.isOnUiThread()) {
      throw new IllegalStateException("Call imagedownloader on the UI thread only.");
    }
    if (placeholderRes != 0 && imageView != null) {
      imageView.setImageResource(placeholderRes);
      imageView.setVisibility(View.VISIBLE);
    }
    // Keep track of the latest url requested for this imageview.
    if (imageView != null) {
      // Recorded before the empty-url return so this view stops accepting results from any earlier
      // url.
      viewUrls.put(imageView, url);
    }

    if (TextUtils.isEmpty(url)) {
      if (callback != null) {
        callback.onResult(null);
      }
      return;
    }

    Bitmap bm = memoryCache.get(url);
    if (null != bm) {
      // A cached emptyBitmap means an earlier load failed; callers get null and the view may be
      // hidden.
      if (bm != emptyBitmap) {
        if (imageView != null) {
          imageView.setVisibility(View.VISIBLE);
          imageView.setImageBitmap(bm);
        }
        if (callback != null) {
          callback.onResult(bm);
        }
      } else {
        if (cloak && imageView != null) {
          imageView.setVisibility(View.GONE);
        }
        if (callback != null) {
          callback.onResult(null);
        }
      }
      // We already displayed this.
      if (imageView != null) {
        viewUrls.remove(imageView);
      }
      return;
    }

    // Callbacks are queued even when a fetch is already running, so each one is called exactly
    // once on delivery.
    if (callback != null) {
      List<Callback<Bitmap>> pendingCallbacksList = pendingCallbacks.get(url);
      if (pendingCallbacksList == null) {
        pendingCallbacksList = new ArrayList<Callback<Bitmap>>();
        pendingCallbacks.put(url, pendingCallbacksList);
      }
      pendingCallbacksList.add(callback);
    }

    List<ImageView> pendingViewsList = pendingViews.get(url);
    // A list already present means a fetch for this url is in flight; this request just joins it.
    if (null != pendingViewsList) {
      if (imageView != null) {
        pendingViewsList.add(imageView);
      }
      return;
    }

    pendingViewsList = new ArrayList<ImageView>();
    if (imageView != null) {
      pendingViewsList.add(imageView);
    }
    // Registered before starting the fetch so later requests for the same url join it rather than
    // fetch again.
    pendingViews.put(url, pendingViewsList);

    if (run != null) {
      new BackgroundTask<Void, Void, Bitmap>() {
        @Override
        public Bitmap doInBackground2(Void... params) {
          try {
            return run.call();
          } catch (Exception e) {
            new StringBuilder("Exception fetching ")
                .append(url)
                .append(": ")
                .append(e)
                .toString();
            return null;
          }
        }

        @Override
        public void onPostExecute(Bitmap result) {
          deliverBitmap(result, url, cloak, fadeIn);
        }

      }.execute();
    } else {
      diskCache.load(url, new Callback<ByteDownloader.DownloadResult>() {
        @Override
        public void onResult(ByteDownloader.DownloadResult result) {
          Bitmap bitmap = null;
          // Null result or bytes, or a decode failure, all end in deliverBitmap with null, which
          // caches the failure.
          if (result == null || result.bytes == null) {
            bitmap = null;
          } else {
            try {
              bitmap = BitmapFactory.decodeStream(
                  new ByteArrayInputStream(result.bytes));
            } catch (OutOfMemoryError e) {
              bitmap = null;
              // Do one gc, so at least the next call might work.
              System.gc();
            } catch (Exception e) {
              bitmap = null;
              new StringBuilder("Exception fetching ")
                  .append(url)
                  .append(": ")
                  .append(e)
                  .toString();
            }
          }
          deliverBitmap(bitmap, url, cloak, fadeIn);
        }
      });
    }
  }

  public final synchronized void deliverBitmap(Bitmap bitmap, String url, boolean cloak, boolean
      fadeIn) {
    if (null == bitmap) {
      // Got an empty bitmap, put in the cache to not try again.
      memoryCache.put(url, emptyBitmap);
      List<ImageView> imageViewList = pendingViews.get(url);
      if (imageViewList != null) {
        for (ImageView imageView : imageViewList) {
          // Only views whose latest request is still this url are changed; views reused for
          // another url are left alone.
          if (null != imageView && url.equals(viewUrls.get(imageView))) {
            if (cloak) {
              imageView.setVisibility(View.GONE);
            }
            viewUrls.remove(imageView);
          }
        }
      }
      List<Callback<Bitmap>> callbackList = pendingCallbacks.get(url);
      if (callbackList != null) {
        for (Callback<Bitmap> callback : callbackList) {
          try {
            callback.onResult(null);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
      // Pending entries are removed last so every waiter is served even if one callback throws.
      pendingViews.remove(url);
      pendingCallbacks.remove(url);
      return;
    }
    if (minPixels == 0) {
      // Only bitmaps no larger than 160x160 dp are kept in memory, e.g. at 3x density 480*480 =
      // 230400 pixels.
      minPixels = DensityUtils.dpToPx(160.0f) * DensityUtils.dpToPx(160.0f);
    }
    if (bitmap.getWidth() * bitmap.getHeight() <= minPixels) {
      memoryCache.put(url, bitmap);
    }
    List<ImageView> imageViewList = pendingViews.get(url);
    if (imageViewList != null) {
      for (ImageView imageView : imageViewList) {
        if (null != imageView && url.equals(viewUrls.get(imageView))) {
          viewUrls.remove(imageView);
          imageView.setVisibility(View.VISIBLE);
          if (fadeIn) {
            // A transparent drawable is the fade start when no placeholder was set.
            if (placeholder == null) {
              placeholder = new ColorDrawable(0);
            }
            TransitionDrawable transition = new TransitionDrawable(
                new Drawable[] {
                    placeholder, new BitmapDrawable(imageView.getResources(), bitmap)
                });
            imageView.setImageDrawable(transition);
            transition.startTransition(200);
          } else {
            imageView.setImageBitmap(bitmap);
          }
        }
      }
    }
    List<Callback<Bitmap>> callbackList = pendingCallbacks.get(url);
    if (callbackList != null) {
      for (Callback<Bitmap> callback : callbackList) {
        try {
          callback.onResult(bitmap);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    pendingViews.remove(url);
    pendingCallbacks.remove(url);
  }
}
