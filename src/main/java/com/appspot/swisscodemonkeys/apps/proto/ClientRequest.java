package com.appspot.swisscodemonkeys.apps.proto;

import app.proto.settings.AppDetails;
import app.proto.settings.Settings2;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.util.List;

/**
 * Holds the app-list and app-page messages. Each one keeps a bit per field in a private int, and
 * serialisation and size only look at fields whose bit is set.
 * Holder for the request messages and number-coded enums. Each message keeps one presence bit per
 * field in bitField0_.
 */
public final class ClientRequest {
  public static final class FetchRecommendationsRequest extends
      GeneratedMessageLite<
        FetchRecommendationsRequest, FetchRecommendationsRequest.Builder> implements
      FetchRecommendationsRequestOrBuilder {
    private static volatile Parser<FetchRecommendationsRequest> parser;
    /**
     * The shared default instance is made immutable in the static block. It backs newBuilder,
     * operation 2 and the parser, so it must never be mutated.
     */
    private static final FetchRecommendationsRequest defaultInstance = new FetchRecommendationsRequest();
    private int bitField0_;
    private String query_ = "";

    static {
      defaultInstance.makeImmutable();
    }

    private FetchRecommendationsRequest() {}

    public String getJson() {
      return query_;
    }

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
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      // The method's ordinal is mapped through a shared table onto the cases below.
      int operation = ClientRequest$1.switchMap[method.ordinal()];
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
          Visitor visitor = (Visitor) arg0;
          FetchRecommendationsRequest other = (FetchRecommendationsRequest) arg1;
          // Merges the query field from another message, and only the visitor decides which value
          // wins. The presence bits are OR-ed in only for the MergeFromVisitor.INSTANCE visitor, so any other visitor
          // leaves bitField0_ unchanged.
          query_ = visitor.visitString(hasQuery(), query_, other.hasQuery(), other.query_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the length-delimited string for
                // query. Any other nonzero tag goes to a(tag, input), and parsing stops when that
                // returns false or the tag is 0.
                if (tag == 10) {
                  String value = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  query_ = value;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Field 1 is written only when its presence bit is set. A query that was never set, or one
      // parsed as absent, produces no bytes, even though query_ holds "".
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, query_);
      }
      // Any unknown fields kept during parsing are written after the known fields.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the computed size, and -1 means it has not been computed yet. The cache is
      // never cleared here, so the size must only be read after all setters have run.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeStringSize(1, query_);
      }
      // Unknown fields count toward the size, which matches what the write method emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FetchRecommendationsRequest, Builder>
                                      implements FetchRecommendationsRequestOrBuilder {
      private Builder() {
        super(FetchRecommendationsRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setJson(String value) {
        // e() is called first, which prepares the builder's instance a before the setter mutates
        // it.
        copyOnWrite();
        FetchRecommendationsRequest.setQuery((FetchRecommendationsRequest) instance, value);
        return this;
      }
    }
  }

  public interface FetchRecommendationsRequestOrBuilder extends
      MessageLiteOrBuilder {}

  public static final class FetchRecommendationsResponse extends
      GeneratedMessageLite<
        FetchRecommendationsResponse, FetchRecommendationsResponse.Builder> implements
      FetchRecommendationsResponseOrBuilder {
    private static volatile Parser<FetchRecommendationsResponse> parser;
    private static final FetchRecommendationsResponse defaultInstance = new FetchRecommendationsResponse();
    public Internal.ProtobufList<String>
        recommendations_ = emptyProtobufList();

    static {
      defaultInstance.makeImmutable();
    }

    private FetchRecommendationsResponse() {}

    public static FetchRecommendationsResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.switchMap[method.ordinal()];
      int done = 0;
      switch (operation) {
        case 1:
          return new FetchRecommendationsResponse();
        case 2:
          return defaultInstance;
        case 3:
          // Operation 3 makes the repeated list immutable, so later writes to this instance must
          // go through a copy.
          recommendations_.makeImmutable();
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg0;
          FetchRecommendationsResponse other = (FetchRecommendationsResponse) arg1;
          // Repeated fields carry no presence bit. The visitor combines the two lists, and there
          // is no bitField0_ to merge.
          recommendations_ = visitor.visitList(recommendations_, other.recommendations_);
          MergeFromVisitor mergeVisitor = MergeFromVisitor.INSTANCE;
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.readStringRequireUtf8();
                  // If the current list is immutable, for example the shared empty list from emptyProtobufList()
                  // or a list frozen by operation 3, it is copied before appending. Otherwise add
                  // would modify a shared list.
                  if (!recommendations_.isModifiable()) {
                    recommendations_ = mutableCopy(recommendations_);
                  }
                  // Each tag 10 appends one more string, so repeated occurrences in the input
                  // build up the list in order.
                  recommendations_.add(value);
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Each element is written as its own field 1 entry, unpacked. An empty list writes nothing
      // except any unknown fields.
      for (int i = 0; i < recommendations_.size(); i++) {
        output.writeString(1, recommendations_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        int dataSize = 0;
        for (int i = 0; i < recommendations_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(recommendations_.get(i));
        }
        size += dataSize;
        // Every element costs one tag byte, since field 1 with wire type 2 encodes to the single
        // byte 10. Example: two strings of 3 bytes each give 2 × (1 length byte + 3 bytes) + 2 =
        // 10 bytes.
        size += 1 * recommendations_.size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public List<String> getRecommendationsList() {
      return recommendations_;
    }

    private void addRecommendations(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (!recommendations_.isModifiable()) {
        recommendations_ = mutableCopy(recommendations_);
      }
      recommendations_.add(value);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FetchRecommendationsResponse, Builder>
                                      implements FetchRecommendationsResponseOrBuilder {
      private Builder() {
        super(FetchRecommendationsResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public Builder addRecommendations(String value) {
        copyOnWrite();
        instance.addRecommendations(value);
        return this;
      }
    }
  }

  public interface FetchRecommendationsResponseOrBuilder extends
      MessageLiteOrBuilder {}

  public static final class NewSyncRequest extends
      GeneratedMessageLite<
        NewSyncRequest, NewSyncRequest.Builder> implements
      NewSyncRequestOrBuilder {
    private static volatile Parser<NewSyncRequest> parser;
    private static final NewSyncRequest defaultInstance = new NewSyncRequest();
    private int bitField0_;
    private long timestamp_;
    private int count_;
    private String syncId_ = "";

    static {
      defaultInstance.makeImmutable();
    }

    private NewSyncRequest() {}

    public String getPayload() {
      return syncId_;
    }

    public int getSdkVersion() {
      return count_;
    }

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
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.switchMap[method.ordinal()];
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
          Visitor visitor = (Visitor) arg0;
          NewSyncRequest other = (NewSyncRequest) arg1;
          // Each field is merged separately according to its own presence flag. With the MergeFromVisitor.INSTANCE
          // visitor, the presence bits are then unioned, so a field set on either side stays
          // marked as present.
          timestamp_ = visitor.visitLong(hasTimestamp(), timestamp_, other.hasTimestamp(), other.timestamp_);
          syncId_ = visitor.visitString(hasSyncId(), syncId_, other.hasSyncId(), other.syncId_);
          count_ = visitor.visitInt(hasCount(), count_, other.hasCount(), other.count_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // Tag 8 is field 1 varint (timestamp), 18 is field 2 length-delimited (syncId),
                // and 24 is field 3 varint (count). If a tag repeats, the last value read wins.
                if (tag == 8) {
                  bitField0_ |= 1;
                  timestamp_ = input.readInt64();
                  continue;
                }
                if (tag == 18) {
                  String value = input.readStringRequireUtf8();
                  bitField0_ |= 2;
                  syncId_ = value;
                  continue;
                }
                if (tag == 24) {
                  bitField0_ |= 4;
                  count_ = input.readInt32();
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in field-number order, 1 to 3, and each only when its presence bit is
      // set.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, syncId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // Count is written with b and sized with d, while timestamp uses a and c. This matches the
        // int-versus-long overloads for the two fields.
        output.writeInt32(3, count_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt64Size(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream.computeStringSize(2, syncId_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, count_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NewSyncRequest, Builder>
                                      implements NewSyncRequestOrBuilder {
      private Builder() {
        super(NewSyncRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setSdkVersion(int value) {
        copyOnWrite();
        NewSyncRequest.setCount((NewSyncRequest) instance, value);
        return this;
      }

      public final Builder setLastSync(long value) {
        copyOnWrite();
        NewSyncRequest.setTimestamp((NewSyncRequest) instance, value);
        return this;
      }

      public final Builder setPayload(String value) {
        copyOnWrite();
        NewSyncRequest.setSyncId((NewSyncRequest) instance, value);
        return this;
      }
    }
  }

  public interface NewSyncRequestOrBuilder extends
      MessageLiteOrBuilder {}

  public static final class NewSyncResponse extends
      GeneratedMessageLite<
        NewSyncResponse, NewSyncResponse.Builder> implements
      NewSyncResponseOrBuilder {
    private static volatile Parser<NewSyncResponse> parser;
    private static final NewSyncResponse defaultInstance = new NewSyncResponse();
    private int bitField0_;
    /**
     * token_ is public and can be assigned without setting presence bit 1. A value written that
     * way is not serialised and does not change the cached size.
     */
    public String token_ = "";

    static {
      defaultInstance.makeImmutable();
    }

    private NewSyncResponse() {}

    public static NewSyncResponse getDefaultInstance() {
      return defaultInstance;
    }

    private boolean hasToken() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.switchMap[method.ordinal()];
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
          Visitor visitor = (Visitor) arg0;
          NewSyncResponse other = (NewSyncResponse) arg1;
          // A token is taken from the other message only through the visitor's rule. The parsed or
          // merged presence bit controls whether it is written back out.
          token_ = visitor.visitString(hasToken(), token_, other.hasToken(), other.token_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  token_ = value;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, token_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeStringSize(1, token_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public String getPayload() {
      return token_;
    }

    private void setPayload(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      token_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NewSyncResponse, Builder>
                                      implements NewSyncResponseOrBuilder {
      private Builder() {
        super(NewSyncResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public Builder setPayload(String value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
    }
  }

  public interface NewSyncResponseOrBuilder extends
      MessageLiteOrBuilder {}

  public static final class BlockSyncRequest extends
      GeneratedMessageLite<
        BlockSyncRequest, BlockSyncRequest.Builder> implements
      BlockSyncRequestOrBuilder {
    private static volatile Parser<BlockSyncRequest> parser;
    private static final BlockSyncRequest defaultInstance = new BlockSyncRequest();
    private int bitField0_;
    private String blockId_ = "";

    static {
      defaultInstance.makeImmutable();
    }

    private BlockSyncRequest() {}

    public String getPayload() {
      return blockId_;
    }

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
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.switchMap[method.ordinal()];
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
          Visitor visitor = (Visitor) arg0;
          BlockSyncRequest other = (BlockSyncRequest) arg1;
          blockId_ = visitor.visitString(hasBlockId(), blockId_, other.hasBlockId(), other.blockId_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  blockId_ = value;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, blockId_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeStringSize(1, blockId_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BlockSyncRequest, Builder>
                                      implements BlockSyncRequestOrBuilder {
      private Builder() {
        super(BlockSyncRequest.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public final Builder setPayload(String value) {
        copyOnWrite();
        BlockSyncRequest.setBlockId((BlockSyncRequest) instance, value);
        return this;
      }
    }
  }

  public interface BlockSyncRequestOrBuilder extends
      MessageLiteOrBuilder {}

  public static final class BlockSyncResponse extends
      GeneratedMessageLite<
        BlockSyncResponse, BlockSyncResponse.Builder> implements
      BlockSyncResponseOrBuilder {
    private static volatile Parser<BlockSyncResponse> parser;
    private static final BlockSyncResponse defaultInstance = new BlockSyncResponse();
    private int bitField0_;
    /**
     * text_ is public like token_. Serialisation depends on presence bit 1, not on the field's
     * contents.
     */
    public String text_ = "";

    static {
      defaultInstance.makeImmutable();
    }

    private BlockSyncResponse() {}

    public static BlockSyncResponse getDefaultInstance() {
      return defaultInstance;
    }

    private boolean hasText() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the generated message operations by the ordinal of the requested operation.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      int operation = ClientRequest$1.switchMap[method.ordinal()];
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
          Visitor visitor = (Visitor) arg0;
          BlockSyncResponse other = (BlockSyncResponse) arg1;
          text_ = visitor.visitString(hasText(), text_, other.hasText(), other.text_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          while (done == 0) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  String value = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  text_ = value;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = 1;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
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
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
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
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, text_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream.computeStringSize(1, text_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public String getPayload() {
      return text_;
    }

    private void setPayload(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      text_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          BlockSyncResponse, Builder>
                                      implements BlockSyncResponseOrBuilder {
      private Builder() {
        super(BlockSyncResponse.defaultInstance);
      }

      Builder(byte unused) {
        this();
      }

      public Builder setPayload(String value) {
        copyOnWrite();
        instance.setPayload(value);
        return this;
      }
    }
  }

  public interface BlockSyncResponseOrBuilder extends
      MessageLiteOrBuilder {}
  public interface FetchAppsRequestOrBuilder
      extends MessageLiteOrBuilder {
  }
  public static final class FetchAppsRequest extends
      GeneratedMessageLite<
        FetchAppsRequest, FetchAppsRequest.Builder> implements
      FetchAppsRequestOrBuilder {
    private FetchAppsRequest() {}

    public String getPayload() {
      return name_;
    }

    public int getSdkVersion() {
      return count_;
    }
    private int presenceBits;
    private String name_ = "";
    private boolean hasName() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    private int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    private boolean enabled_;
    private boolean hasEnabled() {
      return ((presenceBits & 0x00000004) == 0x00000004);
    }
    /**
     * Sets bit 0x2 so the count is written even when its value is 0. Without the bit, a count of 0
     * set here would never be sent.
     */
    static void setCount(FetchAppsRequest request, int value) {
      request.presenceBits |= 0x00000002;
      request.count_ = value;
    }
    /**
     * A null name is refused at set time rather than failing later during serialization.
     */
    static void setName(FetchAppsRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.presenceBits |= 0x00000001;
      request.name_ = value;
    }
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fields are written in ascending field-number order (1, 2, 3), and the unknown fields in r
      // come last.
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.writeString(1, name_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, count_);
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        output.writeBool(3, enabled_);
      }
      unknownFields
          .writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the serialized size, with -1 meaning it has not been computed yet. This only
      // holds while the message is not changed after c() runs.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Only fields whose presence bit is set are counted. This must match the conditions in a(),
      // or the computed length will disagree with the bytes actually written.
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, name_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, count_);
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        // A bool field costs only its tag size here because its value always takes a single byte
        // on the wire.
        size += CodedOutputStream
          .computeBoolSize(3, enabled_);
      }
      // Fields that were read but are not known to this class are kept in r and sent back out, so
      // they add to the size as well.
      size += unknownFields
          .getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FetchAppsRequest, Builder> implements
          FetchAppsRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
      /**
       * e() is called before the write so the change does not land on a message that has already
       * been built and may be shared.
       */
      public final Builder setPayload(String value) {
        copyOnWrite();
        FetchAppsRequest.setName((FetchAppsRequest) instance, value);
        return this;
      }
      public final Builder setSdkVersion(int value) {
        copyOnWrite();
        FetchAppsRequest.setCount((FetchAppsRequest) instance, value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // The operation is mapped through a shared table, so changing the case
      // order here changes which operation runs.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: { // new mutable instance
          return new FetchAppsRequest();
        }
        case 2: {
          return defaultInstance;
        }
        // There are no repeated fields, so nothing has to be frozen when this message is made
        // immutable.
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          Visitor visitor = (Visitor) arg0;
          FetchAppsRequest other = (FetchAppsRequest) arg1;
          name_= visitor.visitString(hasName(), name_,
              other.hasName(), other.name_);
          count_= visitor.visitInt(hasCount(), count_,
              other.hasCount(), other.count_);
          enabled_= visitor.visitBoolean(hasEnabled(), enabled_,
              other.hasEnabled(), other.enabled_);
          // Only this visitor ORs in the other message's presence bits; for any other visitor the
          // bits stay as they were, even though the field values may change.
          if (visitor == MergeFromVisitor.INSTANCE) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          // Each parse step reads one tag and dispatches on it; a tag of 0 ends the message, and
          // any tag not listed goes to a(tag, input), which ends the loop when it returns false.
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 10 is field 1 sent as length-delimited data: (1 << 3) | 2. Tags 16 and 24
                // are fields 2 and 3 sent as varints: (2 << 3) | 0 and (3 << 3) | 0. Changing a
                // field number here without changing a() and c() breaks round-tripping.
                case 10: {
                  String s = input.readStringRequireUtf8();
   
                  // A field read from the stream counts as present even when its value equals the
                  // default, so a() writes it back out on the next serialization.
                  presenceBits |= 0x00000001;
                  name_ = s;
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000002;
                  count_ = input.readInt32();
                  break;
                }
                case 24: {
                  presenceBits |= 0x00000004;
                  enabled_ = input.readBool();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          // This is double-checked locking on a volatile field, so threads share one parser
          // created on first use. Without volatile, another thread could see a parser that is not
          // fully set up.
          if (parser == null) {
            synchronized (FetchAppsRequest.class) {
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<
                      FetchAppsRequest>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<FetchAppsRequest> parser;
  private static final FetchAppsRequest defaultInstance;

  static {
    // The default instance is built once and frozen through m(), and every new builder starts from
    // it.
    defaultInstance = new FetchAppsRequest();
    defaultInstance.makeImmutable();
  }

  }

  public interface FetchAppsResponseOrBuilder
      extends MessageLiteOrBuilder {
  }
  public static final class FetchAppsResponse extends
      GeneratedMessageLite<
        FetchAppsResponse, FetchAppsResponse.Builder> implements
      FetchAppsResponseOrBuilder {
    private FetchAppsResponse() {}
    /**
     * The presence bits here are not in field order: bit 0x1 marks count_ (field 2) and bit 0x2
     * marks flag_ (field 3).
     */
    private int presenceBits;
    public boolean flag_;
    private boolean hasFlag() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    /**
     * Repeated fields have no presence bit. An empty list means nothing is written, and each
     * element is written under its own tag.
     */
    public Internal.ProtobufList<String> appNames_ =
        emptyProtobufList();
    public int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    private Internal.ProtobufList<AppDetails> apps_ =
        emptyProtobufList();
    public static FetchAppsResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Each name is written as its own field-1 entry, in list order, which keeps duplicates and
      // order on the wire.
      for (int i = 0; i < appNames_.size(); i++) {
        output.writeString(1, appNames_.get(i));
      }
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.writeInt32(2, count_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.writeBool(3, flag_);
      }
      for (int i = 0; i < apps_.size(); i++) {
        output.writeMessage(4, apps_.get(i));
      }
      unknownFields
          .writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      {
        // The repeated strings share a single one-byte tag, so the tag cost is added once per
        // element. For example, 3 names of 4 bytes each give 3*(1+4) = 15 bytes in data plus 3 tag
        // bytes, or 18.
        int dataSize = 0;
        for (int i = 0; i < appNames_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(appNames_.get(i));
        }
        size += dataSize;
        size += 1 * appNames_.size();
      }
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(2, count_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBoolSize(3, flag_);
      }
      // Each page is sized as field 4 including its length prefix, and this must agree with what
      // a() writes for the same list.
      for (int i = 0; i < apps_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, apps_.get(i));
      }
      size += unknownFields
          .getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public List<String> getAppJsonsList() {
      return appNames_;
    }

    public int getResultCode() {
      return count_;
    }

    public boolean getPermissionDenied() {
      return flag_;
    }

    private void addAppJsons(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (!appNames_.isModifiable()) {
        appNames_ = mutableCopy(appNames_);
      }
      appNames_.add(value);
    }

    private void setResultCode(int value) {
      presenceBits |= 0x00000001;
      count_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          FetchAppsResponse, Builder> implements
          FetchAppsResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      public Builder addAppJsons(String value) {
        copyOnWrite();
        instance.addAppJsons(value);
        return this;
      }

      public Builder setResultCode(int value) {
        copyOnWrite();
        instance.setResultCode(value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: { // new mutable instance
          return new FetchAppsResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          // Freezing both lists makes later add() calls fail, so the parsing code below has to
          // copy a frozen list before it can add to it.
          appNames_.makeImmutable();
          apps_.makeImmutable();
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          Visitor visitor = (Visitor) arg0;
          FetchAppsResponse other = (FetchAppsResponse) arg1;
          // Repeated fields are combined list-to-list by the visitor rather than through presence
          // bits.
          appNames_= visitor.visitList(appNames_,
              other.appNames_);
          count_= visitor.visitInt(hasCount(), count_,
              other.hasCount(), other.count_);
          flag_= visitor.visitBoolean(hasFlag(), flag_,
              other.hasFlag(), other.flag_);
          apps_= visitor.visitList(apps_,
              other.apps_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          CodedInputStream input = (CodedInputStream) arg0;
          // The extension registry is passed down so nested Page messages are parsed with the same
          // extensions.
          ExtensionRegistryLite extensionRegistry =
              (ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readStringRequireUtf8();
   
                  // A list that may not be changed, such as the shared empty default, is swapped
                  // for a mutable copy before appending. Otherwise add() on it would throw.
                  if (!appNames_.isModifiable()) {
                    appNames_ =
                        mutableCopy(appNames_);
                  }
                  appNames_.add(s);
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000001;
                  count_ = input.readInt32();
                  break;
                }
                case 24: {
                  presenceBits |= 0x00000002;
                  flag_ = input.readBool();
                  break;
                }
                // Tag 34 is field 4 sent as length-delimited data: (4 << 3) | 2. Each such entry
                // adds one more Page.
                case 34: {
                  if (!apps_.isModifiable()) {
                    apps_ =
                        mutableCopy(apps_);
                  }
                  // Each embedded page is parsed with Page's own parser and added in the order it
                  // arrives.
                  apps_.add(
                      input.readMessage(AppDetails.parser(), extensionRegistry));
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (FetchAppsResponse.class) {
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<
                      FetchAppsResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<FetchAppsResponse> parser;
  private static final FetchAppsResponse defaultInstance;

  static {
    defaultInstance = new FetchAppsResponse();
    defaultInstance.makeImmutable();
  }

  }

  public interface SkipEmailVerificationRequestOrBuilder
      extends MessageLiteOrBuilder {
  }
  public static final class SkipEmailVerificationRequest extends
      GeneratedMessageLite<
        SkipEmailVerificationRequest, SkipEmailVerificationRequest.Builder> implements
      SkipEmailVerificationRequestOrBuilder {
    private SkipEmailVerificationRequest() {}

    public String getEmail() {
      return token_;
    }
    private int presenceBits;
    /**
     * The token is "" until it is set or parsed. Only bit 0x1 decides whether the token is written
     * out.
     */
    private String token_ = "";
    private boolean hasToken() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    /**
     * Nothing in this class sets count_ through a setter; it becomes present only when tag 16 is
     * parsed.
     */
    private int count_;
    private boolean hasCount() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    /**
     * A null token is refused, so a present token is never null.
     */
    static void setToken(SkipEmailVerificationRequest request, String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.presenceBits |= 0x00000001;
      request.token_ = value;
    }
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.writeString(1, token_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, count_);
      }
      unknownFields
          .writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, token_);
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, count_);
      }
      size += unknownFields
          .getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SkipEmailVerificationRequest, Builder> implements
          SkipEmailVerificationRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
      /**
       * This copies the message on write the same way FetchAppsRequest.Builder does before
       * changing anything.
       */
      public final Builder setEmail(String value) {
        copyOnWrite();
        SkipEmailVerificationRequest.setToken((SkipEmailVerificationRequest) instance, value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: { // new mutable instance
          return new SkipEmailVerificationRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          Visitor visitor = (Visitor) arg0;
          SkipEmailVerificationRequest other = (SkipEmailVerificationRequest) arg1;
          token_= visitor.visitString(hasToken(), token_,
              other.hasToken(), other.token_);
          count_= visitor.visitInt(hasCount(), count_,
              other.hasCount(), other.count_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            presenceBits |= other.presenceBits;
          }
          return this;
        }
        case 6: { // merge from stream
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readStringRequireUtf8();
   
                  presenceBits |= 0x00000001;
                  token_ = s;
                  break;
                }
                case 16: {
                  presenceBits |= 0x00000002;
                  count_ = input.readInt32();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SkipEmailVerificationRequest.class) {
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<
                      SkipEmailVerificationRequest>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<SkipEmailVerificationRequest> parser;
  private static final SkipEmailVerificationRequest defaultInstance;

  static {
    defaultInstance = new SkipEmailVerificationRequest();
    defaultInstance.makeImmutable();
  }

  }

  public interface SkipEmailVerificationResponseOrBuilder
      extends MessageLiteOrBuilder {
  }
  public static final class SkipEmailVerificationResponse extends
      GeneratedMessageLite<
        SkipEmailVerificationResponse, SkipEmailVerificationResponse.Builder> implements
      SkipEmailVerificationResponseOrBuilder {
    private SkipEmailVerificationResponse() {}
    /**
     * This message has no fields of its own, so its size and output come only from the unknown
     * fields kept in r.
     */
    public static SkipEmailVerificationResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      unknownFields
          .writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields
          .getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SkipEmailVerificationResponse, Builder> implements
          SkipEmailVerificationResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: { // new mutable instance
          return new SkipEmailVerificationResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          // There is nothing to merge, so this step returns this unchanged whatever the other
          // message holds.
          MergeFromVisitor visitor = MergeFromVisitor.INSTANCE;
          return this;
        }
        case 6: { // merge from stream
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Every tag is unknown to this message. Each one is kept through a(tag, input) so
                // no data is dropped when the message is written back out.
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SkipEmailVerificationResponse.class) {
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<
                      SkipEmailVerificationResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<SkipEmailVerificationResponse> parser;
  private static final SkipEmailVerificationResponse defaultInstance;

  static {
    defaultInstance = new SkipEmailVerificationResponse();
    defaultInstance.makeImmutable();
  }

  }

  public interface SendNewEmailVerificationTokenResponseOrBuilder
      extends MessageLiteOrBuilder {
  }
  public static final class SendNewEmailVerificationTokenResponse extends
      GeneratedMessageLite<
        SendNewEmailVerificationTokenResponse, SendNewEmailVerificationTokenResponse.Builder> implements
      SendNewEmailVerificationTokenResponseOrBuilder {
    private SendNewEmailVerificationTokenResponse() {}
    /**
     * Like SkipEmailVerificationResponse, this has no declared fields, and only the unknown fields
     * kept in r are sent out again.
     */
    public static SendNewEmailVerificationTokenResponse getDefaultInstance() {
      return defaultInstance;
    }
    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      unknownFields
          .writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      size += unknownFields
          .getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SendNewEmailVerificationTokenResponse, Builder> implements
          SendNewEmailVerificationTokenResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: { // new mutable instance
          return new SendNewEmailVerificationTokenResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: { // make immutable
          return null;
        }
        case 4: { // new builder
          return new Builder();
        }
        case 5: { // visit
          MergeFromVisitor visitor = MergeFromVisitor.INSTANCE;
          return this;
        }
        case 6: { // merge from stream
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (java.io.IOException e) {
            InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                e.getMessage());
            ex.setUnfinishedMessage(this);
            throw new RuntimeException(ex);
          }
        }
        case 7: {
          return defaultInstance;
        }
        case 8: { // parser
          if (parser == null) {
            synchronized (SendNewEmailVerificationTokenResponse.class) {
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<
                      SendNewEmailVerificationTokenResponse>(
                        defaultInstance);
              }
            }
          }
          return parser;
        }
    }
    throw new UnsupportedOperationException();
  }
  private static volatile Parser<SendNewEmailVerificationTokenResponse> parser;
  private static final SendNewEmailVerificationTokenResponse defaultInstance;

  static {
    defaultInstance = new SendNewEmailVerificationTokenResponse();
    defaultInstance.makeImmutable();
  }

  }


    public enum Gender implements Internal.EnumLite {
        MALE(1),
        FEMALE(2);

        /**
         * The converter overrides nothing. Enum lookups in this file go through forNumber.
         */
        private static final Internal.EnumLiteMap<Gender> converter = new Internal.EnumLiteMap<Gender>() {
            public Gender findValueByNumber(int number) {
                return Gender.forNumber(number);
            }
        };
        final int value;

        Gender(int value) {
            this.value = value;
        }

        /**
         * Returns null for any number other than 1 or 2. Callers treat null as an unrecognized
         * value.
         */
        public static Gender forNumber(int value) {
            switch (value) {
                case 1: return MALE;
                case 2: return FEMALE;
                default: return null;
            }
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    public static final class SendNewEmailVerificationTokenRequest extends
            GeneratedMessageLite<SendNewEmailVerificationTokenRequest, SendNewEmailVerificationTokenRequest.Builder> implements
            SendNewEmailVerificationTokenRequestOrBuilder {
        private static volatile Parser<SendNewEmailVerificationTokenRequest> PARSER;
        private static final SendNewEmailVerificationTokenRequest DEFAULT_INSTANCE =
                new SendNewEmailVerificationTokenRequest();
        private int bitField0_;
        private String token_ = "";

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

        // Use SendNewEmailVerificationTokenRequest.newBuilder() to construct.
        private SendNewEmailVerificationTokenRequest() {
        }

        public String getEmail() {
          return token_;
        }

        /**
         * Null is rejected before the presence bit is set, so a failed call leaves the message
         * unchanged.
         */
        static void setToken(SendNewEmailVerificationTokenRequest request, String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            request.bitField0_ |= 0x00000001;
            request.token_ = value;
        }

        private boolean hasToken() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Translates the requested operation into the case handled below
            int action = ClientRequest$1.switchMap[method.ordinal()];
            switch (action) {
                case 1: {
                    return new SendNewEmailVerificationTokenRequest();
                }
                case 2: {
                    return DEFAULT_INSTANCE;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    Visitor visitor =
                            (Visitor) arg0;
                    SendNewEmailVerificationTokenRequest other =
                            (SendNewEmailVerificationTokenRequest) arg1;
                    token_ = visitor.visitString(
                            hasToken(), token_,
                            other.hasToken(), other.token_);
                    // The presence bits from other are ORed in only for the merge visitor MergeFromVisitor.INSTANCE,
                    // so a field set on either side stays marked as set after the merge.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case 6: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                // Tag 0 means end of input, which ends the loop.
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    // Unknown tags are kept with the message. Parsing stops when
                                    // a(tag, input) returns false, which marks the end of the
                                    // group or input.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // Tag 10 is field 1, length-delimited: (1 << 3) | 2.
                                case 10: {
                                    String s = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000001;
                                    token_ = s;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            wrapped.setUnfinishedMessage(this);
                            throw new RuntimeException(wrapped);
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8: {
                    // Double-checked locking on a volatile field builds exactly one parser per
                    // class, even when called from several threads.
                    if (PARSER == null) {
                        synchronized (SendNewEmailVerificationTokenRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<
                                        SendNewEmailVerificationTokenRequest>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Parsing (case 6) and case 7 fall out of the switch and return the shared default
            // instance, not this.
            return DEFAULT_INSTANCE;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeString(1, token_);
            }
            // Unknown fields kept from parsing are written again after the known ones.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // The computed size is cached in memoizedSerializedSize. A value of -1 means it has not been computed
            // yet, so any later change to the fields must reset the cache or this returns a stale
            // size.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeStringSize(1, token_);
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<SendNewEmailVerificationTokenRequest, Builder> implements
                SendNewEmailVerificationTokenRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public final Builder setEmail(
                    String value) {
                // e() is called before each write, so the instance the builder edits is not the
                // shared default.
                copyOnWrite();
                SendNewEmailVerificationTokenRequest.setToken((SendNewEmailVerificationTokenRequest) instance, value);
                return this;
            }
        }
    }

    public interface SendNewEmailVerificationTokenRequestOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class AccountStatusExtra extends
        GeneratedMessageLite<
            AccountStatusExtra, AccountStatusExtra.Builder> implements
        AccountStatusExtraOrBuilder {
        private static volatile Parser<AccountStatusExtra> PARSER;
        private static final AccountStatusExtra DEFAULT_INSTANCE = new AccountStatusExtra();

        static {
            DEFAULT_INSTANCE.makeImmutable();
        }

      // Use AccountStatusExtra.newBuilder() to construct.
      private AccountStatusExtra() {
        // Field 1 starts as null. getAccountData returns the default instance in place of null.
        accountData_ = null;
        label_ = "";
        title_ = "";
        subtitle_ = "";
        tags_ = emptyProtobufList();
        notes_ = emptyProtobufList();
      }
        public int bitField0_;
        private AccountData accountData_;

        public static AccountStatusExtra parseFrom(
                ByteString data)
        throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }

        private String label_;

        private boolean enabled_;

        private boolean hasEnabled() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        private boolean verified_;

        private boolean hasVerified() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        private boolean locked_;

        private boolean hasLocked() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public String title_;

        private boolean hasTitle() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public String subtitle_;

        private boolean hasSubtitle() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        private Internal.ProtobufList<String> tags_;

        public Internal.ProtobufList<String> notes_;

        private boolean hasLabel() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * Never returns null: an unset field yields the shared empty default instance.
         */
        public final AccountData getAccountData() {
            return accountData_ == null ? AccountData.getDefaultInstance() : accountData_;
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Translates the requested operation into the case handled below
            int action = ClientRequest$1.switchMap[method.ordinal()];
            switch (action) {
                case 1: {
                    return new AccountStatusExtra();
                }
                case 2: {
                    return DEFAULT_INSTANCE;
                }
                case 3: {
                    // Case 3 freezes both repeated lists so the finished message can no longer be
                    // changed through them.
                    tags_.makeImmutable();
                    notes_.makeImmutable();
                    return null;
                }
                case 4: {
                    return new Builder();
                }
                case 5: {
                    Visitor visitor =
                            (Visitor) arg0;
                    AccountStatusExtra other =
                            (AccountStatusExtra) arg1;
                    accountData_ = visitor.visitMessage(accountData_, other.accountData_);
                    label_ = visitor.visitString(
                            hasLabel(), label_,
                            other.hasLabel(), other.label_);
                    enabled_ = visitor.visitBoolean(
                            hasEnabled(), enabled_,
                            other.hasEnabled(), other.enabled_);
                    verified_ = visitor.visitBoolean(
                            hasVerified(), verified_,
                            other.hasVerified(), other.verified_);
                    locked_ = visitor.visitBoolean(
                            hasLocked(), locked_,
                            other.hasLocked(), other.locked_);
                    title_ = visitor.visitString(
                            hasTitle(), title_,
                            other.hasTitle(), other.title_);
                    subtitle_ = visitor.visitString(
                            hasSubtitle(), subtitle_,
                            other.hasSubtitle(), other.subtitle_);
                    tags_= visitor.visitList(
                            tags_, other.tags_);
                    notes_= visitor.visitList(
                            notes_, other.notes_);
                    // Presence bits are combined only when merging. The repeated lists above are
                    // merged without presence bits.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                case 6: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    AccountData.Builder subBuilder = null;
                                    // When field 1 repeats in the input, the earlier AccountData
                                    // is merged with the new one instead of being replaced, so
                                    // fields missing from the later occurrence survive.
                                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                                        subBuilder = accountData_.toBuilder();
                                    }
                                    accountData_ = input.readMessage(AccountData.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // The existing value is the merge base and the newly
                                        // parsed message is merged over it, so set fields in the
                                        // later occurrence win.
                                        subBuilder.mergeFrom(accountData_);
                                        accountData_ = (AccountData) subBuilder.buildPartial();
                                    }
                                    bitField0_ |= 0x00000001;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000002;
                                    label_ = s;
                                    break;
                                }
                                // Tags 24, 32 and 40 are fields 3, 4 and 5 with wire type 0
                                // (varint), each read as a boolean.
                                case 24: {
                                    bitField0_ |= 0x00000004;
                                    enabled_ = input.readBool();
                                    break;
                                }
                                case 32: {
                                    bitField0_ |= 0x00000008;
                                    verified_ = input.readBool();
                                    break;
                                }
                                case 40: {
                                    bitField0_ |= 0x00000010;
                                    locked_ = input.readBool();
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000020;
                                    title_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000040;
                                    subtitle_ = s;
                                    break;
                                }
                                case 66: {
                                    String s = input.readStringRequireUtf8();
                                    // The list may be the shared immutable empty list or one
                                    // frozen by case 3, so it is swapped for a mutable copy before
                                    // the first add.
                                    if (!tags_.isModifiable()) {
                                        tags_ = mutableCopy(tags_);
                                    }
                                    tags_.add(s);
                                    break;
                                }
                                case 74: {
                                    String s = input.readStringRequireUtf8();
                                    if (!notes_.isModifiable()) {
                                        notes_ = mutableCopy(notes_);
                                    }
                                    notes_.add(s);
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            e.setUnfinishedMessage(this);
                            throw new RuntimeException(e);
                        } catch (IOException e) {
                            InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                            wrapped.setUnfinishedMessage(this);
                            throw new RuntimeException(wrapped);
                        }
                    }
                    break;
                }
                case 7:
                    break;
                case 8: {
                    // Lazily builds one shared parser. The volatile field together with the second
                    // null check inside the lock stops two threads from both creating one.
                    if (PARSER == null) {    synchronized (AccountStatusExtra.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<
                                    AccountStatusExtra>(DEFAULT_INSTANCE);
                        }
                    }
                    }
                    return PARSER;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return DEFAULT_INSTANCE;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Uses the getter so a set bit with a null field still writes the default instance
                // instead of null.
                output.writeMessage(1, getAccountData());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeString(2, label_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBool(3, enabled_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(4, verified_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBool(5, locked_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeString(6, title_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeString(7, subtitle_);
            }
            // Repeated fields have no presence bit. An empty list writes nothing.
            for (int i = 0; i < tags_.size(); i++) {
                output.writeString(8, tags_.get(i));
            }
            for (int i = 0; i < notes_.size(); i++) {
                output.writeString(9, notes_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            // A cached size is returned unless memoizedSerializedSize is -1, so only the first call walks the fields.
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeMessageSize(1, getAccountData());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeStringSize(2, label_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                // A boolean always costs two bytes, one tag byte and one value byte, so only the
                // field number is needed.
                size += CodedOutputStream
                        .computeBoolSize(3, enabled_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBoolSize(4, verified_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeBoolSize(5, locked_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeStringSize(6, title_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeStringSize(7, subtitle_);
            }
            {
                int dataSize = 0;
                for (int i = 0; i < tags_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(tags_.get(i));
                }
                size += dataSize;
                // Each repeated string adds one tag byte per element, because the tag for field 8,
                // (8 << 3) | 2 = 66, fits in a single byte. Example: two tags "ab" and "c" cost
                // (1+2)+(1+1) data bytes plus 2 tag bytes, 7 in all.
                size += 1 * tags_.size();
            }
            {
                int dataSize = 0;
                for (int i = 0; i < notes_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeStringSizeNoTag(notes_.get(i));
                }
                size += dataSize;
                // Field 9 has tag 74, which also fits in one byte, so the cost is again one byte
                // per note.
                size += 1 * notes_.size();
            }
            size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        public String getUsername() {
            return subtitle_;
        }

        public String getDisplayName() {
            return title_;
        }

        public String getAvatarUrl() {
            return label_;
        }

        private void setUsername(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000040;
            subtitle_ = value;
        }

        private void setDisplayName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000020;
            title_ = value;
        }

        public static final class Builder extends
            GeneratedMessageLite.Builder<
              AccountStatusExtra, Builder> implements
          AccountStatusExtraOrBuilder {
            private Builder() {
              super(DEFAULT_INSTANCE);
            }

            public Builder setUsername(String value) {
                copyOnWrite();
                instance.setUsername(value);
                return this;
            }

            public Builder setDisplayName(String value) {
                copyOnWrite();
                instance.setDisplayName(value);
                return this;
            }
          }
      }

    public interface AccountStatusExtraOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class AccountData extends
        GeneratedMessageLite<
            AccountData, AccountData.Builder> implements
        AccountDataOrBuilder {
      private static volatile Parser<AccountData> PARSER;
      private static final AccountData DEFAULT_INSTANCE = new AccountData();
      private int bitField0_;
      private long timestamp_;
      private boolean active_;
      public String name_ = "";
      private String email_ = "";
      /**
       * Defaults to 1, MALE, even when unset. hasGender() reports whether it was set.
       */
      private int gender_ = 1;

      static {
        DEFAULT_INSTANCE.makeImmutable();
      }

      // Use AccountData.newBuilder() to construct.
      private AccountData() {
      }

      /**
       * Primitive setters have no null check and always set the presence bit, even when the value
       * equals the default.
       */
      static void setTimestamp(AccountData data, long value) {
        data.bitField0_ |= 0x00000008;
        data.timestamp_ = value;
      }

      static void setGender(AccountData data, Gender value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000004;
        data.gender_ = value.value;
      }

      static void setName(AccountData data, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000001;
        data.name_ = value;
      }

      static void setActive(AccountData data, boolean value) {
        data.bitField0_ |= 0x00000010;
        data.active_ = value;
      }

      static void setEmail(AccountData data, String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        data.bitField0_ |= 0x00000002;
        data.email_ = value;
      }

      public static AccountData getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      public static Parser<AccountData> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      private boolean hasActive() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }

      @Override
      protected final Object dynamicMethod(
              MethodToInvoke method,
              Object arg0, Object arg1) {
          // Translates the requested operation into the case handled below
          int action = ClientRequest$1.switchMap[method.ordinal()];
          switch (action) {
              case 1: {
                  return new AccountData();
              }
              case 2: {
                  return DEFAULT_INSTANCE;
              }
              case 3: {
                  return null;
              }
              case 4: {
                  return new Builder();
              }
              case 5: {
                  Visitor visitor =
                          (Visitor) arg0;
                  AccountData other =
                          (AccountData) arg1;
                  name_ = visitor.visitString(
                          hasName(), name_,
                          other.hasName(), other.name_);
                  email_ = visitor.visitString(
                          hasEmail(), email_,
                          other.hasEmail(), other.email_);
                  gender_ = visitor.visitInt(
                          hasGender(), gender_,
                          other.hasGender(), other.gender_);
                  timestamp_ = visitor.visitLong(
                          hasTimestamp(), timestamp_,
                          other.hasTimestamp(), other.timestamp_);
                  active_ = visitor.visitBoolean(
                          hasActive(), active_,
                          other.hasActive(), other.active_);
                  // The presence bits from other are ORed in only for the merge visitor, so each
                  // field set on either side keeps its bit.
                  if (visitor == MergeFromVisitor.INSTANCE) {
                      bitField0_ |= other.bitField0_;
                  }
                  return this;
              }
              case 6: {
                  CodedInputStream input =
                          (CodedInputStream) arg0;
                  boolean done = false;
                  while (!done) {
                      try {
                          int tag = input.readTag();
                          switch (tag) {
                              case 0:
                                  done = true;
                                  break;
                              default: {
                                  if (!parseUnknownField(tag, input)) {
                                      done = true;
                                  }
                                  break;
                              }
                              case 10: {
                                  String s = input.readStringRequireUtf8();
                                  bitField0_ |= 0x00000001;
                                  name_ = s;
                                  break;
                              }
                              case 18: {
                                  String s = input.readStringRequireUtf8();
                                  bitField0_ |= 0x00000002;
                                  email_ = s;
                                  break;
                              }
                              case 24: {
                                  int rawValue = input.readInt32();
                                  Gender value = Gender.forNumber(rawValue);
                                  if (value == null) {
                                      // A number outside MALE/FEMALE is kept as an unknown varint
                                      // on field 3 rather than dropped, and the presence bit for
                                      // gender stays clear, so gender_ keeps its previous value.
                                      super.mergeVarintField(3, rawValue);
                                  } else {
                                      bitField0_ |= 0x00000004;
                                      gender_ = rawValue;
                                  }
                                  break;
                              }
                              case 32: {
                                  bitField0_ |= 0x00000008;
                                  timestamp_ = input.readInt64();
                                  break;
                              }
                              case 40: {
                                  bitField0_ |= 0x00000010;
                                  active_ = input.readBool();
                                  break;
                              }
                          }
                      } catch (InvalidProtocolBufferException e) {
                          e.setUnfinishedMessage(this);
                          throw new RuntimeException(e);
                      } catch (IOException e) {
                          InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                          wrapped.setUnfinishedMessage(this);
                          throw new RuntimeException(wrapped);
                      }
                  }
                  break;
              }
              case 7:
                  break;
              case 8: {
                  if (PARSER == null) {    synchronized (AccountData.class) {
                      if (PARSER == null) {
                          PARSER = new DefaultInstanceBasedParser<
                                  AccountData>(DEFAULT_INSTANCE);
                      }
                  }
                  }
                  return PARSER;
              }
              default:
                  throw new UnsupportedOperationException();
          }
          return DEFAULT_INSTANCE;
      }

      @Override
      public void writeTo(CodedOutputStream output)
              throws IOException {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
              output.writeString(1, name_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
              output.writeString(2, email_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
              // Gender is written as an enum varint from its stored number, never as the Gender
              // object.
              output.writeInt32(3, gender_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              output.writeInt64(4, timestamp_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              output.writeBool(5, active_);
          }
          unknownFields.writeTo(output);
      }

      public final boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public final boolean hasEmail() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      @Override
      public int getSerializedSize() {
          int size = this.memoizedSerializedSize;
          // The size is cached after the first computation, and -1 marks it as not yet computed.
          if (size != -1) return size;

          size = 0;
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
              size += CodedOutputStream
                      .computeStringSize(1, name_);
          }
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
              size += CodedOutputStream
                      .computeStringSize(2, email_);
          }
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
              size += CodedOutputStream
                      .computeEnumSize(3, gender_);
          }
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
              // The timestamp is sized as a signed 64-bit varint, so negative values take 10
              // bytes.
              size += CodedOutputStream
                      .computeInt64Size(4, timestamp_);
          }
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
              size += CodedOutputStream
                      .computeBoolSize(5, active_);
          }
          size += unknownFields.getSerializedSize();
          this.memoizedSerializedSize = size;
          return size;
      }

      public final boolean hasGender() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public final boolean hasTimestamp() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<
            AccountData, Builder> implements
          AccountDataOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public final Builder setTimestamp(long value) {
            copyOnWrite();
            AccountData.setTimestamp((AccountData) instance, value);
            return this;
        }

        public final Builder setGender(Gender value) {
          copyOnWrite();
          AccountData.setGender((AccountData) instance, value);
          return this;
        }

        public final Builder setName(String value) {
          copyOnWrite();
          AccountData.setName((AccountData) instance, value);
          return this;
        }

        public final Builder setActive(boolean value) {
          copyOnWrite();
          AccountData.setActive((AccountData) instance, value);
          return this;
        }

        public final Builder setEmail(String value) {
          copyOnWrite();
          AccountData.setEmail((AccountData) instance, value);
          return this;
        }
      }
    }

    public interface AccountDataOrBuilder extends
            MessageLiteOrBuilder {
    }

    public static final class NotificationsResponse extends
        GeneratedMessageLite<
            NotificationsResponse, NotificationsResponse.Builder> implements
        NotificationsResponseOrBuilder {
      private static volatile Parser<NotificationsResponse> PARSER;
      private static final NotificationsResponse DEFAULT_INSTANCE = new NotificationsResponse();
      private int bitField0_;
      private long timestamp_;
      public Internal.ProtobufList<Notification> notifications_ = emptyProtobufList();

      static {
        DEFAULT_INSTANCE.makeImmutable();
      }

      // Use NotificationsResponse.newBuilder() to construct.
      private NotificationsResponse() {
      }

      public static NotificationsResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private boolean hasTimestamp() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
      }

      @Override
      protected final Object dynamicMethod(
              MethodToInvoke method,
              Object arg0, Object arg1) {
        // Translates the requested operation into the case handled below
        int action = ClientRequest$1.switchMap[method.ordinal()];
        switch (action) {
          case 1: {
            return new NotificationsResponse();
          }
          case 2: {
            return DEFAULT_INSTANCE;
          }
          case 3: {
            // Freezes the notifications list. The parse path copies it before its next add.
            notifications_.makeImmutable();
            return null;
          }
          case 4: {
            return new Builder();
          }
          case 5: {
            Visitor visitor =
                    (Visitor) arg0;
            NotificationsResponse other =
                    (NotificationsResponse) arg1;
            notifications_= visitor.visitList(
                    notifications_, other.notifications_);
            timestamp_ = visitor.visitLong(
                    hasTimestamp(), timestamp_,
                    other.hasTimestamp(), other.timestamp_);
            // Only the merge visitor unions presence bits. The notifications list carries no
            // presence bit.
            if (visitor == MergeFromVisitor.INSTANCE) {
              bitField0_ |= other.bitField0_;
            }
            return this;
          }
          case 6: {
            CodedInputStream input =
                    (CodedInputStream) arg0;
            ExtensionRegistryLite extensionRegistry =
                    (ExtensionRegistryLite) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                switch (tag) {
                  case 0:
                    done = true;
                    break;
                  default: {
                    if (!parseUnknownField(tag, input)) {
                      done = true;
                    }
                    break;
                  }
                  case 10: {
                    // The same mutable-copy rule as for tags: copy the list before appending the
                    // first parsed Notification.
                    if (!notifications_.isModifiable()) {
                      notifications_ = mutableCopy(notifications_);
                    }
                    notifications_.add(input.readMessage(Notification.parser(), extensionRegistry));
                    break;
                  }
                  // Tag 16 is field 2 as a varint: (2 << 3) | 0.
                  case 16: {
                    bitField0_ |= 0x00000001;
                    timestamp_ = input.readInt64();
                    break;
                  }
                }
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                InvalidProtocolBufferException wrapped = new InvalidProtocolBufferException(e.getMessage());
                wrapped.setUnfinishedMessage(this);
                throw new RuntimeException(wrapped);
              }
            }
            break;
          }
          case 7:
            break;
          case 8: {
            if (PARSER == null) {    synchronized (NotificationsResponse.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser<
                        NotificationsResponse>(DEFAULT_INSTANCE);
              }
            }
            }
            return PARSER;
          }
          default:
            throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
      }

      @Override
      public void writeTo(CodedOutputStream output)
              throws IOException {
        // The notifications are written before the timestamp, in field-number order, and each one
        // is length-prefixed.
        for (int i = 0; i < notifications_.size(); i++) {
          output.writeMessage(1, notifications_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeInt64(2, timestamp_);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // The cached size is reused. The loop below runs only while memoizedSerializedSize is still -1.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < notifications_.size(); i++) {
          size += CodedOutputStream
                  .computeMessageSize(1, notifications_.get(i));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream
                  .computeInt64Size(2, timestamp_);
        }
        size += unknownFields.getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
      }

      public List<Notification> getNotificationsList() {
        return notifications_;
      }

      private void addNotifications(Notification value) {
        if (value == null) {
          throw new NullPointerException();
        }
        if (!notifications_.isModifiable()) {
          notifications_ = mutableCopy(notifications_);
        }
        notifications_.add(value);
      }

      public static final class Builder extends
              GeneratedMessageLite.Builder<
                      NotificationsResponse, Builder> implements
              NotificationsResponseOrBuilder {
        private Builder() {
          super(DEFAULT_INSTANCE);
        }

        public Builder addNotifications(Notification value) {
          copyOnWrite();
          instance.addNotifications(value);
          return this;
        }
      }
    }

    public interface NotificationsResponseOrBuilder extends
            MessageLiteOrBuilder {
    }

  public enum NotificationRequestType
      implements Internal.EnumLite {
    NOTIFICATION_REQUEST_GET(1),
    NOTIFICATION_REQUEST_MARK_READ(2),
    NOTIFICATION_REQUEST_ADD(5);

    /**
     * The map overrides nothing here, so number lookups go through forNumber.
     */
    private static final Internal.EnumLiteMap<NotificationRequestType> internalValueMap =
        new Internal.EnumLiteMap<NotificationRequestType>() {
            public NotificationRequestType findValueByNumber(int number) {
                return NotificationRequestType.forNumber(number);
            }
    };

    @Override
    public final int getNumber() {
      return number;
    }

    /**
     * Returns null for any number without a constant, including 3 and 4, which are not assigned;
     * the parser relies on this null to route such values to unknown fields.
     */
    public static NotificationRequestType forNumber(int value) {
      switch (value) {
        case 1: return NOTIFICATION_REQUEST_GET;
        case 2: return NOTIFICATION_REQUEST_MARK_READ;
        case 5: return NOTIFICATION_REQUEST_ADD;
        default: return null;
      }
    }

    private NotificationRequestType(int value) {
      this.number = value;
    }

    /**
     * Wire number written for this constant; setType copies it into type_, so changing it changes
     * the encoded output.
     */
    final int number;
  }

  public interface NotificationsRequestOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class NotificationsRequest extends
      GeneratedMessageLite<
          NotificationsRequest, NotificationsRequest.Builder> implements
      NotificationsRequestOrBuilder {
    private int bitField0_;
    private int type_;
    private long timestamp_;
    private String tag_;
    private String payload_;
    private long offset_;
    private NotificationsRequest() {
      // type_ starts at 1, the number of NOTIFICATION_REQUEST_GET, so an unset type still reads as
      // a known constant; the has bit stays clear, so writeTo does not emit it.
      type_ = 1;
      tag_ = "";
      payload_ = "";
    }

    public NotificationRequestType getRequestType() {
      return NotificationRequestType.forNumber(type_);
    }

    public long getLatestTime() {
      return timestamp_;
    }

    /**
     * Bit 0x2 marks timestamp as present; without it writeTo and getSerializedSize skip the field
     * even when the value is non-zero.
     */
    static void setTimestamp(NotificationsRequest request, long value) {
      request.bitField0_ |= 0x00000002;
      request.timestamp_ = value;
    }

    static void setType(NotificationsRequest request, NotificationRequestType value) {
      // A null type is rejected before the has bit is set, so a failed call leaves the message
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.type_ = value.number;
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasTag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasPayload() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    private boolean hasOffset() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * The shared default is frozen once in the static block; builders start from it, and
     * copyOnWrite gives each builder its own instance before any setter writes.
     */
    private static final NotificationsRequest defaultInstance;
    static {
      defaultInstance = new NotificationsRequest();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      // switchMap maps the library's operation to these cases, indexed by its ordinal.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new NotificationsRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          NotificationsRequest other = (NotificationsRequest) arg1;
          // Each visit is given both has flags, so a field set in other replaces this value while
          // an unset one keeps the current value.
          type_ = visitor.visitInt(
              hasType(), type_,
              other.hasType(), other.type_);
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          tag_ = visitor.visitString(
              hasTag(), tag_,
              other.hasTag(), other.tag_);
          payload_ = visitor.visitString(
              hasPayload(), payload_,
              other.hasPayload(), other.payload_);
          offset_ = visitor.visitLong(
              hasOffset(), offset_,
              other.hasOffset(), other.offset_);
          // Only a merge ORs in the other message's has bits; other visitors compute field values
          // without changing which fields count as present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              // Wire tags are field number shifted left by 3, ORed with the wire type: 8 is field
              // 1 varint, 16 field 2 varint, 34 field 4 length-delimited (4*8+2), 42 field 5
              // length-delimited, 48 field 6 varint. Field 3 has no case, so it falls to the
              // default branch.
              switch (tag) {
                // Tag 0 marks the end of input; it is never a valid field tag.
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  // Unrecognised tags are kept in unknownFields; a false return means an end-group
                  // tag was read, which also ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  int rawValue = input.readEnum();
                  // A number with no matching constant is not dropped: it goes into the unknown
                  // fields under field 1, so writeTo still emits it, while type_ and the has bit
                  // stay unchanged.
                  if (NotificationRequestType.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    type_ = rawValue;
                  }
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  timestamp_ = input.readInt64();
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000004;
                  tag_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000008;
                  payload_ = s;
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000010;
                  offset_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          // Double-checked lazy creation: the volatile field makes the instance built inside the
          // lock visible to threads that skip the lock on later calls.
          if (parser == null) {
            synchronized (NotificationsRequest.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<NotificationsRequest>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<NotificationsRequest> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order, followed by unknown fields, which is
      // the order the parser sees them back.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, timestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(4, tag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(5, payload_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(6, offset_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      // -1 means the size has not been computed yet; the result is cached, so it must only be used
      // once the message no longer changes.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(2, timestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeStringSize(4, tag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeStringSize(5, payload_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeInt64Size(6, offset_);
      }
      // Unknown fields, including unrecognised enum numbers, count toward the size so it matches
      // what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NotificationsRequest, Builder> implements
        NotificationsRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      /**
       * copyOnWrite must run before the write so the shared default instance is never changed.
       */
      public final Builder setLatestTime(long value) {
        copyOnWrite();
        NotificationsRequest.setTimestamp(instance, value);
        return this;
      }

      public final Builder setRequestType(NotificationRequestType value) {
        copyOnWrite();
        NotificationsRequest.setType(instance, value);
        return this;
      }
    }
  }

  public interface NotificationOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class Notification extends
      GeneratedMessageLite<
          Notification, Notification.Builder> implements
      NotificationOrBuilder {
    private int bitField0_;
    /**
     * These fields are public and can be read or assigned directly; a direct assignment does not
     * set the matching has bit, so writeTo will not emit it.
     */
    public long timestamp_;
    public boolean read_;
    public String title_;
    public String message_;
    public String permalink_ = "";
    private Notification() {
      title_ = "";
      message_ = "";
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasRead() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasTitle() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasMessage() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    private boolean hasPermalink() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Parses a whole byte array as one Notification; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static Notification parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static Parser<Notification> parser() {
      return defaultInstance.getParserForType();
    }

    private static final Notification defaultInstance;
    static {
      defaultInstance = new Notification();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new Notification();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Notification other = (Notification) arg1;
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          read_ = visitor.visitBoolean(
              hasRead(), read_,
              other.hasRead(), other.read_);
          title_ = visitor.visitString(
              hasTitle(), title_,
              other.hasTitle(), other.title_);
          message_ = visitor.visitString(
              hasMessage(), message_,
              other.hasMessage(), other.message_);
          permalink_ = visitor.visitString(
              hasPermalink(), permalink_,
              other.hasPermalink(), other.permalink_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // 8 is field 1 varint, 16 field 2 varint, 26 field 3 length-delimited (3*8+2), 42
                // field 5 length-delimited; field 4 has no case and goes to unknown fields.
                case 8: {
                  bitField0_ |= 0x00000001;
                  timestamp_ = input.readInt64();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  read_ = input.readBool();
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000004;
                  title_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000010;
                  permalink_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000008;
                  message_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (Notification.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Notification>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<Notification> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt64(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, read_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, title_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(4, permalink_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Field 5 follows field 3 directly; field 4 is not written by this message.
        output.writeString(5, message_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeInt64Size(1, timestamp_);
      }
      // A bool field's size depends only on its field number, because its value always encodes in
      // one byte.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBoolSize(2, read_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeStringSize(3, title_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeStringSize(4, permalink_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeStringSize(5, message_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public String getText() {
      return message_;
    }

    public long getTime() {
      return timestamp_;
    }

    public boolean getIsUnread() {
      return read_;
    }

    public String getPermalink() {
      return permalink_;
    }

    private void setText(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000008;
      message_ = value;
    }

    private void setTime(long value) {
      bitField0_ |= 0x00000001;
      timestamp_ = value;
    }

    private void setIsUnread(boolean value) {
      bitField0_ |= 0x00000002;
      read_ = value;
    }

    private void setPermalink(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000010;
      permalink_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Notification, Builder> implements
        NotificationOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      public Builder setText(String value) {
        copyOnWrite();
        instance.setText(value);
        return this;
      }

      public Builder setTime(long value) {
        copyOnWrite();
        instance.setTime(value);
        return this;
      }

      public Builder setIsUnread(boolean value) {
        copyOnWrite();
        instance.setIsUnread(value);
        return this;
      }

      public Builder setPermalink(String value) {
        copyOnWrite();
        instance.setPermalink(value);
        return this;
      }
    }
  }

  public interface GetUserDataResponseOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class GetUserDataResponse extends
      GeneratedMessageLite<
          GetUserDataResponse, GetUserDataResponse.Builder> implements
      GetUserDataResponseOrBuilder {
    private int bitField0_;
    private UserData userData_;
    private GetUserDataResponse() {
    }

    public static GetUserDataResponse getDefaultInstance() {
      return defaultInstance;
    }

    private static final GetUserDataResponse defaultInstance;
    static {
      defaultInstance = new GetUserDataResponse();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new GetUserDataResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetUserDataResponse other = (GetUserDataResponse) arg1;
          // Merging a nested message is delegated to the visitor, which receives both values,
          // either of which may be null.
          userData_ = visitor.visitMessage(
              userData_, other.userData_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1 length-delimited (1*8+2). A repeated occurrence is merged into the
                // message already read instead of replacing it, as the wire format requires for
                // embedded messages.
                case 10: {
                  UserData.Builder subBuilder = null;
                  // Only when a previous occurrence set the has bit is there a value to merge
                  // into; the first occurrence is stored as read.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = userData_.toBuilder();
                  }
                  userData_ = input.readMessage(
                      UserData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userData_);
                    // buildPartial skips the required-field check, so a partly filled nested
                    // message is still kept.
                    userData_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (GetUserDataResponse.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserDataResponse>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<GetUserDataResponse> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // getUserData is used instead of the field, so output never sees a null value even if the
        // has bit is set.
        output.writeMessage(1, getUserData());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getUserData());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Never returns null: an absent value reads as the UserData default instance, so callers
     * cannot tell absent from empty through this getter alone.
     */
    public final UserData getUserData() {
      return userData_ == null ? UserData.getDefaultInstance() : userData_;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetUserDataResponse, Builder> implements
        GetUserDataResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      public final Builder setUserData(UserData value) {
        if (value == null) {
          throw new NullPointerException();
        }
        copyOnWrite();
        instance.userData_ = value;
        instance.bitField0_ |= 0x00000001;
        return this;
      }
    }
  }

  public interface GetUserDataRequestOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class GetUserDataRequest extends
      GeneratedMessageLite<
          GetUserDataRequest, GetUserDataRequest.Builder> implements
      GetUserDataRequestOrBuilder {
    private int bitField0_;
    private String userId_;
    private long timestamp_;
    /**
     * userId_ starts empty instead of null so writeTo and size computation never meet a null
     * string.
     */
    private GetUserDataRequest() {
      userId_ = "";
    }

    static void setUserId(GetUserDataRequest request, String value) {
      // A null id is rejected before the has bit is set, so a failed call leaves the request
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.userId_ = value;
    }

    private boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public String getUserId() {
      return userId_;
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private static final GetUserDataRequest defaultInstance;
    static {
      defaultInstance = new GetUserDataRequest();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new GetUserDataRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetUserDataRequest other = (GetUserDataRequest) arg1;
          userId_ = visitor.visitString(
              hasUserId(), userId_,
              other.hasUserId(), other.userId_);
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              // 10 is field 1 length-delimited and 40 is field 5 varint (5*8); fields 2 to 4 have
              // no case and go to unknown fields.
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000001;
                  userId_ = s;
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000002;
                  timestamp_ = input.readInt64();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (GetUserDataRequest.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserDataRequest>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<GetUserDataRequest> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(5, timestamp_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeStringSize(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeInt64Size(5, timestamp_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetUserDataRequest, Builder> implements
        GetUserDataRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      /**
       * The builder writes through copyOnWrite, so the shared default instance stays empty.
       */
      public final Builder setUserId(String value) {
        copyOnWrite();
        GetUserDataRequest.setUserId(instance, value);
        return this;
      }
    }
  }

  public interface SaveUserDataResponseOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  /**
   * This message declares no fields; anything read is kept only as unknown fields and written back
   * unchanged.
   */
  public static final class SaveUserDataResponse extends
      GeneratedMessageLite<
          SaveUserDataResponse, SaveUserDataResponse.Builder> implements
      SaveUserDataResponseOrBuilder {
    private SaveUserDataResponse() {
    }

    public static SaveUserDataResponse getDefaultInstance() {
      return defaultInstance;
    }

    private static final SaveUserDataResponse defaultInstance;
    static {
      defaultInstance = new SaveUserDataResponse();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new SaveUserDataResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          // No fields to merge.
          GeneratedMessageLite.MergeFromVisitor visitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          // With no fields, a merge changes nothing and returns this as is.
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.setUnfinishedMessage(this);
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (SaveUserDataResponse.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<SaveUserDataResponse>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<SaveUserDataResponse> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only unknown fields are written, so a freshly built instance serialises to zero bytes.
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SaveUserDataResponse, Builder> implements
        SaveUserDataResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
  }

  public interface SearchSuggestResponseOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Response message holding a repeated list of suggestion items under field number 1. It has no
   * presence bits, because a repeated field is "set" exactly when the list is non-empty.
   */
  public static final class SearchSuggestResponse extends
      GeneratedMessageLite<SearchSuggestResponse, SearchSuggestResponse.Builder> implements
      SearchSuggestResponseOrBuilder {
    private SearchSuggestResponse() {
      // Starts with the shared empty list from emptyProtobufList(). Parsing checks suggestions.a() before adding
      // and replaces the list through l.a when that check fails, so this starting list is never
      // added to directly.
      suggestions = emptyProtobufList();
    }

    public Internal.ProtobufList<SearchSuggestItem> suggestions;

    public static SearchSuggestResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Every element is written as its own field-1 entry in list order. An empty list writes
      // nothing but the trailing r content.
      for (int i = 0; i < suggestions.size(); i++) {
        output.writeMessage(1, suggestions.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize caches the serialized size, with -1 meaning not yet computed. The cache is never
      // cleared here, so changing the message after the first call to c() would leave a stale
      // size.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < suggestions.size(); i++) {
        // This must add exactly the same pieces that a(output) writes, or length prefixes written
        // for this message would not match its bytes.
        size += CodedOutputStream
          .computeMessageSize(1, suggestions.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public List<SearchSuggestItem> getSuggestList() {
      return suggestions;
    }

    private void addSuggest(SearchSuggestItem value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (!suggestions.isModifiable()) {
        suggestions = mutableCopy(suggestions);
      }
      suggestions.add(value);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<SearchSuggestResponse, Builder> implements
        SearchSuggestResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }

      public Builder addSuggest(SearchSuggestItem value) {
        copyOnWrite();
        instance.addSuggest(value);
        return this;
      }
    }
    /**
     * Single entry point for the message operations, chosen by a method index. The index is
     * translated through ClientRequest$1.switchMap first.
     */
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new SearchSuggestResponse();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          // Only this message acts on case 3, calling b() on its repeated list. The other messages
          // return null here without doing anything.
          suggestions.makeImmutable();
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg1;
          SearchSuggestResponse other = (SearchSuggestResponse) arg2;
          // Merging the repeated field is left entirely to the visitor. There are no presence bits
          // to combine.
          suggestions= visitor.visitList(suggestions, other.suggestions);
          MergeFromVisitor mergeFromOther = MergeFromVisitor.INSTANCE;
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          while (!done) {
            try {
              // Protocol buffer tags are (field number << 3) | wire type. Here 10 = field 1 with
              // wire type 2, which is length-delimited.
              int tag = input.readTag();
              switch (tag) {
                // Tag 0 means the input has ended.
                case 0:
                  done = true;
                  break;
                default: {
                  // Any unrecognized tag is handed to a(tag, input). Parsing stops when that call
                  // returns false.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // The default label comes before this case in the source, but switch matching is
                // done by value, so tag 10 still lands here.
                case 10: {
                  if (!suggestions.isModifiable()) {
                    suggestions =
                        mutableCopy(suggestions);
                  }
                  // Each occurrence of tag 10 appends one more item, so repeated entries pile up
                  // in order rather than replacing earlier ones.
                  suggestions.add(
                      input.readMessage(SearchSuggestItem.parser(), extensionRegistry));
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              // The partly filled message is attached to the exception before it is rethrown
              // unchecked, so callers can inspect what was read before the failure.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // Plain I/O failures are turned into an o carrying the same message, so both failure
              // paths reach the caller in the same form.
              InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                  e.getMessage());
              ex.setUnfinishedMessage(this);
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          // Double-checked lazy creation. It depends on PARSER being volatile, so other threads
          // never see a parser that is only partly built.
          if (PARSER == null) {
            synchronized (SearchSuggestResponse.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      // Cases 6 and 7 fall through to here and return the default instance rather than this
      // message.
      return DEFAULT_INSTANCE;
      }
    private static final SearchSuggestResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SearchSuggestResponse();
      // m() runs once on the shared default instance before any caller can reach it through
      // getDefaultInstance.
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<SearchSuggestResponse> PARSER;
  }



  /**
   * Source of a user's avatar.
   */
  public enum AvatarType
      implements Internal.EnumLite {
    AVATAR_TYPE_NONE(0),
    AVATAR_TYPE_APPBRAIN(1),
    AVATAR_TYPE_FACEBOOK(2),
    AVATAR_TYPE_TWITTER(3),
    AVATAR_TYPE_GRAVATAR(4),
    ;

    @Override
    public final int getNumber() {
      return value;
    }

    /**
     * Returns null for any number outside 0 to 4. The parsers rely on that null to tell unknown
     * values apart from known ones.
     */
    public static AvatarType forNumber(int value) {
      switch (value) {
        case 0: return AVATAR_TYPE_NONE;
        case 1: return AVATAR_TYPE_APPBRAIN;
        case 2: return AVATAR_TYPE_FACEBOOK;
        case 3: return AVATAR_TYPE_TWITTER;
        case 4: return AVATAR_TYPE_GRAVATAR;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<AvatarType>
        internalValueMap = new Internal.EnumLiteMap<AvatarType>() {
            public AvatarType findValueByNumber(int number) {
                return AvatarType.forNumber(number);
            }
        };

    final int value;

    private AvatarType(int value) {
      this.value = value;
    }
  }

  public interface AvatarInfoOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Avatar information
   */
  public static final class AvatarInfo extends
      GeneratedMessageLite<AvatarInfo, AvatarInfo.Builder> implements
      AvatarInfoOrBuilder {
    private AvatarInfo() {
      // Unset strings start empty rather than null, so the write and size methods never meet a
      // null string. They only write a string when its bit is set.
      avatarId_ = "";
      type_ = 0;
      url_ = "";
      thumbnailUrl_ = "";
      source_ = "";
    }

    private int bitField0_;
    private java.lang.String avatarId_;
    private int type_;
    private java.lang.String url_;
    private java.lang.String thumbnailUrl_;
    private java.lang.String source_;
    private int sequence_;

    public static AvatarInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Parser<AvatarInfo> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    private boolean hasAvatarId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasUrl() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasThumbnailUrl() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }

    private boolean hasSource() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    private boolean hasSequence() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      // Presence is decided only by the bit, not the value. A field that was set to "" or 0 is
      // still written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, avatarId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // type_ is written as a raw number through b(2, ...), and its size is counted with e(2,
        // ...). sequence_ uses the b(6, ...) writer but the different sizer d(6, ...), so each
        // writer must stay paired with its own sizer.
        output.writeInt32(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, url_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(4, thumbnailUrl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeString(5, source_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, sequence_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeStringSize(1, avatarId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(2, type_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeStringSize(3, url_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeStringSize(4, thumbnailUrl_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeStringSize(5, source_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, sequence_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<AvatarInfo, Builder> implements
        AvatarInfoOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new AvatarInfo();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg1;
          AvatarInfo other = (AvatarInfo) arg2;
          avatarId_= visitor.visitString(
              hasAvatarId(), avatarId_,
              other.hasAvatarId(), other.avatarId_);
          type_= visitor.visitInt(
              hasType(), type_,
              other.hasType(), other.type_);
          url_= visitor.visitString(
              hasUrl(), url_,
              other.hasUrl(), other.url_);
          thumbnailUrl_= visitor.visitString(
              hasThumbnailUrl(), thumbnailUrl_,
              other.hasThumbnailUrl(), other.thumbnailUrl_);
          source_= visitor.visitString(
              hasSource(), source_,
              other.hasSource(), other.source_);
          sequence_= visitor.visitInt(
              hasSequence(), sequence_,
              other.hasSequence(), other.sequence_);
          // Presence bits are combined only for that one visitor. With any other visitor, the bits
          // stay as they were even if the field values change.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000001;
                  avatarId_ = s;
                  break;
                }
                // Tag 16 = field 2 as a varint. An unknown enum number is passed to super.mergeVarintField(2,
                // rawValue) instead of being stored, so the type bit stays clear and type_ keeps
                // its previous value.
                case 16: {
                  int rawValue = input.readInt32();
                    AvatarType value = AvatarType.forNumber(rawValue);
                    if (value == null) {
                      super.mergeVarintField(2, rawValue);
                    } else {
                      bitField0_ |= 0x00000002;
                      type_ = rawValue;
                    }
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000004;
                  url_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000008;
                  thumbnailUrl_ = s;
                  break;
                }
                case 42: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000010;
                  source_ = s;
                  break;
                }
                // Tag 48 = field 6 as a varint. Any number is accepted with no range check, and a
                // repeat overwrites the earlier value.
                case 48: {
                  bitField0_ |= 0x00000020;
                  sequence_ = input.readInt32();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                  e.getMessage());
              ex.setUnfinishedMessage(this);
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (AvatarInfo.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final AvatarInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new AvatarInfo();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<AvatarInfo> PARSER;
  }



  public interface SaveAvatarRequestOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Request to save the given avatar for the user.
   */
  public static final class SaveAvatarRequest extends
      GeneratedMessageLite<SaveAvatarRequest, SaveAvatarRequest.Builder> implements
      SaveAvatarRequestOrBuilder {
    private SaveAvatarRequest() {
      type_ = 0;
      text_ = "";
      bytes_ = ByteString.EMPTY;
    }

    private int bitField0_;
    private int type_;
    private java.lang.String text_;
    private ByteString bytes_;

    /**
     * Rejects null before touching the request, so a failed call leaves both the bit and the value
     * unchanged. Only the enum's number is stored, not the enum itself.
     */
    static void setType(SaveAvatarRequest request, AvatarType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.type_ = value.value;
    }

    /**
     * bytes_ holds this exact reference. There is no check for an empty value, so an empty value
     * still sets the bit and is written.
     */
    static void setBytes(SaveAvatarRequest request, ByteString value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000004;
      request.bytes_ = value;
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasText() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasBytes() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public ByteString getBytes() {
      return bytes_;
    }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeString(2, text_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(4, bytes_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeStringSize(2, text_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(4, bytes_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Request to save the given avatar for the user.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<SaveAvatarRequest, Builder> implements
        SaveAvatarRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }

      /**
       * e() runs before the change is applied to the message a held by the builder, so the change
       * goes to whatever instance e() leaves in place.
       */
      public final Builder setType(AvatarType value) {
        copyOnWrite();
        SaveAvatarRequest.setType((SaveAvatarRequest) instance, value);
        return this;
      }

      public final Builder setBytes(ByteString value) {
        copyOnWrite();
        SaveAvatarRequest.setBytes((SaveAvatarRequest) instance, value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new SaveAvatarRequest();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg1;
          SaveAvatarRequest other = (SaveAvatarRequest) arg2;
          type_= visitor.visitInt(
              hasType(), type_,
              other.hasType(), other.type_);
          text_= visitor.visitString(
              hasText(), text_,
              other.hasText(), other.text_);
          bytes_= visitor.visitByteString(
              hasBytes(), bytes_,
              other.hasBytes(), other.bytes_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // Tag 8 = field 1 as a varint. Tag 18 = field 2 and tag 34 = field 4, both
                // length-delimited. Unknown type numbers are routed to super.mergeVarintField(1, rawValue) with
                // the type bit left clear.
                case 8: {
                  int rawValue = input.readInt32();
                    AvatarType value = AvatarType.forNumber(rawValue);
                    if (value == null) {
                      super.mergeVarintField(1, rawValue);
                    } else {
                      bitField0_ |= 0x00000001;
                      type_ = rawValue;
                    }
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x00000002;
                  text_ = s;
                  break;
                }
                case 34: {
                  bitField0_ |= 0x00000004;
                  bytes_ = input.readBytes();
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                  e.getMessage());
              ex.setUnfinishedMessage(this);
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveAvatarRequest.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveAvatarRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveAvatarRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<SaveAvatarRequest> PARSER;
  }


  public interface SaveUserDataRequestOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Request to save the given user data.
   */
  public static final class SaveUserDataRequest extends
      GeneratedMessageLite<SaveUserDataRequest, SaveUserDataRequest.Builder> implements
      SaveUserDataRequestOrBuilder {
    private SaveUserDataRequest() {
    }

    private int bitField0_;
    private UserData userData_;

    /**
     * The value is assigned before the presence bit is set. A null value throws before either of
     * them changes.
     */
    static void setUserData(SaveUserDataRequest request, UserData value) {
      if (value == null) {
        throw new NullPointerException();
      }
      request.userData_ = value;
      request.bitField0_ |= 0x00000001;
    }

    public UserData getUserData() {
      // Returns the shared default instance while the field is unset, so callers never receive
      // null.
      return userData_ == null ? UserData.getDefaultInstance() : userData_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getUserData());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, getUserData());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<SaveUserDataRequest, Builder> implements
        SaveUserDataRequestOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }

      public final Builder setUserData(UserData value) {
        copyOnWrite();
        SaveUserDataRequest.setUserData((SaveUserDataRequest) instance, value);
        return this;
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new SaveUserDataRequest();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg1;
          SaveUserDataRequest other = (SaveUserDataRequest) arg2;
          userData_= visitor.visitMessage(userData_, other.userData_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  UserData.Builder subBuilder = null;
                  // If field 1 was already read, a builder is taken from the old value. The new
                  // occurrence is then merged onto it rather than replacing it, so repeated
                  // field-1 entries combine.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = userData_.toBuilder();
                  }
                  userData_ = input.readMessage(UserData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userData_);
                    // f() on the merged builder produces the value that replaces the one just
                    // parsed.
                    userData_ = (UserData) subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                  e.getMessage());
              ex.setUnfinishedMessage(this);
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveUserDataRequest.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveUserDataRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveUserDataRequest();
      DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<SaveUserDataRequest> PARSER;
  }


  public interface SaveAvatarResponseOrBuilder
      extends MessageLiteOrBuilder {
  }

  /**
   * Response to a save avatar request.
   */
  public static final class SaveAvatarResponse extends
      GeneratedMessageLite<SaveAvatarResponse, SaveAvatarResponse.Builder> implements
      SaveAvatarResponseOrBuilder {
    private SaveAvatarResponse() {
    }

    private int bitField0_;
    private AvatarInfo avatarInfo_;

    private AvatarInfo getAvatarInfo() {
      return avatarInfo_ == null ? AvatarInfo.getDefaultInstance() : avatarInfo_;
    }

    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(1, getAvatarInfo());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(1, getAvatarInfo());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Response to a save avatar request.
     */
    public static final class Builder extends
        GeneratedMessageLite.Builder<SaveAvatarResponse, Builder> implements
        SaveAvatarResponseOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      Builder(byte ignored) {
        this();
      }
    }
    @Override
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg1, Object arg2) {
      // Maps the requested message operation onto the cases below.
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1:
          return new SaveAvatarResponse();
        case 2:
          return DEFAULT_INSTANCE;
        case 3:
          return null;
        case 4:
          return new Builder((byte) 0);
        case 5: {
          Visitor visitor = (Visitor) arg1;
          SaveAvatarResponse other = (SaveAvatarResponse) arg2;
          avatarInfo_= visitor.visitMessage(avatarInfo_, other.avatarInfo_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg1;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  AvatarInfo.Builder subBuilder = null;
                  // Same merge rule as in SaveUserDataRequest: a second field-1 entry is merged
                  // into the first one instead of overwriting it.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = avatarInfo_.toBuilder();
                  }
                  avatarInfo_ = input.readMessage(AvatarInfo.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(avatarInfo_);
                    avatarInfo_ = (AvatarInfo) subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException ex = new InvalidProtocolBufferException(
                  e.getMessage());
              ex.setUnfinishedMessage(this);
              throw new RuntimeException(ex);
            }
          }
          break;
        }
        case 7:
          break;
        case 8:
          if (PARSER == null) {
            synchronized (SaveAvatarResponse.class) {
              if (PARSER == null) {
                PARSER =
                    new DefaultInstanceBasedParser<>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
      return DEFAULT_INSTANCE;
      }
    private static final SaveAvatarResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new SaveAvatarResponse();
      DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Hands out the shared instance that the static initializer already passed through m().
     */
    public static SaveAvatarResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SaveAvatarResponse> PARSER;
  }



  public static final class AppListsResponse extends
      GeneratedMessageLite<AppListsResponse, AppListsResponse.Builder>
      implements AppListsResponseOrBuilder {
    private AppListsResponse() {}

    public List<AppList> getAppListsList() {
      return appLists_;
    }

    private void addAppLists(AppList value) {
      if (value == null) {
        throw new NullPointerException();
      }
      if (!appLists_.isModifiable()) {
        appLists_ = mutableCopy(appLists_);
      }
      appLists_.add(value);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          AppListsResponse, Builder>
        implements AppListsResponseOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.AppListsResponse.newBuilder()
      private Builder() {
        super(AppListsResponse.defaultInstance);
      }

      public Builder addAppLists(AppList value) {
        copyOnWrite();
        instance.addAppLists(value);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: {
          return new AppListsResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          appLists_.makeImmutable();
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          Visitor visitor = (Visitor) arg0;
          AppListsResponse other = (AppListsResponse) arg1;
          appLists_ = visitor.visitList(
              appLists_, other.appLists_);
          totalCount_ = visitor.visitInt(
              hasTotalCount(), totalCount_, other.hasTotalCount(), other.totalCount_);
          // Presence bits are OR-ed in only for this one visitor; any other visitor leaves
          // bitField0_ as it is, even though the field values above were already combined.
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          // The loop ends on tag 0 (end of input) or on a tag that a(tag, input) does not accept.
          // Any other tag is consumed and the loop goes on, so unknown fields do not stop the
          // parse.
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Each occurrence
                // appends one AppList, so repeated entries keep their wire order.
                if (tag == 10) {
                  if (!appLists_.isModifiable()) {
                    appLists_ = mutableCopy(appLists_);
                  }
                  appLists_.add(input.readMessage(AppList.parser(), extensionRegistry));
                  continue;
                }
                // Tag 16 is field 2 with wire type 0, since (2 << 3) | 0 = 16. The presence bit is
                // set before the value is read, so a later read failure can leave the bit set with
                // the old count.
                if (tag == 16) {
                  bitField0_ |= 1;
                  totalCount_ = input.readInt32();
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              // A parse failure is thrown unchecked, with this partly filled message attached to
              // the wrapped exception.
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              // A plain IOException is turned into the same wrapped form, so callers see only one
              // failure shape.
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7: {
          break;
        }
        case 8: {
          // Double-checked creation works because parser is volatile. Only the first caller takes
          // the lock, and every caller gets the same instance.
          if (parser == null) {
            synchronized (AppListsResponse.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    public Internal.ProtobufList<AppList> appLists_ = emptyProtobufList();

    private int totalCount_;
    private boolean hasTotalCount() {
      return (bitField0_ & 1) == 1;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      for (int i = 0; i < appLists_.size(); i++) {
        output.writeMessage(1, appLists_.get(i));
      }
      // totalCount is written only when bit 0 is set, so an explicit 0 is still sent, while a
      // count that was never set is left out.
      if ((bitField0_ & 1) == 1) {
        output.writeInt32(2, totalCount_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // -1 marks a size that has not been computed yet. Any other value is returned as is, so a
      // field change after the first call is not reflected here.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < appLists_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(1, appLists_.get(i));
      }
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeInt32Size(2, totalCount_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static AppListsResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static volatile Parser<AppListsResponse> parser;
    private static final AppListsResponse defaultInstance;
    static {
      // The default instance is built once at class load and handed out by getDefaultInstance, by
      // newBuilder and by case 2 above.
      defaultInstance = new AppListsResponse();
      defaultInstance.makeImmutable();
    }
  }

  public interface AppListsResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class UpdateAppListResponse extends
      GeneratedMessageLite<UpdateAppListResponse, UpdateAppListResponse.Builder>
      implements UpdateAppListResponseOrBuilder {
    private UpdateAppListResponse() {}

    private void setAppList(AppList value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      appList_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdateAppListResponse, Builder>
        implements UpdateAppListResponseOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListResponse.newBuilder()
      private Builder() {
        super(UpdateAppListResponse.defaultInstance);
      }

      public Builder setAppList(AppList value) {
        copyOnWrite();
        instance.setAppList(value);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: {
          return new UpdateAppListResponse();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          Visitor visitor = (Visitor) arg0;
          UpdateAppListResponse other = (UpdateAppListResponse) arg1;
          appList_ = visitor.visitMessage(
              appList_, other.appList_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  AppList.Builder subBuilder;
                  // When field 1 was already read, the new AppList does not simply replace it.
                  // subBuilder is started from the earlier value and given the new one, and its
                  // result becomes appList_.
                  if ((bitField0_ & 1) == 1) {
                    subBuilder = appList_.toBuilder();
                  } else {
                    subBuilder = null;
                  }
                  appList_ = input.readMessage(AppList.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(appList_);
                    appList_ = (AppList) subBuilder.buildPartial();
                  }
                  // The bit is set after the value is stored, so a second occurrence of tag 10
                  // takes the branch through subBuilder.
                  bitField0_ |= 1;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7: {
          break;
        }
        case 8: {
          if (parser == null) {
            synchronized (UpdateAppListResponse.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private AppList appList_;
    public final AppList getAppList() {
      AppList appList = appList_;
      // A field that was never read returns the shared default AppList instead of null. Callers
      // never get null here, but they can't tell "unset" from "default" without the bit.
      return appList == null ? AppList.getDefaultInstance() : appList;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Field 1 is written only when its bit is set, even though getAppList would return a
      // non-null default.
      if ((bitField0_ & 1) == 1) {
        output.writeMessage(1, getAppList());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeMessageSize(1, getAppList());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static UpdateAppListResponse getDefaultInstance() {
      return defaultInstance;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static volatile Parser<UpdateAppListResponse> parser;
    private static final UpdateAppListResponse defaultInstance;
    static {
      defaultInstance = new UpdateAppListResponse();
      defaultInstance.makeImmutable();
    }
  }

  public interface UpdateAppListResponseOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class UpdateAppListRequest extends
      GeneratedMessageLite<UpdateAppListRequest, UpdateAppListRequest.Builder>
      implements UpdateAppListRequestOrBuilder {
    private UpdateAppListRequest() {}

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          UpdateAppListRequest, Builder>
        implements UpdateAppListRequestOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.UpdateAppListRequest.newBuilder()
      private Builder() {
        super(UpdateAppListRequest.defaultInstance);
      }

      public final Builder setAppList(AppList.Builder builderForValue) {
        // e() runs before the instance held in a is changed.
        copyOnWrite();
        ((UpdateAppListRequest) instance).setAppList(builderForValue);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: {
          return new UpdateAppListRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          appNames_.makeImmutable();
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          Visitor visitor = (Visitor) arg0;
          UpdateAppListRequest other = (UpdateAppListRequest) arg1;
          appList_ = visitor.visitMessage(
              appList_, other.appList_);
          appNames_ = visitor.visitList(
              appNames_, other.appNames_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // Same handling for field 1 as in UpdateAppListResponse: a repeated AppList goes
                // through subBuilder instead of overwriting.
                if (tag == 10) {
                  AppList.Builder subBuilder;
                  if ((bitField0_ & 1) == 1) {
                    subBuilder = appList_.toBuilder();
                  } else {
                    subBuilder = null;
                  }
                  appList_ = input.readMessage(AppList.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(appList_);
                    appList_ = (AppList) subBuilder.buildPartial();
                  }
                  bitField0_ |= 1;
                  continue;
                }
                // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18. Each string is appended,
                // and duplicates and empty strings are kept.
                if (tag == 18) {
                  String s = input.readStringRequireUtf8();
                  if (!appNames_.isModifiable()) {
                    appNames_ = mutableCopy(appNames_);
                  }
                  appNames_.add(s);
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7: {
          break;
        }
        case 8: {
          if (parser == null) {
            synchronized (UpdateAppListRequest.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private AppList appList_;
    public AppList getAppList() {
      AppList appList = appList_;
      return appList == null ? AppList.getDefaultInstance() : appList;
    }

    private void setAppList(AppList.Builder builderForValue) {
      // The stored value comes from the builder's g(), and the bit is set only after that call
      // returns. If g() throws, the message is left unchanged.
      appList_ = (AppList) builderForValue.build();
      bitField0_ |= 1;
    }

    private Internal.ProtobufList<String> appNames_ = emptyProtobufList();

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.writeMessage(1, getAppList());
      }
      // Each name is written under tag 2 in list order. An empty list writes nothing for field 2.
      for (int i = 0; i < appNames_.size(); i++) {
        output.writeString(2, appNames_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream.computeMessageSize(1, getAppList());
      }
      {
        int dataSize = 0;
        for (int i = 0; i < appNames_.size(); i++) {
          dataSize += CodedOutputStream
            .computeStringSizeNoTag(appNames_.get(i));
        }
        size += dataSize;
        // Tag 18 fits in one byte, so each name adds exactly one tag byte on top of its data size.
        // For example, three names add 3 bytes here.
        size += 1 * appNames_.size();
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static volatile Parser<UpdateAppListRequest> parser;
    private static final UpdateAppListRequest defaultInstance;
    static {
      defaultInstance = new UpdateAppListRequest();
      defaultInstance.makeImmutable();
    }
  }

  public interface UpdateAppListRequestOrBuilder extends
      MessageLiteOrBuilder {
  }

  public static final class SearchSuggestItem extends
      GeneratedMessageLite<SearchSuggestItem, SearchSuggestItem.Builder>
      implements SearchSuggestItemOrBuilder {
    private SearchSuggestItem() {}

    public String getSuggestion() {
      return text_;
    }

    private void setSuggestion(String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 1;
      text_ = value;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SearchSuggestItem, Builder>
        implements SearchSuggestItemOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestItem.newBuilder()
      private Builder() {
        super(SearchSuggestItem.defaultInstance);
      }

      public Builder setSuggestion(String value) {
        copyOnWrite();
        instance.setSuggestion(value);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: {
          return new SearchSuggestItem();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          Visitor visitor = (Visitor) arg0;
          SearchSuggestItem other = (SearchSuggestItem) arg1;
          text_ = visitor.visitString(
              hasText(), text_, other.hasText(), other.text_);
          type_ = visitor.visitInt(
              hasType(), type_, other.hasType(), other.type_);
          developer_ = visitor.visitString(
              hasDeveloper(), developer_, other.hasDeveloper(), other.developer_);
          country_ = visitor.visitString(
              hasCountry(), country_, other.hasCountry(), other.country_);
          device_ = visitor.visitString(
              hasDevice(), device_, other.hasDevice(), other.device_);
          user_ = visitor.visitString(
              hasUser(), user_, other.hasUser(), other.user_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                // Tags 10, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, each being (field
                // << 3) | 2, for example (3 << 3) | 2 = 26. Field 2 (tag 16) is a varint.
                if (tag == 10) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  text_ = s;
                  continue;
                }
                if (tag == 16) {
                  // Only values 2 to 7 are accepted into type_. Anything else, including 0, goes
                  // to the unknown fields and leaves type_ and bit 1 unchanged.
                  int rawValue = input.readInt32();
                  if (SearchSuggestType.forNumber(rawValue) == null) {
                    // Unknown enum values are kept as an unknown varint field.
                    super.mergeVarintField(2, rawValue);
                    continue;
                  }
                  bitField0_ |= 2;
                  type_ = rawValue;
                  continue;
                }
                if (tag == 26) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 4;
                  developer_ = s;
                  continue;
                }
                if (tag == 34) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 8;
                  country_ = s;
                  continue;
                }
                if (tag == 42) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x10;
                  device_ = s;
                  continue;
                }
                if (tag == 50) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 0x20;
                  user_ = s;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7: {
          break;
        }
        case 8: {
          if (parser == null) {
            synchronized (SearchSuggestItem.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    public String text_ = "";
    private boolean hasText() {
      return (bitField0_ & 1) == 1;
    }

    /**
     * The default of 2 is NORMAL. An unset type reads as NORMAL but is not written, because bit 1
     * is clear.
     */
    private int type_ = 2;
    private boolean hasType() {
      return (bitField0_ & 2) == 2;
    }

    private String developer_ = "";
    private boolean hasDeveloper() {
      return (bitField0_ & 4) == 4;
    }

    private String country_ = "";
    private boolean hasCountry() {
      return (bitField0_ & 8) == 8;
    }

    private String device_ = "";
    private boolean hasDevice() {
      // 0x10 and 16 are the same value, so this checks bit 4, which the parse loop sets for tag
      // 42.
      return (bitField0_ & 0x10) == 16;
    }

    private String user_ = "";
    private boolean hasUser() {
      return (bitField0_ & 0x20) == 32;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.writeString(1, text_);
      }
      if ((bitField0_ & 2) == 2) {
        output.writeInt32(2, type_);
      }
      if ((bitField0_ & 4) == 4) {
        output.writeString(3, developer_);
      }
      if ((bitField0_ & 8) == 8) {
        output.writeString(4, country_);
      }
      // Fields are written in number order from 1 to 6, each only when its own bit is set. Unknown
      // fields kept during parsing follow at the end.
      if ((bitField0_ & 0x10) == 16) {
        output.writeString(5, device_);
      }
      if ((bitField0_ & 0x20) == 32) {
        output.writeString(6, user_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeStringSize(1, text_);
      }
      if ((bitField0_ & 2) == 2) {
        // The enum is sized as a varint of its number, matching the output.b call in the writer.
        size += CodedOutputStream
          .computeEnumSize(2, type_);
      }
      if ((bitField0_ & 4) == 4) {
        size += CodedOutputStream
          .computeStringSize(3, developer_);
      }
      if ((bitField0_ & 8) == 8) {
        size += CodedOutputStream
          .computeStringSize(4, country_);
      }
      if ((bitField0_ & 0x10) == 16) {
        size += CodedOutputStream
          .computeStringSize(5, device_);
      }
      if ((bitField0_ & 0x20) == 32) {
        size += CodedOutputStream
          .computeStringSize(6, user_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Parser<SearchSuggestItem> parser() {
      return defaultInstance.getParserForType();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static volatile Parser<SearchSuggestItem> parser;
    private static final SearchSuggestItem defaultInstance;
    static {
      defaultInstance = new SearchSuggestItem();
      defaultInstance.makeImmutable();
    }
  }

  public interface SearchSuggestItemOrBuilder extends
      MessageLiteOrBuilder {
  }

  /**
   * Protobuf enum {@code SearchSuggestType}
   */
  public enum SearchSuggestType
      implements Internal.EnumLite {
    /**
     * <code>NORMAL = 2;</code>
     */
    NORMAL(2),
    /**
     * <code>APP = 3;</code>
     */
    APP(3),
    /**
     * <code>USER = 4;</code>
     */
    USER(4),
    /**
     * <code>DEV = 5;</code>
     */
    DEV(5),
    /**
     * <code>COUNTRY = 6;</code>
     */
    COUNTRY(6),
    /**
     * <code>DEVICE = 7;</code>
     */
    DEVICE(7),
    ;

    @Override
    public final int getNumber() { return value; }

    /**
     * Returns null for any number outside 2 to 7. The parse loop relies on that null to keep
     * unknown values out of type_.
     */
    public static SearchSuggestType forNumber(int value) {
      switch (value) {
        case 2: return NORMAL;
        case 3: return APP;
        case 4: return USER;
        case 5: return DEV;
        case 6: return COUNTRY;
        case 7: return DEVICE;
        default: return null;
      }
    }

    private static final Internal.EnumLiteMap<SearchSuggestType> internalValueMap =
        new Internal.EnumLiteMap<SearchSuggestType>() {
            public SearchSuggestType findValueByNumber(int number) {
                return SearchSuggestType.forNumber(number);
            }
        };

    private final int value;

    private SearchSuggestType(int value) {
      this.value = value;
    }
  }

  public static final class SearchSuggestRequest extends
      GeneratedMessageLite<SearchSuggestRequest, SearchSuggestRequest.Builder>
      implements SearchSuggestRequestOrBuilder {
    private SearchSuggestRequest() {}

    public String getPrefix() {
      return query_;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SearchSuggestRequest, Builder>
        implements SearchSuggestRequestOrBuilder {
      // Construct using com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestRequest.newBuilder()
      private Builder() {
        super(SearchSuggestRequest.defaultInstance);
      }

      public final Builder setPrefix(String value) {
        copyOnWrite();
        ((SearchSuggestRequest) instance).setQuery(value);
        return this;
      }
    }

    // Generated-message operations (create, visit, parse, parser) selected by index.
    @Override
    protected final Object dynamicMethod(MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (ClientRequest$1.switchMap[method.ordinal()]) {
        case 1: {
          return new SearchSuggestRequest();
        }
        case 2: {
          return defaultInstance;
        }
        case 3: {
          return null;
        }
        case 4: {
          return new Builder();
        }
        case 5: {
          Visitor visitor = (Visitor) arg0;
          SearchSuggestRequest other = (SearchSuggestRequest) arg1;
          query_ = visitor.visitString(
              hasQuery(), query_, other.hasQuery(), other.query_);
          if (visitor == MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          while (!done) {
            try {
              int tag = input.readTag();
              if (tag != 0) {
                if (tag == 10) {
                  String s = input.readStringRequireUtf8();
                  bitField0_ |= 1;
                  query_ = s;
                  continue;
                }
                if (parseUnknownField(tag, input)) {
                  continue;
                }
              }
              done = true;
            } catch (InvalidProtocolBufferException e) {
              e.setUnfinishedMessage(this);
              throw new RuntimeException(e);
            } catch (IOException e) {
              InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
              exception.setUnfinishedMessage(this);
              throw new RuntimeException(exception);
            }
          }
          break;
        }
        case 7: {
          break;
        }
        case 8: {
          if (parser == null) {
            synchronized (SearchSuggestRequest.class) {
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }

    private int bitField0_;

    private String query_ = "";
    private boolean hasQuery() {
      return (bitField0_ & 1) == 1;
    }

    private void setQuery(String value) {
      // A null value is rejected before the bit is set, so a failed call leaves the query and its
      // presence unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      // Setting the bit means an empty query is still sent as field 1, while a query that was
      // never set is left out.
      bitField0_ |= 1;
      query_ = value;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if ((bitField0_ & 1) == 1) {
        output.writeString(1, query_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // The size includes field 1 only under the same bit the writer checks, so the computed
      // length matches what a(output) writes.
      if ((bitField0_ & 1) == 1) {
        size += CodedOutputStream
          .computeStringSize(1, query_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    private static volatile Parser<SearchSuggestRequest> parser;
    private static final SearchSuggestRequest defaultInstance;
    static {
      defaultInstance = new SearchSuggestRequest();
      defaultInstance.makeImmutable();
    }
  }

  public interface SearchSuggestRequestOrBuilder extends
      MessageLiteOrBuilder {
  }


    public enum AppListPrivacy implements Internal.EnumLite {
        PUBLIC(1),
        PRIVATE(2),
        NOT_INITIALIZED(4);

        private static final Internal.EnumLiteMap<AppListPrivacy> internalValueMap = new Internal.EnumLiteMap<AppListPrivacy>() {
            public AppListPrivacy findValueByNumber(int number) {
                return AppListPrivacy.forNumber(number);
            }
        };
        private final int value;

        AppListPrivacy(int value) {
            this.value = value;
        }

        /**
         * 4 is checked before the switch. Any number other than 1, 2 or 4 returns null (3 or 0,
         * for example), so callers must handle null. The numbers are not contiguous, so a new
         * constant needs both a case here and its own number.
         */
        public static AppListPrivacy forNumber(int value) {
            if (value != 4) {
                switch (value) {
                    case 1:
                        return PUBLIC;
                    case 2:
                        return PRIVATE;
                    default:
                        return null;
                }
            }
            return NOT_INITIALIZED;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    /**
     * Fields are numbered 1 to 9, 11 to 13, 15 and 18. Numbers 10, 14, 16 and 17 have no case in
     * the parser, so they go to the default branch.
     */
    public static final class AppList extends
            GeneratedMessageLite<AppList, AppList.Builder> implements
            AppListOrBuilder {
        private static volatile Parser<AppList> parser;
        private static final AppList defaultInstance = new AppList();
        /**
         * This field and name, title and url are public, but assigning them directly sets no bit.
         * A value set that way is skipped by the writer and by c() unless its bit was already set
         * by parsing or a setter.
         */
        public int count;
        private int bits;
        private boolean enabled;
        private boolean hidden;
        private int rank;
        private boolean featured;
        private int size;
        public String name = "";
        public String title = "";
        private String author = "";
        public String url = "";
        private String description = "";
        private String icon = "";
        private String language = "";
        /**
         * The default of 1 equals PUBLIC's number. It is written out only when bit 8192 is set.
         */
        public int privacy = 1;

        static {
            // Runs once, when the class loads, on the shared instance that getDefaultInstance,
            // parser and newBuilder all use.
            defaultInstance.makeImmutable();
        }

        // Use AppList.newBuilder() to construct.
        private AppList() {
        }

        public static AppList getDefaultInstance() {
            return AppList.defaultInstance;
        }

        public static Parser<AppList> parser() {
            return AppList.defaultInstance.getParserForType();
        }

        public static AppList parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    AppList.defaultInstance,
                    data);
        }

        /**
         * A null value throws before the bit or the field is touched, so a failed call leaves the
         * list unchanged.
         */
        static void setLanguage(final AppList list, final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // 4096 is the presence bit for language. The writer emits it as field 15 and the
            // parser reads it from tag 122 (15 * 8 + 2).
            list.bits |= 4096;
            list.language = value;
        }

        public static Builder newBuilder() {
            return AppList.defaultInstance.toBuilder();
        }

        // Dispatches the generated-message operations (create, visit, parse, parser lookup).
        @Override
        protected final Object dynamicMethod(final MethodToInvoke method,
                              final Object arg0, final Object arg1) {
            switch (ClientRequest$1.switchMap[method.ordinal()]) {
                case 1: {
                    return new AppList();
                }
                case 2: {
                    return AppList.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final Visitor visitor =
                            (Visitor) arg0;
                    final AppList other = (AppList) arg1;
                    // Each field is merged through the visitor together with both presence flags.
                    // The order of these calls has no effect, since each touches only its own
                    // field.
                    this.name =
                            visitor.visitString(hasName(), this.name,
                                    other.hasName(),
                                    other.name);
                    this.title =
                            visitor.visitString(hasTitle(), this.title,
                                    other.hasTitle(),
                                    other.title);
                    this.author =
                            visitor.visitString(hasAuthor(), this.author,
                                    other.hasAuthor(),
                                    other.author);
                    this.url =
                            visitor.visitString(hasUrl(), this.url,
                                    other.hasUrl(), other.url);
                    this.count =
                            visitor.visitInt(hasCount(), this.count,
                                    other.hasCount(), other.count);
                    this.description =
                            visitor.visitString(hasDescription(),
                                    this.description,
                                    other.hasDescription(),
                                    other.description);
                    this.enabled =
                            visitor.visitBoolean(hasEnabled(),
                                    this.enabled,
                                    other.hasEnabled(),
                                    other.enabled);
                    this.hidden =
                            visitor.visitBoolean(hasHidden(),
                                    this.hidden,
                                    other.hasHidden(),
                                    other.hidden);
                    this.icon =
                            visitor.visitString(hasIcon(),
                                    this.icon,
                                    other.hasIcon(),
                                    other.icon);
                    this.rank =
                            visitor.visitInt(hasRank(),
                                    this.rank,
                                    other.hasRank(),
                                    other.rank);
                    this.featured =
                            visitor.visitBoolean(hasFeatured(),
                                    this.featured,
                                    other.hasFeatured(),
                                    other.featured);
                    this.size =
                            visitor.visitInt(hasSize(),
                                    this.size,
                                    other.hasSize(),
                                    other.size);
                    this.language =
                            visitor.visitString(hasLanguage(),
                                    this.language,
                                    other.hasLanguage(),
                                    other.language);
                    this.privacy =
                            visitor.visitInt(hasPrivacy(),
                                    this.privacy,
                                    other.hasPrivacy(),
                                    other.privacy);
                    // Presence bits from other are OR-ed in only for this one visitor. With any
                    // other visitor the bits stay as they were, even though the field values above
                    // may have changed.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final CodedInputStream input =
                            (CodedInputStream) arg0;
                    boolean done = false;
                    // Reads tags until tag 0 ends the input or the default branch returns false.
                    // Tags that no case matches go to a(tag, input), and their fields stay as they
                    // were.
                    while (!done) {
                        InvalidProtocolBufferException unfinishedMessage = null;
                        try {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                // 10 = field 1 * 8 + wire type 2, the length-delimited string that
                                // the writer emits for field 1. Every case below follows the same
                                // field * 8 + type rule.
                                case 10: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |= 1;
                                    this.name =
                                            value;
                                    break;
                                }
                                case 18: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |= 2;
                                    this.title =
                                            value;
                                    break;
                                }
                                case 26: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |= 4;
                                    this.author =
                                            value;
                                    break;
                                }
                                case 34: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |=
                                            8;
                                    this.url =
                                            value;
                                    break;
                                }
                                // 40 = field 5 * 8 + 0, a varint. It pairs with output.writeInt32(5, count)
                                // in the writer.
                                case 40: {
                                    this.bits |= 16;
                                    this.count =
                                            input.readInt32();
                                    break;
                                }
                                case 50: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |=
                                            32;
                                    this.description =
                                            value;
                                    break;
                                }
                                case 56: {
                                    this.bits |=
                                            64;
                                    this.enabled =
                                            input.readBool();
                                    break;
                                }
                                case 64: {
                                    this.bits |=
                                            128;
                                    this.hidden =
                                            input.readBool();
                                    break;
                                }
                                case 74: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |=
                                            256;
                                    this.icon =
                                            value;
                                    break;
                                }
                                // 88 is field 11. Field 10 is unused, so the case jumps from 74
                                // (field 9) to 88.
                                case 88: {
                                    this.bits |=
                                            512;
                                    this.rank =
                                            input.readInt32();
                                    break;
                                }
                                case 96: {
                                    this.bits |=
                                            1024;
                                    this.featured =
                                            input.readBool();
                                    break;
                                }
                                case 104: {
                                    this.bits |=
                                            2048;
                                    this.size =
                                            input.readInt32();
                                    break;
                                }
                                case 122: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |=
                                            4096;
                                    this.language =
                                            value;
                                    break;
                                }
                                // 144 = field 18 * 8 + 0. The raw number is checked against
                                // AppListPrivacy before it is stored.
                                case 144: {
                                    final int rawValue =
                                            input.readInt32();
                                    final AppListPrivacy value =
                                            AppListPrivacy
                                                    .forNumber(
                                                            rawValue);
                                    // When the number is unknown (3, for example), it goes to
                                    // super.a with field 18. Bit 8192 stays clear and privacy
                                    // keeps its previous value, so hasPrivacy() stays false for
                                    // that value.
                                    if (value == null) {
                                        // Unknown enum values are kept as unknown fields.
                                        super
                                                .mergeVarintField(18, rawValue);
                                        break;
                                    }
                                    // Only 1, 2 or 4 can reach this point, so privacy always holds
                                    // a number that forNumber maps to a constant.
                                    bits |=
                                            8192;
                                    privacy =
                                            rawValue;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly filled message is attached to the exception before it is
                            // wrapped. Fields read before the failure are therefore still
                            // reachable through the cause.
                            unfinishedMessage =
                                    e;
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            // An IOException is turned into an o carrying the same message, so
                            // both failure paths throw a RuntimeException around an o.
                            unfinishedMessage =
                                    new InvalidProtocolBufferException(
                                            e2.getMessage());
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    // Double-checked creation. parser is volatile, so a thread that sees it
                    // non-null also sees the finished object. The check inside the lock stops two
                    // threads from each creating one.
                    if (AppList.parser == null) {
                        synchronized (AppList.class) {
                            if (AppList.parser == null) {
                                AppList.parser =
                                        new DefaultInstanceBasedParser<>(
                                                AppList.defaultInstance);
                            }
                        }
                    }
                    return AppList.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            // Cases that break out of the switch (parsing done, case 7) return the shared default
            // instance, not this.
            return AppList.defaultInstance;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // The writer visits fields in ascending field-number order and skips any field whose
            // bit is clear, even if its value differs from the default.
            if ((1 & this.bits) == 1) {
                output.writeString(1,
                        this.name);
            }
            if ((2 & this.bits) == 2) {
                output.writeString(2, this.title);
            }
            if ((4 & this.bits) == 4) {
                output.writeString(3,
                        this.author);
            }
            if ((8 & this.bits) == 8) {
                output.writeString(4, this.url);
            }
            if ((16 & this.bits) == 16) {
                // count, rank and size are written with output.b, while the strings and booleans
                // use output.a. The parser reads all three back with input.readInt32().
                output.writeInt32(5, this.count);
            }
            if ((32 & this.bits) == 32) {
                output.writeString(6,
                        this.description);
            }
            if ((64 & this.bits) == 64) {
                output.writeBool(7, this.enabled);
            }
            if ((128 & this.bits) == 128) {
                output.writeBool(8, this.hidden);
            }
            if ((256 & this.bits) == 256) {
                output.writeString(9,
                        this.icon);
            }
            if ((512 & this.bits) == 512) {
                output.writeInt32(
                        11, this.rank);
            }
            if ((1024 & this.bits) == 1024) {
                output.writeBool(12, this.featured);
            }
            if ((2048 & this.bits) == 2048) {
                output.writeInt32(
                        13, this.size);
            }
            if ((4096 & this.bits) == 4096) {
                output.writeString(15,
                        this.language);
            }
            if ((8192 & this.bits) == 8192) {
                output.writeInt32(18, this.privacy);
            }
            // Extra fields kept by super.a during parsing are written after the known fields.
            unknownFields.writeTo(output);
        }

        private boolean hasName() {
            return (1 & this.bits) == 1;
        }

        private boolean hasTitle() {
            return (2 & this.bits) == 2;
        }

        private boolean hasAuthor() {
            return (4 & this.bits) == 4;
        }

        public final boolean hasUrl() {
            return (8 & this.bits) == 8;
        }

        public final boolean hasCount() {
            return (16 & this.bits) == 16;
        }

        private boolean hasDescription() {
            return (32 & this.bits) == 32;
        }

        private boolean hasEnabled() {
            return (64 & this.bits) == 64;
        }

        private boolean hasHidden() {
            return (128 & this.bits) == 128;
        }

        private boolean hasIcon() {
            return (256 & this.bits) == 256;
        }

        private boolean hasRank() {
            return (512 & this.bits) == 512;
        }

        private boolean hasFeatured() {
            return (1024 & this.bits) == 1024;
        }

        private boolean hasSize() {
            return (2048 & this.bits) == 2048;
        }

        private boolean hasLanguage() {
            return (4096 & this.bits) == 4096;
        }

        private boolean hasPrivacy() {
            return (8192 & this.bits) == 8192;
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Any other value is returned as is, so a
            // field changed after the first call is not reflected in later results.
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        CodedOutputStream.computeStringSize(1, this.name);
            }
            if ((2 & this.bits) == 2) {
                _size +=
                        CodedOutputStream.computeStringSize(2,
                                this.title);
            }
            if ((4 & this.bits) == 4) {
                _size +=
                        CodedOutputStream.computeStringSize(3,
                                this.author);
            }
            if ((8 & this.bits) == 8) {
                _size +=
                        CodedOutputStream.computeStringSize(4, this.url);
            }
            if ((16 & this.bits) == 16) {
                _size +=
                        CodedOutputStream.computeInt32Size(5, this.count);
            }
            if ((32 & this.bits) == 32) {
                _size +=
                        CodedOutputStream.computeStringSize(6,
                                this.description);
            }
            // A boolean's size depends only on its field number, so the value is not passed in.
            // The same holds for hidden and featured.
            if ((64 & this.bits) == 64) {
                _size +=
                        CodedOutputStream.computeBoolSize(7, this.enabled);
            }
            if ((128 & this.bits) == 128) {
                _size +=
                        CodedOutputStream.computeBoolSize(8, this.hidden);
            }
            if ((256 & this.bits) == 256) {
                _size +=
                        CodedOutputStream.computeStringSize(9,
                                this.icon);
            }
            if ((512 & this.bits) == 512) {
                _size +=
                        CodedOutputStream.computeInt32Size(11, this.rank);
            }
            if ((1024 & this.bits) == 1024) {
                _size +=
                        CodedOutputStream.computeBoolSize(12, this.featured);
            }
            if ((2048 & this.bits) == 2048) {
                _size +=
                        CodedOutputStream.computeInt32Size(13, this.size);
            }
            if ((4096 & this.bits) == 4096) {
                _size +=
                        CodedOutputStream.computeStringSize(15,
                                this.language);
            }
            if ((8192 & this.bits) == 8192) {
                // Privacy uses g.e, while count, rank and size use g.d. The two helpers must stay
                // paired with how each field is written.
                _size +=
                        CodedOutputStream.computeEnumSize(18, this.privacy);
            }
            _size += unknownFields.getSerializedSize();
            // The cached value is written only after every present field and the extra fields have
            // been added, so a partial sum is never stored.
            this.memoizedSerializedSize = _size;
            return _size;
        }

        public String getName() {
            return name;
        }

        private void setName(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bits |= 1;
            name = value;
        }

        private void setTitle(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bits |= 2;
            title = value;
        }

        private void setPrivacy(AppListPrivacy value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bits |= 8192;
            privacy = value.getNumber();
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AppList, Builder>
                implements AppListOrBuilder {
            private Builder() {
                super(AppList.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }

            /**
             * e() runs before the setter, which then changes the message held in this.a.
             */
            public final Builder setLanguage(final String value) {
                copyOnWrite();
                AppList.setLanguage((AppList) instance, value);
                return this;
            }

            public Builder setName(String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder setTitle(String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            public Builder setPrivacy(AppListPrivacy value) {
                copyOnWrite();
                instance.setPrivacy(value);
                return this;
            }
        }
    }

    public interface AppListOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Has two fields: name as field 1 (tag 10) and enabled as field 2 (tag 16). Bit 1 marks name
     * and bit 2 marks enabled.
     */
    public static final class AppListsRequest extends
            GeneratedMessageLite<AppListsRequest, AppListsRequest.Builder> implements
            AppListsRequestOrBuilder {
        private static volatile Parser<AppListsRequest> parser;
        private static final AppListsRequest defaultInstance = new AppListsRequest();
        private int bits;
        private boolean enabled;
        private String name = "";

        static {
            defaultInstance.makeImmutable();
        }

        // Use AppListsRequest.newBuilder() to construct.
        private AppListsRequest() {
        }

        public static AppListsRequest getDefaultInstance() {
            return AppListsRequest.defaultInstance;
        }

        private boolean hasName() {
            return (this.bits & 1) == 1;
        }

        private boolean hasEnabled() {
            return (this.bits & 2) == 2;
        }

        public static Builder newBuilder() {
            return AppListsRequest.defaultInstance.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0,
                              final Object arg1) {
            // Has the same dispatch layout as AppList, with method numbers starting at 1.
            switch (ClientRequest$1.switchMap[method.ordinal()]) {
                case 1: {
                    return new AppListsRequest();
                }
                case 2: {
                    return AppListsRequest.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final Visitor visitor =
                            (Visitor) arg0;
                    final AppListsRequest other = (AppListsRequest) arg1;
                    this.name =
                            visitor.visitString(hasName(), this.name,
                                    other.hasName(), other.name);
                    this.enabled =
                            visitor.visitBoolean(hasEnabled(),
                                    this.enabled,
                                    other.hasEnabled(),
                                    other.enabled);
                    // Bits from other are merged only for this visitor, as in AppList.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final CodedInputStream input =
                            (CodedInputStream) arg0;
                    boolean done = false;
                    // Any tag other than 10 or 16 goes to a(tag, input). If that returns false, or
                    // the tag is 0, reading stops.
                    while (!done) {
                        InvalidProtocolBufferException unfinishedMessage = null;
                        try {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |= 1;
                                    this.name = value;
                                    break;
                                }
                                // 16 = field 2 * 8 + 0, a varint read as a boolean.
                                case 16: {
                                    this.bits |= 2;
                                    this.enabled =
                                            input.readBool();
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            unfinishedMessage = e;
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new InvalidProtocolBufferException(
                                            e2.getMessage());
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    // Created lazily with the same double-checked pattern as AppList's parser.
                    if (AppListsRequest.parser == null) {
                        synchronized (AppListsRequest.class) {
                            if (AppListsRequest.parser == null) {
                                AppListsRequest.parser =
                                        new DefaultInstanceBasedParser<>(
                                                AppListsRequest.defaultInstance);
                            }
                        }
                    }
                    return AppListsRequest.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppListsRequest.defaultInstance;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            if ((1 & this.bits) == 1) {
                output.writeString(1, this.name);
            }
            if ((2 & this.bits) == 2) {
                output.writeBool(2, this.enabled);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        CodedOutputStream.computeStringSize(1,
                                this.name);
            }
            if ((2 & this.bits) == 2) {
                // An enabled value adds a fixed size that depends only on field number 2.
                _size +=
                        CodedOutputStream.computeBoolSize(2, this.enabled);
            }
            _size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = _size;
            return _size;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AppListsRequest, Builder>
                implements AppListsRequestOrBuilder {
            private Builder() {
                super(AppListsRequest.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }
        }
    }

    public interface AppListsRequestOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Has a single page (field 1, bit 1) and two repeated lists: pages (field 3) and changeEvents
     * (field 6). The lists have no presence bits, and their size alone decides what is written.
     */
    public static final class AppPageResponse extends
            GeneratedMessageLite<AppPageResponse, AppPageResponse.Builder> implements
            AppPageResponseOrBuilder {
        private static volatile Parser<AppPageResponse> parser;
        private static final AppPageResponse defaultInstance = new AppPageResponse();
        private int bits;
        private AppDetails page;
        private Settings2 app;

        /**
         * This list is public. Elements added from outside are written and counted by c() without
         * any bit.
         */
        public Internal.ProtobufList<AppDetails> pages = emptyProtobufList();

        private Internal.ProtobufList<ChangeEventInfo> changeEvents = emptyProtobufList();

        static {
            defaultInstance.makeImmutable();
        }

        // Use AppPageResponse.newBuilder() to construct.
        private AppPageResponse() {
        }

        public static AppPageResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(AppPageResponse.defaultInstance, data);
        }

        public static AppPageResponse getDefaultInstance() {
            return AppPageResponse.defaultInstance;
        }

        public static Builder newBuilder() {
            return AppPageResponse.defaultInstance.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0,
                              final Object arg1) {
            switch (ClientRequest$1.switchMap[method.ordinal()]) {
                case 1: {
                    return new AppPageResponse();
                }
                case 2: {
                    return AppPageResponse.defaultInstance;
                }
                // The only message here whose case 3 does work: it calls b() on both lists. The
                // other messages just return null.
                case 3: {
                    this.pages.makeImmutable();
                    this.changeEvents.makeImmutable();
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final Visitor visitor =
                            (Visitor) arg0;
                    final AppPageResponse other = (AppPageResponse) arg1;
                    // page, pages and changeEvents are merged with the two-argument visitor call,
                    // which takes no presence flags.
                    this.page = visitor.visitMessage(this.page, other.page);
                    this.app = visitor.visitMessage(this.app, other.app);
                    this.pages =
                            visitor.visitList(this.pages,
                                    other.pages);
                    this.changeEvents =
                            visitor.visitList(this.changeEvents,
                                    other.changeEvents);
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final CodedInputStream input =
                            (CodedInputStream) arg0;
                    // The registry is passed on to the nested Page and ChangeEventInfo parsers.
                    // The other messages here ignore arg1.
                    final ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        InvalidProtocolBufferException unfinishedMessage = null;
                        try {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    AppDetails.Builder subBuilder = null;
                                    // If a page was already read, its builder is kept so that a
                                    // second field 1 in the same input merges into it instead of
                                    // replacing it.
                                    if ((this.bits & 1) == 1) {
                                        subBuilder = this.page.toBuilder();
                                    }
                                    this.page =
                                            input.readMessage(
                                                    AppDetails
                                                            .parser(),
                                                    extensionRegistry);
                                    // Merge into an already present page instead of replacing it.
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.page);
                                        this.page =
                                                (AppDetails) subBuilder
                                                        .buildPartial();
                                    }
                                    // The bit is set after the merge, so a parse failure inside
                                    // input.a leaves bit 1 as it was.
                                    this.bits |= 1;
                                    break;
                                }
                                case 18: {
                                    Settings2.Builder subBuilder = null;
                                    if ((this.bits & 2) == 2) {
                                        subBuilder = this.app.toBuilder();
                                    }
                                    this.app = input.readMessage(Settings2.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(this.app);
                                        this.app = subBuilder.buildPartial();
                                    }
                                    this.bits |= 2;
                                    break;
                                }
                                case 26: {
                                    // Before the first add, the list is swapped for mutableCopy(pages)
                                    // whenever a() is false. The add then goes to the new list.
                                    if (!this.pages.isModifiable()) {
                                        this.pages =
                                                mutableCopy(this.pages);
                                    }
                                    // Each tag 26 (field 3 * 8 + 2) adds one Page, so elements
                                    // keep the order in which they appear in the input.
                                    this.pages
                                            .add(
                                                    input.readMessage(
                                                            AppDetails
                                                                    .parser(),
                                                            extensionRegistry));
                                    break;
                                }
                                // 50 = field 6 * 8 + 2. Each occurrence adds one ChangeEventInfo
                                // at the end.
                                case 50: {
                                    if (!this.changeEvents.isModifiable()) {
                                        this.changeEvents =
                                                mutableCopy(this.changeEvents);
                                    }
                                    this.changeEvents
                                            .add(
                                                    input.readMessage(
                                                            ChangeEventInfo
                                                                    .parser(),
                                                            extensionRegistry));
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            unfinishedMessage = e;
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new InvalidProtocolBufferException(
                                            e2.getMessage());
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    if (AppPageResponse.parser == null) {
                        synchronized (AppPageResponse.class) {
                            if (AppPageResponse.parser == null) {
                                AppPageResponse.parser =
                                        new DefaultInstanceBasedParser<>(
                                                AppPageResponse.defaultInstance);
                            }
                        }
                    }
                    return AppPageResponse.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppPageResponse.defaultInstance;
        }

        /**
         * Never returns null: with no page set, it returns Page's default instance.
         */
        public final AppDetails getAppDetails() {
            return this.page == null ? AppDetails.getDefaultInstance()
                    : this.page;
        }

        public final Settings2 getApp() {
            return this.app == null ? Settings2.getDefaultInstance() : this.app;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            if ((1 & this.bits) == 1) {
                // Goes through getPage, so a set bit with a null page writes the default Page
                // instead of failing on null.
                output.writeMessage(1, getAppDetails());
            }
            if ((2 & this.bits) == 2) {
                output.writeMessage(2, getApp());
            }
            // Each element is written as its own field 3 entry, in list order. An empty list
            // writes nothing.
            for (int i = 0; i < this.pages.size(); i++) {
                output.writeMessage(
                        3, this.pages.get(i));
            }
            for (int i = 0; i < this.changeEvents.size(); i++) {
                output.writeMessage(
                        6, this.changeEvents
                                .get(i));
            }
            unknownFields.writeTo(
                    output);
        }

        @Override
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        CodedOutputStream.computeMessageSize(1, getAppDetails());
            }
            if ((2 & this.bits) == 2) {
                _size +=
                        CodedOutputStream.computeMessageSize(2, getApp());
            }
            // Sums one entry per element, matching the writer's loop. For example, two pages add
            // two field 3 sizes.
            for (int i = 0; i < this.pages.size(); i++) {
                _size +=
                        CodedOutputStream.computeMessageSize(3, this.pages
                                .get(i));
            }
            for (int i = 0; i < this.changeEvents.size(); i++) {
                _size +=
                        CodedOutputStream.computeMessageSize(6, this.changeEvents
                                .get(i));
            }
            _size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = _size;
            return _size;
        }

        public List<AppDetails> getRelatedAppsList() {
            return pages;
        }

        private void setAppDetails(AppDetails value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bits |= 1;
            page = value;
        }

        private void addRelatedApps(AppDetails value) {
            if (value == null) {
                throw new NullPointerException();
            }
            if (!pages.isModifiable()) {
                pages = mutableCopy(pages);
            }
            pages.add(value);
        }

        private void setApp(Settings2 value) {
            if (value == null) {
                throw new NullPointerException();
            }
            bits |= 2;
            app = value;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AppPageResponse, Builder>
                implements AppPageResponseOrBuilder {
            private Builder() {
                super(AppPageResponse.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }

            public Builder setAppDetails(AppDetails value) {
                copyOnWrite();
                instance.setAppDetails(value);
                return this;
            }

            public Builder addRelatedApps(AppDetails value) {
                copyOnWrite();
                instance.addRelatedApps(value);
                return this;
            }

            public Builder setApp(Settings2 value) {
                copyOnWrite();
                instance.setApp(value);
                return this;
            }
        }
    }

    public interface AppPageResponseOrBuilder extends
            MessageLiteOrBuilder {
    }

    /**
     * Has one field, appId, as field 1 (tag 10) with presence bit 1.
     */
    public static final class AppPageRequest extends
            GeneratedMessageLite<AppPageRequest, AppPageRequest.Builder> implements
            AppPageRequestOrBuilder {
        private static volatile Parser<AppPageRequest> parser;
        private static final AppPageRequest defaultInstance = new AppPageRequest();
        private int bits;
        private String appId = "";

        static {
            defaultInstance.makeImmutable();
        }

        // Use AppPageRequest.newBuilder() to construct.
        private AppPageRequest() {
        }

        public String getPackageName() {
          return appId;
        }

        /**
         * Null throws before the bit is set, so hasAppId() stays unchanged on failure.
         */
        static void setAppId(final AppPageRequest request, final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            request.bits |= 1;
            request.appId = value;
        }

        private boolean hasAppId() {
            return (this.bits & 1) == 1;
        }

        public static Builder newBuilder() {
            return AppPageRequest.defaultInstance.toBuilder();
        }

        @Override
        protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0,
                              final Object arg1) {
            switch (ClientRequest$1.switchMap[method.ordinal()]) {
                case 1: {
                    return new AppPageRequest();
                }
                case 2: {
                    return AppPageRequest.defaultInstance;
                }
                case 3: {
                    return null;
                }
                case 4: {
                    return new Builder((byte) 0);
                }
                case 5: {
                    final Visitor visitor =
                            (Visitor) arg0;
                    final AppPageRequest other = (AppPageRequest) arg1;
                    this.appId =
                            visitor.visitString(hasAppId(), this.appId,
                                    other.hasAppId(), other.appId);
                    // Bits from other are merged only for this visitor, as in the other messages.
                    if (visitor == MergeFromVisitor.INSTANCE) {
                        this.bits |=
                                other.bits;
                    }
                    return this;
                }
                case 6: {
                    final CodedInputStream input =
                            (CodedInputStream) arg0;
                    boolean done = false;
                    while (!done) {
                        InvalidProtocolBufferException unfinishedMessage = null;
                        try {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                default: {
                                    // Every tag except 10 goes to a(tag, input). Tag 0, or a false
                                    // result, ends the loop.
                                    if (!parseUnknownField(tag, input)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    final String value =
                                            input.readStringRequireUtf8();
                                    this.bits |= 1;
                                    this.appId = value;
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            unfinishedMessage = e;
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        } catch (IOException e2) {
                            unfinishedMessage =
                                    new InvalidProtocolBufferException(
                                            e2.getMessage());
                            unfinishedMessage.setUnfinishedMessage(
                                    this);
                            throw new RuntimeException(unfinishedMessage);
                        }
                    }
                    break;
                }
                case 7: {
                    break;
                }
                case 8: {
                    if (AppPageRequest.parser == null) {
                        synchronized (AppPageRequest.class) {
                            if (AppPageRequest.parser == null) {
                                AppPageRequest.parser =
                                        new DefaultInstanceBasedParser<>(
                                                AppPageRequest.defaultInstance);
                            }
                        }
                    }
                    return AppPageRequest.parser;
                }
                default:
                    throw new UnsupportedOperationException();
            }
            return AppPageRequest.defaultInstance;
        }

        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            // An empty appId is still written if the bit is set, for example after setAppId("").
            // An unset appId is never written.
            if ((1 & this.bits) == 1) {
                output.writeString(1, this.appId);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            final int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            int _size = 0;
            if ((1 & this.bits) == 1) {
                _size +=
                        CodedOutputStream.computeStringSize(1, this.appId);
            }
            _size += unknownFields.getSerializedSize();
            this.memoizedSerializedSize = _size;
            return _size;
        }

        public static final class Builder extends
                GeneratedMessageLite.Builder<AppPageRequest, Builder>
                implements AppPageRequestOrBuilder {
            private Builder() {
                super(AppPageRequest.defaultInstance);
            }

            Builder(byte ignored) {
                this();
            }

            /**
             * Null throws NullPointerException from AppPageRequest.setAppId after e() has already
             * run.
             */
            public final Builder setPackageName(final String value) {
                copyOnWrite();
                AppPageRequest.setAppId((AppPageRequest) instance, value);
                return this;
            }
        }
    }

    public interface AppPageRequestOrBuilder extends
            MessageLiteOrBuilder {
    }

  /**
   * The message carries a single optional string, newEmail, as field 1.
   */
  public static final class ChangeCustomEmailRequest
      extends GeneratedMessageLite<ChangeCustomEmailRequest, ChangeCustomEmailRequest.Builder>
      implements ChangeCustomEmailRequestOrBuilder {
      private static final ChangeCustomEmailRequest defaultInstance;
      private static volatile Parser<ChangeCustomEmailRequest> PARSER;

      // bit 0x1: newEmail is set
      private int bitField0;
      private String newEmail;

      /**
       * Strings start as "" and never as null; presence is tracked only in bitField0.
       */
      private ChangeCustomEmailRequest() {
        newEmail = "";
      }

      public String getEmail() {
        return newEmail;
      }

      private void setNewEmail(String value) {
        // A null value is rejected before anything changes, so neither the presence bit nor the
        // field is left half-updated.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 1;
        newEmail = value;
      }

      private boolean hasNewEmail() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      public static Builder newBuilder() {
        return defaultInstance.toBuilder();
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<ChangeCustomEmailRequest, Builder>
          implements
          ChangeCustomEmailRequestOrBuilder {
        private Builder() {
          super(ChangeCustomEmailRequest.defaultInstance);
        }

        public final Builder setEmail(String value) {
          // e() is called before every mutation on the builder, so a message that has already been
          // handed out is not changed through the builder.
          copyOnWrite();
          ((ChangeCustomEmailRequest) instance).setNewEmail(value);
          return this;
        }
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        // Only fields whose presence bit is set are written, so a field set to "" is still sent
        // while an unset one is left out.
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.writeString(1, newEmail);
        }
        // Unknown fields kept from parsing are written after the known ones, so they survive a
        // read followed by a write.
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        // memoizedSerializedSize caches the serialised size, and -1 means it has not been computed yet; the cache is
        // filled once and never cleared here, so it holds only if the message does not change
        // after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeStringSize(1, newEmail);
        }
        // The size of the unknown fields is included, matching the unknownFields.writeTo(output) call in the write
        // path.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      static {
        defaultInstance = new ChangeCustomEmailRequest();

        // m() is run on the default instance once, while the class is being initialised, before
        // newBuilder() or the parser can hand it out.
        defaultInstance.makeImmutable();
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.switchMap[method.ordinal()];
        switch (methodCase) {
          case 1:
            return new ChangeCustomEmailRequest();
          case 2:
            return defaultInstance;
          case 3:
            // Case 3 returns null, because this message has no state that needs to be made
            // immutable.
            return null;
          case 4:
            return new Builder();
          case 5: {
            Visitor writer = (Visitor) arg1;
            ChangeCustomEmailRequest other = (ChangeCustomEmailRequest) arg2;
            // writer.a receives both presence flags, so the writer can tell an unset field from
            // one explicitly set to "".
            newEmail = writer.visitString(
                hasNewEmail(),
                newEmail,
                other.hasNewEmail(),
                other.newEmail);
            // Presence bits from other are OR-ed in only for the writer MergeFromVisitor.INSTANCE, so a field that is
            // set on either side stays set after the merge.
            if (writer == MergeFromVisitor.INSTANCE) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            CodedInputStream input = (CodedInputStream) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                // A tag of 0 ends the loop; so does any tag that a(tag, input) declines, which
                // stops parsing before the end of the input.
                if (tag != 0) {
                  // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; a
                  // later occurrence of the same tag overwrites the earlier value, so the last one
                  // wins.
                  if (tag == 10) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 1;
                    this.newEmail = s;
                    continue;
                  }
                  // Tags this message does not know are handed to a(tag, input); when it returns
                  // true the field has been consumed and reading goes on.
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                // A plain IOException is turned into the same o type as a protocol error, so
                // callers see a single exception type that always carries this message.
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                exception.setUnfinishedMessage(this);
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            // This is double-checked locking; it relies on PARSER being volatile, so that a thread
            // never sees a parser that is only partly built.
            if (PARSER == null) {
              synchronized (ChangeCustomEmailRequest.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        // Cases 6 and 7 fall through to here and return the default instance; parsing writes into
        // this object, not into the value that is returned.
        return defaultInstance;
      }

    }

    public interface ChangeCustomEmailRequestOrBuilder extends MessageLiteOrBuilder {}

  /**
   * The message carries three optional strings, each guarded by its own bit: username as field 1,
   * redirectUrl as field 2 and locale as field 3.
   */
  public static final class ChangePwdEmailRequest
      extends GeneratedMessageLite<ChangePwdEmailRequest, ChangePwdEmailRequest.Builder>
      implements ChangePwdEmailRequestOrBuilder {
      private static final ChangePwdEmailRequest defaultInstance;
      private static volatile Parser<ChangePwdEmailRequest> PARSER;

      // bit 0x1: username, 0x2: redirectUrl, 0x4: locale is set
      private int bitField0;
      private String username;
      private String redirectUrl;
      private String locale;

      private ChangePwdEmailRequest() {
        username = "";
        redirectUrl = "";
        locale = "";
      }

      public String getEmail() {
        return username;
      }

      public String getNewEmail() {
        return redirectUrl;
      }

      public String getPreviousEmail() {
        return locale;
      }

      private void setUsername(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 1;
        username = value;
      }

      private void setRedirectUrl(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 2;
        redirectUrl = value;
      }

      private boolean hasUsername() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private void setLocale(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0 |= 4;
        locale = value;
      }

      private boolean hasRedirectUrl() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      private boolean hasLocale() {
        return ((bitField0 & 0x00000004) == 0x00000004);
      }

      public static Builder newBuilder() {
        return defaultInstance.toBuilder();
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<ChangePwdEmailRequest, Builder>
          implements
          ChangePwdEmailRequestOrBuilder {
        private Builder() {
          super(ChangePwdEmailRequest.defaultInstance);
        }

        public final Builder setEmail(String value) {
          copyOnWrite();
          ((ChangePwdEmailRequest) instance).setUsername(value);
          return this;
        }

        public final Builder setNewEmail(String value) {
          copyOnWrite();
          ((ChangePwdEmailRequest) instance).setRedirectUrl(value);
          return this;
        }

        public final Builder setPreviousEmail(String value) {
          copyOnWrite();
          ((ChangePwdEmailRequest) instance).setLocale(value);
          return this;
        }
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.writeString(1, username);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.writeString(2, redirectUrl);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          output.writeString(3, locale);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeStringSize(1, username);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeStringSize(2, redirectUrl);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream.computeStringSize(3, locale);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      static {
        defaultInstance = new ChangePwdEmailRequest();

        defaultInstance.makeImmutable();
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.switchMap[method.ordinal()];
        switch (methodCase) {
          case 1:
            return new ChangePwdEmailRequest();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            Visitor writer = (Visitor) arg1;
            ChangePwdEmailRequest other = (ChangePwdEmailRequest) arg2;
            username = writer.visitString(
                hasUsername(),
                username,
                other.hasUsername(),
                other.username);
            redirectUrl = writer.visitString(
                hasRedirectUrl(),
                redirectUrl,
                other.hasRedirectUrl(),
                other.redirectUrl);
            locale = writer.visitString(
                hasLocale(),
                locale,
                other.hasLocale(),
                other.locale);
            if (writer == MergeFromVisitor.INSTANCE) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            CodedInputStream input = (CodedInputStream) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 1;
                    this.username = s;
                    continue;
                  }
                  // Tag 18 is field 2 (2 << 3 | 2) and tag 26 is field 3 (3 << 3 | 2), both
                  // length-delimited strings matching the field numbers used when writing.
                  if (tag == 18) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 2;
                    this.redirectUrl = s;
                    continue;
                  }
                  if (tag == 26) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 4;
                    this.locale = s;
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                exception.setUnfinishedMessage(this);
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangePwdEmailRequest.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangePwdEmailRequestOrBuilder extends MessageLiteOrBuilder {}

  /**
   * The message holds one optional EmailInfo as field 1; repeated occurrences of that field are
   * merged together while parsing.
   */
  public static final class ChangeEmailResponse
      extends GeneratedMessageLite<ChangeEmailResponse, ChangeEmailResponse.Builder>
      implements ChangeEmailResponseOrBuilder {
      private static final ChangeEmailResponse defaultInstance;
      private static volatile Parser<ChangeEmailResponse> PARSER;

      // bit 0x1: emailInfo is set
      private int bitField0;
      private EmailInfo emailInfo;

      private ChangeEmailResponse() {}

      public static ChangeEmailResponse getDefaultInstance() {
        return defaultInstance;
      }

      private EmailInfo getEmailInfo() {
        // An unset emailInfo is null; reading it yields the shared default instance, so
        // serialising never sees null.
        return emailInfo == null ? EmailInfo.getDefaultInstance() : emailInfo;
      }

      public static Builder newBuilder() {
        return defaultInstance.toBuilder();
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<ChangeEmailResponse, Builder>
          implements
          ChangeEmailResponseOrBuilder {
        private Builder() {
          super(ChangeEmailResponse.defaultInstance);
        }
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          // Writing goes through getEmailInfo(), so an emailInfo that is flagged as set but still
          // null is written as the default instance.
          output.writeMessage(1, getEmailInfo());
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeMessageSize(1, getEmailInfo());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      static {
        defaultInstance = new ChangeEmailResponse();

        defaultInstance.makeImmutable();
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.switchMap[method.ordinal()];
        switch (methodCase) {
          case 1:
            return new ChangeEmailResponse();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            Visitor writer = (Visitor) arg1;
            ChangeEmailResponse other = (ChangeEmailResponse) arg2;
            emailInfo = writer.visitMessage(emailInfo, other.emailInfo);
            if (writer == MergeFromVisitor.INSTANCE) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            CodedInputStream input = (CodedInputStream) arg1;
            ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 10) {
                    // merge into an already present emailInfo
                    EmailInfo.Builder subBuilder = null;
                    if (((bitField0 & 0x00000001) == 0x00000001)) {
                      subBuilder = emailInfo.toBuilder();
                    }
                    emailInfo = input.readMessage(EmailInfo.parser(),
                        extensionRegistry);
                    if (subBuilder != null) {
                      subBuilder.mergeFrom(emailInfo);
                      emailInfo = (EmailInfo) subBuilder.buildPartial();
                    }
                    // The presence bit is set only after the sub-message has been read and merged,
                    // so a failed read leaves the bit as it was.
                    bitField0 |= 0x00000001;
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                exception.setUnfinishedMessage(this);
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangeEmailResponse.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangeEmailResponseOrBuilder extends MessageLiteOrBuilder {}

  /**
   * The message carries two optional strings, email as field 1 and displayName as field 2.
   */
  public static final class EmailInfo
      extends GeneratedMessageLite<EmailInfo, EmailInfo.Builder>
      implements EmailInfoOrBuilder {
      private static final EmailInfo defaultInstance;
      private static volatile Parser<EmailInfo> PARSER;

      // bit 0x1: email, 0x2: displayName is set
      private int bitField0;
      private String email;
      private String displayName;

      private EmailInfo() {
        email = "";
        displayName = "";
      }

      private boolean hasEmail() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private boolean hasDisplayName() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      public static Builder newBuilder() {
        return defaultInstance.toBuilder();
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<EmailInfo, Builder>
          implements
          EmailInfoOrBuilder {
        private Builder() {
          super(EmailInfo.defaultInstance);
        }
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.writeString(1, email);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.writeString(2, displayName);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeStringSize(1, email);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeStringSize(2, displayName);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      static {
        defaultInstance = new EmailInfo();

        defaultInstance.makeImmutable();
      }

      public static EmailInfo getDefaultInstance() {
        return defaultInstance;
      }

      public static Parser<EmailInfo> parser() {
        // The parser comes from the default instance, so every caller shares the same PARSER.
        return defaultInstance.getParserForType();
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.switchMap[method.ordinal()];
        switch (methodCase) {
          case 1:
            return new EmailInfo();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            Visitor writer = (Visitor) arg1;
            EmailInfo other = (EmailInfo) arg2;
            email = writer.visitString(
                hasEmail(),
                email,
                other.hasEmail(),
                other.email);
            displayName = writer.visitString(
                hasDisplayName(),
                displayName,
                other.hasDisplayName(),
                other.displayName);
            if (writer == MergeFromVisitor.INSTANCE) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            CodedInputStream input = (CodedInputStream) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 1;
                    this.email = s;
                    continue;
                  }
                  if (tag == 18) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 2;
                    this.displayName = s;
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                exception.setUnfinishedMessage(this);
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (EmailInfo.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface EmailInfoOrBuilder extends MessageLiteOrBuilder {}

  /**
   * The message carries four optional strings as fields 1 to 4 and a boolean, success, as field 5;
   * success defaults to false and is sent only when its bit is set.
   */
  public static final class ChangeEventInfo
      extends GeneratedMessageLite<ChangeEventInfo, ChangeEventInfo.Builder>
      implements ChangeEventInfoOrBuilder {
      private static final ChangeEventInfo defaultInstance;
      private static volatile Parser<ChangeEventInfo> PARSER;

      // bit 0x1: fieldName, 0x2: oldValue, 0x4: newValue, 0x8: source, 0x10: success is set
      private int bitField0;
      private String fieldName;
      private String oldValue;
      private String newValue;
      private String source;
      private boolean success;

      private ChangeEventInfo() {
        fieldName = "";
        oldValue = "";
        newValue = "";
        source = "";
      }

      private boolean hasFieldName() {
        return ((bitField0 & 0x00000001) == 0x00000001);
      }

      private boolean hasOldValue() {
        return ((bitField0 & 0x00000002) == 0x00000002);
      }

      private boolean hasNewValue() {
        return ((bitField0 & 0x00000004) == 0x00000004);
      }

      private boolean hasSource() {
        return ((bitField0 & 0x00000008) == 0x00000008);
      }

      private boolean hasSuccess() {
        return ((bitField0 & 0x00000010) == 0x00000010);
      }

      public static Builder newBuilder() {
        return defaultInstance.toBuilder();
      }

      public static final class Builder extends
          GeneratedMessageLite.Builder<ChangeEventInfo, Builder>
          implements
          ChangeEventInfoOrBuilder {
        private Builder() {
          super(ChangeEventInfo.defaultInstance);
        }
      }

      @Override
      public void writeTo(CodedOutputStream output)
                          throws IOException {
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          output.writeString(1, fieldName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          output.writeString(2, oldValue);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          output.writeString(3, newValue);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          output.writeString(4, source);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          output.writeBool(5, success);
        }
        unknownFields.writeTo(output);
      }

      @Override
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0 & 0x00000001) == 0x00000001)) {
          size += CodedOutputStream.computeStringSize(1, fieldName);
        }
        if (((bitField0 & 0x00000002) == 0x00000002)) {
          size += CodedOutputStream.computeStringSize(2, oldValue);
        }
        if (((bitField0 & 0x00000004) == 0x00000004)) {
          size += CodedOutputStream.computeStringSize(3, newValue);
        }
        if (((bitField0 & 0x00000008) == 0x00000008)) {
          size += CodedOutputStream.computeStringSize(4, source);
        }
        if (((bitField0 & 0x00000010) == 0x00000010)) {
          // A boolean always takes one byte of payload, so only the field number is needed to size
          // it; this must stay in step with the write of field 5 in a(output).
          size += CodedOutputStream.computeBoolSize(5, success);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      static {
        defaultInstance = new ChangeEventInfo();

        defaultInstance.makeImmutable();
      }

      public static Parser<ChangeEventInfo> parser() {
        return defaultInstance.getParserForType();
      }

      @Override
      protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        // maps the method index to the case numbers below
        int methodCase = ClientRequest$1.switchMap[method.ordinal()];
        switch (methodCase) {
          case 1:
            return new ChangeEventInfo();
          case 2:
            return defaultInstance;
          case 3:
            return null;
          case 4:
            return new Builder();
          case 5: {
            Visitor writer = (Visitor) arg1;
            ChangeEventInfo other = (ChangeEventInfo) arg2;
            fieldName = writer.visitString(
                hasFieldName(),
                fieldName,
                other.hasFieldName(),
                other.fieldName);
            oldValue = writer.visitString(
                hasOldValue(),
                oldValue,
                other.hasOldValue(),
                other.oldValue);
            newValue = writer.visitString(
                hasNewValue(),
                newValue,
                other.hasNewValue(),
                other.newValue);
            source = writer.visitString(
                hasSource(),
                source,
                other.hasSource(),
                other.source);
            success = writer.visitBoolean(
                hasSuccess(),
                success,
                other.hasSuccess(),
                other.success);
            if (writer == MergeFromVisitor.INSTANCE) {
              bitField0 |= other.bitField0;
            }

            return this;
          }
          case 6: {
            CodedInputStream input = (CodedInputStream) arg1;
            boolean done = false;
            while (!done) {
              try {
                int tag = input.readTag();
                if (tag != 0) {
                  if (tag == 10) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 1;
                    this.fieldName = s;
                    continue;
                  }
                  if (tag == 18) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 2;
                    this.oldValue = s;
                    continue;
                  }
                  if (tag == 26) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 4;
                    this.newValue = s;
                    continue;
                  }
                  // Tag 34 is field 4 (4 << 3 | 2); tags 10, 18 and 26 above follow the same rule
                  // for fields 1 to 3.
                  if (tag == 34) {
                    String s = input.readStringRequireUtf8();
                    this.bitField0 |= 8;
                    this.source = s;
                    continue;
                  }
                  // Tag 40 is field 5 with wire type 0 (5 << 3 | 0), so success is read as a
                  // varint boolean; the presence bit is set before the read, unlike the string
                  // fields, but either order leaves the same state once the read succeeds.
                  if (tag == 40) {
                    bitField0 |= 0x00000010;
                    success = input.readBool();
                    continue;
                  }
                  if (parseUnknownField(tag, input)) {
                    continue;
                  }
                }

                done = true;
              } catch (InvalidProtocolBufferException e) {
                e.setUnfinishedMessage(this);
                throw new RuntimeException(e);
              } catch (IOException e) {
                InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
                exception.setUnfinishedMessage(this);
                throw new RuntimeException(exception);
              } finally {
              }
            }
            break;
          }
          case 7:
            break;
          case 8:
            if (PARSER == null) {
              synchronized (ChangeEventInfo.class) {
                if (PARSER == null) {
                  PARSER = new DefaultInstanceBasedParser<>(defaultInstance);
                }
              }
            }
            return PARSER;
          default:
            throw new UnsupportedOperationException();
        }
        return defaultInstance;
      }

    }

    public interface ChangeEventInfoOrBuilder extends MessageLiteOrBuilder {}



	/**
	 * Message with string, boolean and long fields. Field numbers 4, 5 and 10 are not used, so the
	 * wire numbers do not follow the bit order.
	 */
	public static final class UserData extends
			GeneratedMessageLite<UserData, UserData.Builder> implements UserDataOrBuilder {
		/**
		 * Every string starts as "" rather than null, so reads never return null even when the
		 * field is absent.
		 */
		private UserData() {
			title_ = "";
			summary_ = "";
			tag_ = "";
			url_ = "";
			iconUrl_ = "";
			email_ = "";
			website_ = "";
		}
		/**
		 * Bit i marks field i in declaration order: 0x01 is title_ through 0x200 for flag_.
		 */
		private int bitField0_;
		public String title_;
		private boolean hasTitle() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public String summary_;
		private boolean hasSummary() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		private String tag_;
		private boolean hasTag() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String url_;
		private boolean hasUrl() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String iconUrl_;
		private boolean hasIconUrl() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String email_;
		private boolean hasEmail() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String website_;
		private boolean hasWebsite() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public boolean enabled_;
		private boolean hasEnabled() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public long timestamp_;
		private boolean hasTimestamp() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		private boolean flag_;
		private boolean hasFlag() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		@Override
		public void writeTo(CodedOutputStream output)
													throws IOException {
			// Fields are written in field-number order and only when their presence bit is set. An
			// empty string that was explicitly set is still written.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeString(1, title_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, summary_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeString(3, tag_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeString(6, url_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeString(7, iconUrl_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeString(8, email_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeString(9, website_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBool(11, enabled_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeInt64(12, timestamp_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeBool(13, flag_);
			}
			// Unknown fields kept from parsing are written after the known ones, so data this
			// class does not model still round-trips.
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			// memoizedSerializedSize caches the computed size and -1 means not yet computed. Any change to a field
			// after the first call leaves the cached value stale.
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeStringSize(1, title_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeStringSize(2, summary_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeStringSize(3, tag_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeStringSize(6, url_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeStringSize(7, iconUrl_);
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeStringSize(8, email_);
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream
						.computeStringSize(9, website_);
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				// A boolean field takes a fixed size, so only the field number is passed and
				// enabled_ is not read.
				size += CodedOutputStream
						.computeBoolSize(11, enabled_);
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream
						.computeInt64Size(12, timestamp_);
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream
						.computeBoolSize(13, flag_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Parses one whole message from the bytes against the default instance.
		 */
		public static UserData parseFrom(
																										byte[] data) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, data);
		}

		@Override
		protected final Object dynamicMethod(
							MethodToInvoke method,
							Object arg0, Object arg1) {
			// The method kind is first mapped to the case numbers below.
			switch (ClientRequest$1.switchMap[method.ordinal()]) {
				case 1: {
					return new UserData();
				}
				case 2: {
					return DEFAULT_INSTANCE;
				}
				case 3: {
					return null;
				}
				case 4: {
					return new Builder();
				}
				case 5: {
					Visitor visitor = (Visitor) arg0;
					UserData other = (UserData) arg1;
					title_ = visitor.visitString(
							hasTitle(), title_,
							other.hasTitle(), other.title_);
					summary_ = visitor.visitString(
							hasSummary(), summary_,
							other.hasSummary(), other.summary_);
					tag_ = visitor.visitString(
							hasTag(), tag_,
							other.hasTag(), other.tag_);
					url_ = visitor.visitString(
							hasUrl(), url_,
							other.hasUrl(), other.url_);
					iconUrl_ = visitor.visitString(
							hasIconUrl(), iconUrl_,
							other.hasIconUrl(), other.iconUrl_);
					email_ = visitor.visitString(
							hasEmail(), email_,
							other.hasEmail(), other.email_);
					website_ = visitor.visitString(
							hasWebsite(), website_,
							other.hasWebsite(), other.website_);
					enabled_ = visitor.visitBoolean(
							hasEnabled(), enabled_,
							other.hasEnabled(), other.enabled_);
					timestamp_ = visitor.visitLong(
							hasTimestamp(), timestamp_,
							other.hasTimestamp(), other.timestamp_);
					flag_ = visitor.visitBoolean(
							hasFlag(), flag_,
							other.hasFlag(), other.flag_);
					// Presence bits are OR-ed in only for this visitor, so after a merge a field
					// counts as set if either side had it.
					if (visitor == MergeFromVisitor.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case 6: {
					CodedInputStream input = (CodedInputStream) arg0;
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							// Each tag packs the field number and wire type as number * 8 + type:
							// 10 is field 1 length-delimited, 88 is field 11 varint, 104 is field
							// 13 varint. A new field needs a matching case here and in a(), c()
							// and the merge.
							switch (tag) {
								case 0:
									done = true;
									break;
								case 10: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000001;
									title_ = s;
									break;
								}
								case 18: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000002;
									summary_ = s;
									break;
								}
								case 26: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000004;
									tag_ = s;
									break;
								}
								case 50: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000008;
									url_ = s;
									break;
								}
								case 58: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000010;
									iconUrl_ = s;
									break;
								}
								case 66: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000020;
									email_ = s;
									break;
								}
								case 74: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000040;
									website_ = s;
									break;
								}
								case 88: {
									bitField0_ |= 0x00000080;
									enabled_ = input.readBool();
									break;
								}
								case 96: {
									bitField0_ |= 0x00000100;
									timestamp_ = input.readInt64();
									break;
								}
								case 104: {
									bitField0_ |= 0x00000200;
									flag_ = input.readBool();
									break;
								}
								default: {
									// Unknown tags go to the shared handler. A false result ends
									// parsing, like tag 0 does.
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.setUnfinishedMessage(this);
							throw new RuntimeException(e);
						} catch (IOException e) {
							// Plain I/O errors are first turned into the library's own parse
							// exception, so callers only ever see that one type inside the
							// RuntimeException.
							InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
							exception.setUnfinishedMessage(this);
							throw new RuntimeException(exception);
						}
					}
					break;
				}
				case 7: {
					break;
				}
				case 8: {
					// Double-checked creation of the shared parser, which is only safe because
					// PARSER is volatile. Later calls skip the lock.
					if (PARSER == null) {    synchronized (UserData.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<UserData>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
				default:
					throw new UnsupportedOperationException();
			}
			return DEFAULT_INSTANCE;
		}

		private static final UserData DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new UserData();
			// The default instance is built and then passed to m() before anyone reads it, because
			// the builders and parseFrom all start from it.
			DEFAULT_INSTANCE.makeImmutable();
		}

		public static UserData getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private static volatile Parser<UserData> PARSER;

		public static Parser<UserData> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		public String getIconUrl() {
			return iconUrl_;
		}

		public String getEmail() {
			return email_;
		}

		public String getWebsite() {
			return website_;
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		/**
		 * Each setter calls e() before writing, so the builder changes its own copy and never the
		 * shared default instance.
		 */
		public static final class Builder extends
		                                   GeneratedMessageLite.Builder<
		                                       UserData, Builder> implements UserDataOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			public Builder setUrl(String value) {
				copyOnWrite();
				((UserData) instance).setUrl(
						value);
				return this;
			}

			public Builder setIconUrl(String value) {
				copyOnWrite();
				((UserData) instance).setIconUrl(
						value);
				return this;
			}

			public Builder setEmail(String value) {
				copyOnWrite();
				((UserData) instance).setEmail(
						value);
				return this;
			}

			public Builder setWebsite(String value) {
				copyOnWrite();
				((UserData) instance).setWebsite(
						value);
				return this;
			}
		}

		/**
		 * Null is rejected before the bit is set, so a failed call leaves the message unchanged.
		 */
		private void setUrl(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000008;
			url_ = value;
		}

		private void setIconUrl(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000010;
			iconUrl_ = value;
		}

		private void setEmail(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000020;
			email_ = value;
		}

		private void setWebsite(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000040;
			website_ = value;
		}

	}
public interface UserDataOrBuilder extends
	MessageLiteOrBuilder {
}

/**
 * Message with four strings and an int. All five field numbers run from 1 to 5 in bit order.
 */
public static final class AppBrainAppExtensionData extends
			GeneratedMessageLite<AppBrainAppExtensionData, AppBrainAppExtensionData.Builder> implements AppBrainAppExtensionDataOrBuilder {
		private AppBrainAppExtensionData() {
			name_ = "";
			packageName_ = "";
			version_ = "";
			label_ = "";
		}
		private int bitField0_;
		private String name_;
		private boolean hasName() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		private String packageName_;
		private boolean hasPackageName() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		private String version_;
		private boolean hasVersion() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		private int type_;
		private boolean hasType() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		private String label_;
		public final boolean hasLabel() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		@Override
		public void writeTo(CodedOutputStream output)
													throws IOException {
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeString(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeString(2, packageName_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeString(3, version_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				// type_ is written as an int varint under field 4, which is tag 32 when read back.
				output.writeInt32(4, type_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeString(5, label_);
			}
			unknownFields.writeTo(output);
		}

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1) return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				size += CodedOutputStream
						.computeStringSize(1, name_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				size += CodedOutputStream
						.computeStringSize(2, packageName_);
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream
						.computeStringSize(3, version_);
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream
						.computeInt32Size(4, type_);
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream
						.computeStringSize(5, label_);
			}
			size += unknownFields.getSerializedSize();
			memoizedSerializedSize = size;
			return size;
		}

		@Override
		protected final Object dynamicMethod(
							MethodToInvoke method,
							Object arg0, Object arg1) {
			// The method kind is first mapped to the case numbers below.
			switch (ClientRequest$1.switchMap[method.ordinal()]) {
				case 1: {
					return new AppBrainAppExtensionData();
				}
				case 2: {
					return DEFAULT_INSTANCE;
				}
				case 3: {
					return null;
				}
				case 4: {
					return new Builder();
				}
				case 5: {
					Visitor visitor = (Visitor) arg0;
					AppBrainAppExtensionData other = (AppBrainAppExtensionData) arg1;
					name_ = visitor.visitString(
							hasName(), name_,
							other.hasName(), other.name_);
					packageName_ = visitor.visitString(
							hasPackageName(), packageName_,
							other.hasPackageName(), other.packageName_);
					version_ = visitor.visitString(
							hasVersion(), version_,
							other.hasVersion(), other.version_);
					type_ = visitor.visitInt(
							hasType(), type_,
							other.hasType(), other.type_);
					label_ = visitor.visitString(
							hasLabel(), label_,
							other.hasLabel(), other.label_);
					if (visitor == MergeFromVisitor.INSTANCE) {
						bitField0_ |= other.bitField0_;
					}
					return this;
				}
				case 6: {
					CodedInputStream input = (CodedInputStream) arg0;
					boolean done = false;
					while (!done) {
						try {
							int tag = input.readTag();
							switch (tag) {
								case 0:
									done = true;
									break;
								// The default case is placed before the numbered ones. That does
								// not change matching, since a Java switch selects by value, not
								// by order.
								default: {
									if (!parseUnknownField(tag, input)) {
										done = true;
									}
									break;
								}
								case 10: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000001;
									name_ = s;
									break;
								}
								case 18: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000002;
									packageName_ = s;
									break;
								}
								case 26: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000004;
									version_ = s;
									break;
								}
								case 32: {
									bitField0_ |= 0x00000008;
									// The int read here has no range check, so any number from the
									// wire is kept as it is.
									type_ = input.readInt32();
									break;
								}
								case 42: {
									String s = input.readStringRequireUtf8();
									bitField0_ |= 0x00000010;
									label_ = s;
									break;
								}
							}
						} catch (InvalidProtocolBufferException e) {
							e.setUnfinishedMessage(this);
							throw new RuntimeException(e);
						} catch (IOException e) {
							InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e.getMessage());
							exception.setUnfinishedMessage(this);
							throw new RuntimeException(exception);
						}
					}
					break;
				}
				case 7: {
					break;
				}
				case 8: {
					if (PARSER == null) {    synchronized (AppBrainAppExtensionData.class) {
						if (PARSER == null) {
							PARSER = new DefaultInstanceBasedParser<AppBrainAppExtensionData>(
									DEFAULT_INSTANCE);
						}
					}
					}
					return PARSER;
				}
				default:
					throw new UnsupportedOperationException();
			}
			return DEFAULT_INSTANCE;
		}

		private static final AppBrainAppExtensionData DEFAULT_INSTANCE;
		static {
			DEFAULT_INSTANCE = new AppBrainAppExtensionData();
			DEFAULT_INSTANCE.makeImmutable();
		}

		private static volatile Parser<AppBrainAppExtensionData> PARSER;

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.toBuilder();
		}

		public static final class Builder extends
		                                   GeneratedMessageLite.Builder<
		                                       AppBrainAppExtensionData, Builder> implements AppBrainAppExtensionDataOrBuilder {
			private Builder() {
				super(DEFAULT_INSTANCE);
			}

			/**
			 * Sets type_ to the fixed value 6 and marks it present.
			 */
			public Builder setTypeToDefault() {
				copyOnWrite();
				((AppBrainAppExtensionData) instance).setType(
						6);
				return this;
			}

			public Builder setName(String value) {
				copyOnWrite();
				((AppBrainAppExtensionData) instance).setName(
						value);
				return this;
			}

			public Builder setPackageName(String value) {
				copyOnWrite();
				((AppBrainAppExtensionData) instance).setPackageName(
						value);
				return this;
			}

			public Builder setVersion(String value) {
				copyOnWrite();
				((AppBrainAppExtensionData) instance).setVersion(
						value);
				return this;
			}

			public Builder setLabel(String value) {
				copyOnWrite();
				((AppBrainAppExtensionData) instance).setLabel(
						value);
				return this;
			}
		}

		private void setName(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000001;
			name_ = value;
		}

		private void setPackageName(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000002;
			packageName_ = value;
		}

		private void setVersion(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000004;
			version_ = value;
		}

		/**
		 * Unlike the string setters, this has no null check because the value is a primitive.
		 */
		private void setType(
				int value) {
			bitField0_ |= 0x00000008;
			type_ = value;
		}

		private void setLabel(
				String value) {
			if (value == null) {
		    throw new NullPointerException();
		  }
			bitField0_ |= 0x00000010;
			label_ = value;
		}

	}
public interface AppBrainAppExtensionDataOrBuilder extends
	MessageLiteOrBuilder {
}

/**
 * Enums map to wire numbers through getNumber(). Lookups by number give null for numbers not listed, so
 * callers must handle null.
 */
public enum BlockType
	    implements Internal.EnumLite {

  NOT_BLOCKED(0),
  
  FILTERED(1),
  
  REMOVED(2),
  ;

  public final int value;
  @Override
  public final int getNumber() { return value; }

  /**
   * Returns null for any value other than 0, 1 or 2.
   */
  public static BlockType forNumber(int value) {
    switch (value) {
      case 0: return NOT_BLOCKED;
      case 1: return FILTERED;
      case 2: return REMOVED;
      default: return null;
    }
  }

  private static final Internal.EnumLiteMap<
      BlockType> internalValueMap =
        new Internal.EnumLiteMap<BlockType>() {
            public BlockType findValueByNumber(int number) {
                return BlockType.forNumber(number);
            }
        };

  private BlockType(int value) {
    this.value = value;
  }
}

}
