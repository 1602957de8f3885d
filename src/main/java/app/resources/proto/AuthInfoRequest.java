// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Asks for the account the browser login linked to the session id.
 */
public final class AuthInfoRequest extends
    com.google.protobuf.GeneratedMessageLite<
        AuthInfoRequest, AuthInfoRequest.Builder> {
  /**
   * Nothing to initialize: sid_ defaults to 0 and its has bit to off.
   */
  private AuthInfoRequest() {
  }
  /**
   * Bit 0x01 tells a sid explicitly set to 0 apart from an unset one.
   */
  private int bitField0_;
  private long sid_;
  public boolean hasSid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public long getSid() {
    return sid_;
  }
  /**
   * Sets the bit along with the value, so even 0 is written.
   */
  private void setSid(long value) {
    bitField0_ |= 0x00000001;
    sid_ = value;
    }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // writeInt64 writes a varint; a negative sid takes 10 bytes.
      output.writeInt64(1, getSid());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    // -1 means not yet computed; later calls return the cached total.
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Example: sid 300 costs 1 tag byte plus 2 varint bytes, 3 in all.
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, getSid());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AuthInfoRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite copies the instance first if it was already built, so earlier built requests
     * keep their sid; returns the builder for chaining.
     */
    public Builder setSid(long value) {
      copyOnWrite();
      instance.setSid(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AuthInfoRequest();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        AuthInfoRequest other = (AuthInfoRequest) arg1;
        // For a merge, visitLong takes the other's sid when its bit is set, and the bits are OR-ed
        // in so the merged sid counts as present.
        sid_ = visitor.visitLong(
            hasSid(), sid_,
            other.hasSid(), other.sid_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          bitField0_ |= other.bitField0_;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at end of input; parseUnknownField keeps other tags and returns
            // false on an end-group tag, which also ends the loop.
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
              // Tag 8 is field 1 with wire type 0, a varint.
              case 8: {
                bitField0_ |= 0x00000001;
                sid_ = input.readInt64();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled request travels in the exception, wrapped in RuntimeException
          // because dynamicMethod declares no checked exceptions.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // The parse case falls through to here, so parsing returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER makes one parser, even under concurrent
        // first calls.
        if (PARSER == null) {    synchronized (AuthInfoRequest.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }


  private static final AuthInfoRequest DEFAULT_INSTANCE;
  static {
    // Built and frozen once at class load; getDefaultInstance, newBuilder and parser all start
    // from this instance.
    DEFAULT_INSTANCE = new AuthInfoRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static AuthInfoRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AuthInfoRequest> PARSER;

  public static com.google.protobuf.Parser<AuthInfoRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
