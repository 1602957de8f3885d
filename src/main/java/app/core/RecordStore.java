package app.core;

import i.f.e.m_2;
import i.f.e.y;

import net.api.ApiClient;
import net.api.data.records.Record;

public class RecordStore extends ApiClient {
  public static RecordStore instance;

  public final RequestBuilder io;

  public RecordStore() {
    super(StoreConfig.DEFAULT_CONFIG);
    io = new ModelSerializer();
  }

  /**
   * Lazily created singleton. It is synchronized so concurrent callers get the same instance.
   */
  public static synchronized RecordStore getInstance() {
    if (instance == null) {
      instance = new RecordStore();
    }
    return instance;
  }

  public final <T> T load(m_2 request, String action, y<T> parser) {
    byte[] data = loadBytes(request, action);
    // A null from loadBytes is returned as null without calling the parser.
    if (data == null) {
      return null;
    }
    T proto = parser.a(data);
    return proto;
  }

  @Override
  public Record getRecord(m_2 request, String action) {
    return io.buildRequestWithOptions(request, action);
  }
}
