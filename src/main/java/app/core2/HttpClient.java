/*
 * Performs blocking HTTP GET and POST requests over HttpURLConnection, following up to five 301 or
 * 302 redirects by hand and optionally gzipping the request body and gunzipping the response.
 * fetch delegates to fetchWithRedirects, which calls writePostBody for POSTs and StreamUtil to
 * read and close streams; only a 200 response carries a body.
 */
package app.core2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class HttpClient {
  public static class HttpResponse {
    public final int statusCode;
    public final byte[] body;

    public HttpResponse(int statusCode, byte[] body) {
      this.statusCode = statusCode;
      this.body = body;
    }
  }

  public static HttpClient instance;

  public volatile SslSettings sslSettings;

  /**
   * Lazily creates the shared client; synchronized so concurrent first calls get the same
   * instance.
   */
  public static synchronized HttpClient getInstance() {
    if (instance == null) {
      instance = new HttpClient();
    }
    return instance;
  }

  public HttpResponse get(String url) throws IOException {
    return fetch(url, null, false);
  }

  public static String describeRequest(String url, byte[] body, boolean gzip) {
    return "HTTP " + (body == null ? "GET" : "POST") + (gzip ? " (gzipped)" : "") + ": " + url;
  }

  /**
   * IOExceptions from fetchWithRedirects reach the caller unchanged.
   */
  public final HttpResponse fetch(String url, byte[] body, boolean gzip) throws IOException {
    try {
      return fetchWithRedirects(url, body, gzip);
    } catch (IOException e) {
      String res = describeRequest(url, body, gzip) + ", error: " + e;
      throw e;
    }
  }

  public final HttpResponse fetchWithRedirects(String url, byte[] body, boolean gzip) throws IOException {
    Debug.checkBlockingCall();
    // Protocol-relative URLs such as "//host/path" are completed with https.
    if (url != null && url.startsWith("//")) {
      url = "https:" + url;
    }

    int responseCode = 0;
    // Each iteration opens a fresh connection and a redirect reloops with the new url; if all five
    // attempts redirect, the last redirect code is returned with a null body.
    for (int i = 0; i < 5; i++) {
      HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
      InputStream in = null;
      try {
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(30000);
        urlConnection.setInstanceFollowRedirects(true);

        urlConnection.setRequestProperty("User-Agent", CachedValues.userAgentCache.get());

        if (body != null) {
          writePostBody(urlConnection, body, gzip);
        } else {
          urlConnection.setRequestMethod("GET");
        }

        responseCode = urlConnection.getResponseCode();
        if (responseCode == 200) {
          in = urlConnection.getInputStream();
          // The gzip flag governs both directions: when set, the response stream is always decoded
          // as gzip data.
          if (gzip) {

            in = new GZIPInputStream(in, 8192);
          } else {
            in = new BufferedInputStream(in, 8192);
          }
          byte[] responseBody = StreamUtil.readAll(in);
          return new HttpResponse(responseCode, responseBody);
        }

        if (responseCode == 302 || responseCode == 301) {
          // There was a redirect, set the URL and run again
          url = urlConnection.getHeaderField("Location");
          continue;
        }

        describeRequest(url, body, gzip);

        // Any status other than 200, 301 or 302 ends the loop and is returned with a null body.
        break;
      } catch(IllegalStateException e) {
        // This IllegalStateException becomes an IOException so callers handling only IOException
        // cover it too; any other one propagates.
        if (e.getMessage() != null && e.getMessage().contains("cache is closed")) {
          throw new IOException("Temporary Android 'cache is closed' problem");
        }
        throw e;
      } catch (SecurityException e) {
        throw new IOException(e);
      } finally {
        StreamUtil.closeQuietly(in);
        urlConnection.disconnect();
      }
    }

    return new HttpResponse(responseCode, null);
  }

  /**
   * With gzip the body is compressed fully in memory first, because fixed-length streaming needs
   * the final byte count; Content-Length then gives the compressed size.
   */
  public static void writePostBody(HttpURLConnection urlConnection, byte[] body, boolean gzip) throws IOException {
    if (gzip) {
      urlConnection.setRequestProperty("Accept-Encoding", "identity");
      ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
      GZIPOutputStream os = new GZIPOutputStream(gzipped, 8192);
      os.write(body);
      os.close();
      body = gzipped.toByteArray();
    }
    urlConnection.setRequestMethod("POST");
    urlConnection.setUseCaches(false);
    urlConnection.setDoOutput(true);
    urlConnection.setFixedLengthStreamingMode(body.length);
    urlConnection.setRequestProperty("Content-Length", Integer.toString(body.length));
    urlConnection.setRequestProperty("Content-Type", "application/octet-stream");
    OutputStream os = urlConnection.getOutputStream();
    os.write(body);
    os.close();
  }

  public interface SslSettings {

  }

}
