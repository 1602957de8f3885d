// Stand-in for the ad network SDK's client of its ad backend (missing with the SDK): it posts a
// request as ProtoResult{data = the serialized request, key = the action} to the first server URL of its
// config followed by the action (HttpRequestConfig: the ab_pref_int setting of the config overrides the
// default server) and hands back the answer's body.
package net.api;

import android.util.Log;

import app.core2.HttpClient;
import app.core2.HttpRequestConfig;
import app.events.RequestType;
import com.google.protobuf.MessageLite;
import net.ApiException;
import proto.net.wire.ProtoResult;

import java.io.IOException;

public class ApiClient {
  public final HttpRequestConfig config;

  public ApiClient(HttpRequestConfig config) {
    this.config = config;
  }

  /** The envelope of a request; subclasses add their request data. */
  public ProtoResult.Builder getRecord(MessageLite request, String action) {
    ProtoResult.Builder envelope = ProtoResult.newBuilder();
    ProtoResult.setData(envelope.instance, request.toByteString());
    ProtoResult.setKey(envelope.instance, action);
    return envelope;
  }

  public byte[] send(MessageLite request, String action, RequestType type)
      throws IOException, ApiException {
    byte[] body = getRecord(request, action).build().toByteArray();
    HttpClient.HttpResponse response =
        HttpClient.getInstance().fetch(config.resolveUrls().get(0) + action, body, false);
    if (response.statusCode != 200) {
      throw new ApiException("HTTP " + response.statusCode + " for " + action);
    }
    return response.body;
  }

  /** The answer's body, or null when the request failed. */
  public byte[] loadBytes(MessageLite request, String action) {
    try {
      return send(request, action, null);
    } catch (IOException | ApiException e) {
      Log.w("AppBrain", "request " + action + " failed: " + e);
      return null;
    }
  }
}
