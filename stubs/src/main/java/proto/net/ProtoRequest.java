// Stand-in for the ad network SDK's name of its ad-backend client when it adds data to each request
// (missing with the SDK): the same client as net.api.ApiClient.
package proto.net;

import app.core2.HttpRequestConfig;
import com.google.protobuf.MessageLite;
import net.api.ApiClient;
import proto.net.wire.ProtoResult;

public abstract class ProtoRequest extends ApiClient {
  public ProtoRequest(HttpRequestConfig config) {
    super(config);
  }

  public abstract ProtoResult.Builder buildRequest(MessageLite request, String key);

  @Override
  public ProtoResult.Builder getRecord(MessageLite request, String action) {
    return buildRequest(request, action);
  }

  public byte[] request(MessageLite request, String key) {
    return loadBytes(request, key);
  }
}
