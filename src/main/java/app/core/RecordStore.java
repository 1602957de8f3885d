/*
 * A process-wide ApiClient set up with StoreConfig.DEFAULT_CONFIG whose requests are built by a
 * ModelSerializer. load fetches the raw bytes for a request and action and parses them with the
 * given protobuf parser.
 */
package app.core;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import net.api.ApiClient;
import proto.net.wire.ProtoResult;

public class RecordStore extends ApiClient {
  public static RecordStore instance;

  public final RequestBuilder io;

  public RecordStore() {
    super(StoreConfig.DEFAULT_CONFIG);
    io = new ModelSerializer();
  }

  /**
   * Lazily created singleton; synchronized so concurrent first calls get the same instance.
   */
  public static synchronized RecordStore getInstance() {
    if (instance == null) {
      instance = new RecordStore();
    }
    return instance;
  }

  public final <T> T load(MessageLite request, String action, Parser<T> parser)
      throws InvalidProtocolBufferException {
    byte[] data = loadBytes(request, action);
    // A null response gives null rather than an exception, while bytes that fail to parse throw
    // InvalidProtocolBufferException.
    if (data == null) {
      return null;
    }
    T proto = parser.parseFrom(data);
    return proto;
  }

  @Override
  public ProtoResult.Builder getRecord(MessageLite request, String action) {
    return io.buildRequestWithOptions(request, action);
  }
}
