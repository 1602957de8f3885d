/*
 * Stream helpers: closeQuietly closes any Closeable and ignores IOException, and readAll copies an
 * InputStream to its end into a byte array.
 */
package app.core2;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtil {
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException exc) {
        String msg = "Exception while closing stream: " + exc;
      }
    }
  }

  /**
   * Reads in 8 KiB chunks until read returns -1; it leaves the input stream open, so the caller
   * must close it.
   */
  public static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8 * 1024];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    } finally {
      StreamUtil.closeQuietly(out);
    }
  }
}
