/*
 * Passes a downloaded byte array to a waiting thread through a shared Exchanger, blocking until
 * that thread arrives; the listener argument is ignored.
 */
package app.core2;

import java.util.concurrent.Exchanger;

public class ByteExchange implements Callback<byte[]> {

  public final Exchanger exchanger;

  public ByteExchange(ByteDownloader.DownloadTask listener, Exchanger exchanger) {
    this.exchanger = exchanger;
  }

  @Override
  public void onResult(byte[] result) {
    try {
      exchanger.exchange(result);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
