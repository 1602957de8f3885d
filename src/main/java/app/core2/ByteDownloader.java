/*
 * Coalesces concurrent downloads of a URL: load records callbacks keyed by URL and starts a
 * DownloadTask only for the URL's first callback or a null one. The task tries the disk cache,
 * then HTTP, and may write the body back. deliverResult then removes the URL's list and runs each
 * callback.
 */
package app.core2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Exchanger;

public class ByteDownloader {
  public final Map<String, List<Callback<DownloadResult>>> callbacks = new HashMap<String, List<Callback<DownloadResult>>>();
  public DiskCache<String, byte[]> cache;

  public void load(String url, Callback<DownloadResult> callback) {
    synchronized (callbacks) {
      boolean addedToExistingRequest = false;
      // A null callback registers nothing, so it always starts its own download, even while
      // another download for the URL is in flight.
      if (callback != null) {
        List<Callback<DownloadResult>> callbackList = callbacks.get(url);
        if (callbackList != null) {
          callbackList.add(callback);
          addedToExistingRequest = true;
        } else {
          callbackList = new ArrayList<Callback<DownloadResult>>();
          callbackList.add(callback);
          callbacks.put(url, callbackList);
        }
      }

      if (!addedToExistingRequest) {
        new DownloadTask(this, url).execute((Void) null);
      }
    }
  }

  public static final class DownloadTask extends BackgroundTask {
    public final ByteDownloader downloader;
    public final String url;

    public DownloadTask(ByteDownloader downloader, String url) {
      this.downloader = downloader;
      this.url = url;
    }

    @Override
    public Object doInBackground2(Object... nothings) {
      DiskCache<String, byte[]> tmpCache = downloader.cache;
      try {
        byte[] bytes = null;
        if (tmpCache != null) {
          Exchanger<byte[]> exchanger = new Exchanger<byte[]>();
          tmpCache.executor.execute(new DiskCacheReader(tmpCache, url, new ByteExchange(this, exchanger)));
          // Blocks this background thread in exchange until the reader task supplies its side. A
          // null result counts as a miss and falls through to HTTP.
          bytes = exchanger.exchange(null);
        }

        if (bytes == null) {
          HttpClient.HttpResponse r = HttpClient.getInstance().get(url);
          // Only 404 becomes an error; any other status uses the response body as the payload.
          if (r.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            return new DownloadResult(null, new IOException("Http 404"));
          } else {
            bytes = r.body;
            // Files larger than half the size of the cache are not stored in it.
            if (tmpCache != null && bytes.length < tmpCache.maxSize / 2) {
              // Example: with maxSize 1000, a 499-byte body is written back and a 500-byte body is
              // not.
              tmpCache.executor.execute(new CacheWriteTask(tmpCache, url, bytes));
            }
          }
        }
        return new DownloadResult(bytes, null);
      } catch (Throwable e) {
        return new DownloadResult(null, e);
      }
    }

    @Override
    public void onPostExecute(Object result) {
      deliverResult((DownloadResult) result);
    }

    /**
     * Drops the URL and then runs every callback under the lock, so a later load starts a fresh
     * download.
     */
    public void deliverResult(DownloadResult result) {
      // The lock is reentrant, so a callback may call load for the same URL. Because the entry was
      // already removed, that call starts a new download.
      synchronized (downloader.callbacks) {
        List<Callback<DownloadResult>> callbackList = downloader.callbacks.remove(url);
        if (callbackList != null) {
          for (Callback<DownloadResult> callback : callbackList) {
            callback.onResult(result);
          }
        }
      }
    }
  }

  public static class DownloadResult {
    public final byte[] bytes;

    public DownloadResult(byte[] bytes, Throwable error) {
      this.bytes = bytes;
    }
  }
}
