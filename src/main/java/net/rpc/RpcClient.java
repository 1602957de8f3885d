package net.rpc;

import android.content.Context;
import android.preference.PreferenceManager;

import api.ApiException;

import app.core2.BackgroundTask;
import app.core2.HttpClient;
import app.core2.HttpRequestConfig;
import app.core2.UiUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's RPC client. It posts a request message to {@code <server><path><action>} and reads the
 * response message back. The body is a plain envelope: for each sync handler that has something
 * to send, its type and bytes (int type, int length, bytes), the type -1, then the message. The
 * reply carries the handlers' sections the same way, then an error text (empty when the call
 * worked), then the response message.
 */
public class RpcClient {

  /** Adds a section of its type to every call and reads the section of that type in the reply. */
  public interface SyncHandler {
    int getType();

    /** The section to send, or null to send none. */
    MessageLite createRequest();

    void handleResponse(Request request, ByteString response);
  }

  /** One call, as handed to the sync handlers with their section of the reply. */
  public static class Request {
    public final String action;
    public final MessageLite message;

    public Request(String action, MessageLite message) {
      this.action = action;
      this.message = message;
    }
  }

  public static class Endpoint {
    public final boolean isHttps;

    public Endpoint(boolean isHttps) {
      this.isHttps = isHttps;
    }
  }

  public static class Settings {
    /** Server and path; resolved afresh for every call. */
    public final HttpRequestConfig urls;
    /** Whether the server was https when the client was made. */
    public final Endpoint endpoint;

    public Settings(HttpRequestConfig urls) {
      this.urls = urls;
      this.endpoint = new Endpoint(urls.toString().startsWith("https:"));
    }
  }

  public final Settings settings;
  /**
   * Handlers may be added while a call runs on a background thread; each loop works on a snapshot.
   * Sending and reading are separate loops, so a handler added in between can get a reply section
   * for a call it sent nothing with.
   */
  public final List<SyncHandler> handlers = new CopyOnWriteArrayList<SyncHandler>();

  public RpcClient(HttpRequestConfig urls) {
    this.settings = new Settings(urls);
  }

  /**
   * A client of the server named by the setting serverKey in the default shared preferences
   * (defaultServer when unset), with the path of the setting "rpcPath".
   */
  public static RpcClient fromSettings(final Context context, String serverKey, String defaultServer) {
    HttpRequestConfig.ServerUrlsBuilder urls = HttpRequestConfig.newBuilder(defaultServer);
    urls.fallbackKey = serverKey;
    urls.fallbackValue = "rpcPath";
    // Ends in "?action=" so that the action appended in send() becomes this query value, e.g.
    // "/api/androidrpc?action=FetchAppsRequest".
    urls.defaultValue = "/api/androidrpc?action=";
    urls.resolver = new HttpRequestConfig.UrlResolver() {
      @Override
      public String resolve(String key, String defaultValue) {
        // The preferences are read on every lookup, so a changed setting applies without a new
        // client.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
      }
    };
    return new RpcClient(urls.build());
  }

  /** Posts the message and returns the bytes of the response message. */
  public byte[] send(MessageLite message, String action) throws IOException, ApiException {
    Request request = new Request(action, message);
    ByteArrayOutputStream body = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(body);
    for (SyncHandler handler : handlers) {
      MessageLite section = handler.createRequest();
      if (section != null) {
        // The type -1 is the end marker, so no handler may use it as its type.
        out.writeInt(handler.getType());
        writeBytes(out, section.toByteArray());
      }
    }
    // Ends the sections even when there are none, so a bare request is -1, the length, then the
    // message.
    out.writeInt(-1);
    writeBytes(out, message.toByteArray());

    HttpClient.HttpResponse response =
        HttpClient.getInstance().fetch(settings.urls + action, body.toByteArray(), false);
    // A reply without a body becomes an IOException naming the status and action. call() reports
    // it as a connection error.
    if (response.body == null) {
      throw new IOException("HTTP " + response.statusCode + " for " + action);
    }
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(response.body));
    // A reply cut short throws EOFException, which is an IOException. A section whose type no
    // handler has is read and dropped; several handlers of one type each get it.
    for (int type = in.readInt(); type != -1; type = in.readInt()) {
      ByteString section = ByteString.copyFrom(readBytes(in));
      for (SyncHandler handler : handlers) {
        if (handler.getType() == type) {
          handler.handleResponse(request, section);
        }
      }
    }
    // readUTF expects a 2-byte length prefix, not the 4-byte int the sections use.
    String error = in.readUTF();
    if (!error.isEmpty()) {
      // The handlers have already had their sections by now, even when the call fails here.
      throw new ApiException(error);
    }
    return readBytes(in);
  }

  /** The blocking call: the response, parsed as the type of defaultResponse. */
  @SuppressWarnings("unchecked")
  public <T extends MessageLite> T request(MessageLite message, String action, T defaultResponse)
      throws IOException, ApiException {
    // defaultResponse supplies only its parser; its field values are never used.
    return (T) defaultResponse.getParserForType().parseFrom(send(message, action));
  }

  /** The call in the background; the callback hears of the outcome on the main thread. */
  public <T extends MessageLite> void call(final MessageLite message, final String action,
      final T defaultResponse, final RpcCallback<? super T> callback) {
    BackgroundTask.threadPool.execute(new Runnable() {
      @Override
      public void run() {
        T response = null;
        Throwable error = null;
        try {
          response = request(message, action, defaultResponse);
        } catch (IOException | ApiException | RuntimeException e) {
          error = e;
        }
        // Copied into finals because the inner Runnable can capture only effectively final locals.
        final T result = response;
        final Throwable failure = error;
        UiUtils.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Runs first on both paths, before the outcome.
            callback.isComplete();
            if (failure == null) {
              callback.onSuccess(result);
            } else {
              callback.onError(failure);
            }
          }
        });
      }
    });
  }

  /**
   * Length first as a 4-byte big-endian int: 3 bytes go out as 00 00 00 03 and then the bytes.
   */
  static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
    out.writeInt(bytes.length);
    out.write(bytes);
  }

  static byte[] readBytes(DataInputStream in) throws IOException {
    // The array is sized by the length in the reply. A negative length throws
    // NegativeArraySizeException, which call() reports as a RuntimeException.
    byte[] bytes = new byte[in.readInt()];
    in.readFully(bytes);
    return bytes;
  }
}
