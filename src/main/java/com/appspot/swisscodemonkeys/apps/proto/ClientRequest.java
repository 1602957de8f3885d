package com.appspot.swisscodemonkeys.apps.proto;

import com.google.b.l;
import com.google.b.n;
import com.google.b.o;
import com.google.b.w;
import com.google.b.y;
import com.google.b.z;

import java.io.IOException;

public final class ClientRequest {
  public static final class FetchRecommendationsRequest extends
      l<
        FetchRecommendationsRequest, FetchRecommendationsRequest.Builder> implements
      FetchRecommendationsRequestOrBuilder {
    private static volatile y<FetchRecommendationsRequest> parser;
    /**
     * The shared default instance is made immutable in the static block. It backs newBuilder,
     * operation 2 and the parser, so it must never be mutated.
     */
    private static final FetchRecommendationsRequest defaultInstance = new FetchRecommendationsRequest();
    private int bitField0_;
    private String query_ = "";

    static {
      defaultInstance.m();
    }

    private FetchRecommendationsRequest() {}

    /**
     * Rejects null so that query_ is never null, because both serialisation and size computation
     * read it directly. Setting the field also sets presence bit 1.
     */
    static void setQuery(FetchRecommendationsRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 1;
      request.query_ = value;
    }

    private boolean hasQuery() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      // The method ordinal is 1-based and mapped through a shared table. An ordinal outside that
      // table makes the array lookup throw before the switch is reached.
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new FetchRecommendationsRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          FetchRecommendationsRequest other = (FetchRecommendationsRequest) arg1;
          // Merges the query field from another message, and only the visitor decides which value
          // wins. The presence bits are OR-ed in only for the l.h.a visitor, so any other visitor
          // leaves bitField0_ unchanged.
          query_ = visitor.a(hasQuery(), query_, other.hasQuery(), other.query_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited string for
                // query. Any other nonzero tag goes to a(tag, input), and parsing stops when that
                // returns false or the tag is 0.
                if (tag == 10) {
                  String value = input.c();
                  bitField0_ |= 1;
                  query_ = value;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          // The parser is created lazily with double-checked locking. The parser field is volatile
          // so that a thread seeing it non-null also sees a fully built parser.
          if (parser == null) {
            synchronized (FetchRecommendationsRequest.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      // Cases 6 and 7 break out of the switch and return the default instance rather than this.
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      // Field 1 is written only when its presence bit is set. A query that was never set, or one
      // parsed as absent, produces no bytes, even though query_ holds "".
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, query_);
      }
      // Any unknown fields kept during parsing are written after the known fields.
      r.a(output);
    }

    @Override
    public final int c() {
      // s_2 caches the computed size, and -1 means it has not been computed yet. The cache is
      // never cleared here, so the size must only be read after all setters have run.
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.g.b(1, query_);
      }
      // Unknown fields count toward the size, which matches what the write method emits.
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          FetchRecommendationsRequest, Builder>
                                      implements FetchRecommendationsRequestOrBuilder {
      private Builder() {
        super(FetchRecommendationsRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setQuery(String value) {
        // e() is called first, which prepares the builder's instance a before the setter mutates
        // it.
        e();
        FetchRecommendationsRequest.setQuery((FetchRecommendationsRequest) a, value);
        return this;
      }
    }
  }

  public interface FetchRecommendationsRequestOrBuilder extends
      w {}

  public static final class FetchRecommendationsResponse extends
      l<
        FetchRecommendationsResponse, FetchRecommendationsResponse.Builder> implements
      FetchRecommendationsResponseOrBuilder {
    private static volatile y<FetchRecommendationsResponse> parser;
    private static final FetchRecommendationsResponse defaultInstance = new FetchRecommendationsResponse();
    public n.g<String>
        recommendations_ = z.d();

    static {
      defaultInstance.m();
    }

    private FetchRecommendationsResponse() {}

    public static FetchRecommendationsResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new FetchRecommendationsResponse();
        case 2:
          return defaultInstance;
        case 3:
          // Operation 3 makes the repeated list immutable, so later writes to this instance must
          // go through a copy.
          recommendations_.b();
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          FetchRecommendationsResponse other = (FetchRecommendationsResponse) arg1;
          // Repeated fields carry no presence bit. The visitor combines the two lists, and there
          // is no bitField0_ to merge.
          recommendations_ = visitor.a(recommendations_, other.recommendations_);
          l.h mergeVisitor = l.h.a;
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.c();
                  // If the current list is immutable, for example the shared empty list from z.d()
                  // or a list frozen by operation 3, it is copied before appending. Otherwise add
                  // would modify a shared list.
                  if (!recommendations_.a()) {
                    recommendations_ = l.a(recommendations_);
                  }
                  // Each tag 10 appends one more string, so repeated occurrences in the input
                  // build up the list in order.
                  recommendations_.add(value);
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (parser == null) {
            synchronized (FetchRecommendationsResponse.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      // Each element is written as its own field 1 entry, unpacked. An empty list writes nothing
      // except any unknown fields.
      for (int i = 0; i < recommendations_.size(); i++) {
        output.a(1, recommendations_.get(i));
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < recommendations_.size(); i++) {
          dataSize += com.google.b.g
            .b(recommendations_.get(i));
        }
        size += dataSize;
        // Every element costs one tag byte, since field 1 with wire type 2 encodes to the single
        // byte 10. Example: two strings of 3 bytes each give 2 × (1 length byte + 3 bytes) + 2 =
        // 10 bytes.
        size += 1 * recommendations_.size();
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          FetchRecommendationsResponse, Builder>
                                      implements FetchRecommendationsResponseOrBuilder {
      private Builder() {
        super(FetchRecommendationsResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }
    }
  }

  public interface FetchRecommendationsResponseOrBuilder extends
      w {}

  public static final class NewSyncRequest extends
      l<
        NewSyncRequest, NewSyncRequest.Builder> implements
      NewSyncRequestOrBuilder {
    private static volatile y<NewSyncRequest> parser;
    private static final NewSyncRequest defaultInstance = new NewSyncRequest();
    private int bitField0_;
    private long timestamp_;
    private int count_;
    private String syncId_ = "";

    static {
      defaultInstance.m();
    }

    private NewSyncRequest() {}

    /**
     * Count has no null check because it is a primitive. Its presence bit 4 is independent of the
     * bits for timestamp (1) and syncId (2).
     */
    static void setCount(NewSyncRequest request, int value) {
      request.bitField0_ |= 4;
      request.count_ = value;
    }

    static void setTimestamp(NewSyncRequest request, long value) {
      request.bitField0_ |= 1;
      request.timestamp_ = value;
    }

    static void setSyncId(NewSyncRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 2;
      request.syncId_ = value;
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasSyncId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new NewSyncRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          NewSyncRequest other = (NewSyncRequest) arg1;
          // Each field is merged separately according to its own presence flag. With the l.h.a
          // visitor, the presence bits are then unioned, so a field set on either side stays
          // marked as present.
          timestamp_ = visitor.a(hasTimestamp(), timestamp_, other.hasTimestamp(), other.timestamp_);
          syncId_ = visitor.a(hasSyncId(), syncId_, other.hasSyncId(), other.syncId_);
          count_ = visitor.a(hasCount(), count_, other.hasCount(), other.count_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                // Tag 8 is field 1 varint (timestamp), 18 is field 2 length-delimited (syncId),
                // and 24 is field 3 varint (count). If a tag repeats, the last value read wins.
                if (tag == 8) {
                  bitField0_ |= 1;
                  timestamp_ = input.f();
                  continue;
                }
                if (tag == 18) {
                  String value = input.c();
                  bitField0_ |= 2;
                  syncId_ = value;
                  continue;
                }
                if (tag == 24) {
                  bitField0_ |= 4;
                  count_ = input.e();
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (parser == null) {
            synchronized (NewSyncRequest.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      // Fields are written in field-number order, 1 to 3, and each only when its presence bit is
      // set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, syncId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Count is written with b and sized with d, while timestamp uses a and c. This matches the
        // int-versus-long overloads for the two fields.
        output.b(3, count_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.g
          .c(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.b.g.b(2, syncId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.b.g
          .d(3, count_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          NewSyncRequest, Builder>
                                      implements NewSyncRequestOrBuilder {
      private Builder() {
        super(NewSyncRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setCount(int value) {
        e();
        NewSyncRequest.setCount((NewSyncRequest) a, value);
        return this;
      }

      public final Builder setTimestamp(long value) {
        e();
        NewSyncRequest.setTimestamp((NewSyncRequest) a, value);
        return this;
      }

      public final Builder setSyncId(String value) {
        e();
        NewSyncRequest.setSyncId((NewSyncRequest) a, value);
        return this;
      }
    }
  }

  public interface NewSyncRequestOrBuilder extends
      w {}

  public static final class NewSyncResponse extends
      l<
        NewSyncResponse, NewSyncResponse.Builder> implements
      NewSyncResponseOrBuilder {
    private static volatile y<NewSyncResponse> parser;
    private static final NewSyncResponse defaultInstance = new NewSyncResponse();
    private int bitField0_;
    /**
     * token_ is public and can be assigned without setting presence bit 1. A value written that
     * way is not serialised and does not change the cached size.
     */
    public String token_ = "";

    static {
      defaultInstance.m();
    }

    private NewSyncResponse() {}

    public static NewSyncResponse getDefaultInstance() {
      return defaultInstance;
    }

    private boolean hasToken() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new NewSyncResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          NewSyncResponse other = (NewSyncResponse) arg1;
          // A token is taken from the other message only through the visitor's rule. The parsed or
          // merged presence bit controls whether it is written back out.
          token_ = visitor.a(hasToken(), token_, other.hasToken(), other.token_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.c();
                  bitField0_ |= 1;
                  token_ = value;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (parser == null) {
            synchronized (NewSyncResponse.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, token_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.g.b(1, token_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          NewSyncResponse, Builder>
                                      implements NewSyncResponseOrBuilder {
      private Builder() {
        super(NewSyncResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }
    }
  }

  public interface NewSyncResponseOrBuilder extends
      w {}

  public static final class BlockSyncRequest extends
      l<
        BlockSyncRequest, BlockSyncRequest.Builder> implements
      BlockSyncRequestOrBuilder {
    private static volatile y<BlockSyncRequest> parser;
    private static final BlockSyncRequest defaultInstance = new BlockSyncRequest();
    private int bitField0_;
    private String blockId_ = "";

    static {
      defaultInstance.m();
    }

    private BlockSyncRequest() {}

    /**
     * Rejects null so that blockId_ stays non-null, and marks presence bit 1 so the block id is
     * serialised.
     */
    static void setBlockId(BlockSyncRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 1;
      request.blockId_ = value;
    }

    private boolean hasBlockId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new BlockSyncRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          BlockSyncRequest other = (BlockSyncRequest) arg1;
          blockId_ = visitor.a(hasBlockId(), blockId_, other.hasBlockId(), other.blockId_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.c();
                  bitField0_ |= 1;
                  blockId_ = value;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (parser == null) {
            synchronized (BlockSyncRequest.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, blockId_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.g.b(1, blockId_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          BlockSyncRequest, Builder>
                                      implements BlockSyncRequestOrBuilder {
      private Builder() {
        super(BlockSyncRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setBlockId(String value) {
        e();
        BlockSyncRequest.setBlockId((BlockSyncRequest) a, value);
        return this;
      }
    }
  }

  public interface BlockSyncRequestOrBuilder extends
      w {}

  public static final class BlockSyncResponse extends
      l<
        BlockSyncResponse, BlockSyncResponse.Builder> implements
      BlockSyncResponseOrBuilder {
    private static volatile y<BlockSyncResponse> parser;
    private static final BlockSyncResponse defaultInstance = new BlockSyncResponse();
    private int bitField0_;
    /**
     * text_ is public like token_. Serialisation depends on presence bit 1, not on the field's
     * contents.
     */
    public String text_ = "";

    static {
      defaultInstance.m();
    }

    private BlockSyncResponse() {}

    public static BlockSyncResponse getDefaultInstance() {
      return defaultInstance;
    }

    private boolean hasText() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.o();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    public final Object a(int method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.a[method - 1];
      int done = 0;
      switch (operation) {
        case 1:
          return new BlockSyncResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          l.j visitor = (l.j) arg0;
          BlockSyncResponse other = (BlockSyncResponse) arg1;
          text_ = visitor.a(hasText(), text_, other.hasText(), other.text_);
          if (visitor == l.h.a) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          com.google.b.f input = (com.google.b.f) arg0;
          while (done == 0) {
            try {
              int tag = input.a();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.c();
                  bitField0_ |= 1;
                  text_ = value;
                  continue;
                }
                if (a(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (o e) {
              e.a = this;
              throw new RuntimeException(e);
            } catch (IOException e) {
              o exception = new o(e.getMessage());
              exception.a = this;
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (parser == null) {
            synchronized (BlockSyncResponse.class) {
              if (parser == null) {
                parser = new l.b_2<>(defaultInstance);
              }
            }
          }
          return parser;
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    @Override
    public final void a(com.google.b.g output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, text_);
      }
      r.a(output);
    }

    @Override
    public final int c() {
      int size = s_2;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.b.g.b(1, text_);
      }
      size += r.d();
      s_2 = size;
      return size;
    }

    public static final class Builder extends
        l.a_2<
          BlockSyncResponse, Builder>
                                      implements BlockSyncResponseOrBuilder {
      private Builder() {
        super(BlockSyncResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }
    }
  }

  public interface BlockSyncResponseOrBuilder extends
      w {}
}
