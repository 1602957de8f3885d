// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Answer to sync section 2.
 */
public final class SyncResponse extends
    com.google.protobuf.GeneratedMessageLite<
        SyncResponse, SyncResponse.Builder> {
  /**
   * No setup is needed: loggedOut_ defaults to false and bitField0_ to 0.
   */
  private SyncResponse() {
  }
  private int bitField0_;
  private boolean loggedOut_;
  public boolean hasLoggedOut() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getLoggedOut() {
    // Returns false both when the field is unset and when it was sent as false; hasLoggedOut tells
    // the two apart.
    return loggedOut_;
  }
  /**
   * Reached only through Builder.setLoggedOut; even false sets the bit, so the value is written.
   */
  private void setLoggedOut(boolean value) {
    bitField0_ |= 0x00000001;
    loggedOut_ = value;
    }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Written only when the bit is set, so an explicit false goes on the wire but an unset field
    // does not.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, getLoggedOut());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Always 2 bytes when set: one tag byte and one bool byte.
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, getLoggedOut());
    }
    size += unknownFields.getSerializedSize();
    // The total is cached in memoizedSerializedSize, which writeTo's callers read back through the
    // early return above.
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses from a ByteString rather than a byte array; malformed data throws
   * InvalidProtocolBufferException.
   */
  public static SyncResponse parseFrom(com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        SyncResponse, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite first, so a message built earlier keeps its value.
     */
    public Builder setLoggedOut(boolean value) {
      copyOnWrite();
      instance.setLoggedOut(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SyncResponse();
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
        SyncResponse other = (SyncResponse) arg1;
        // When merging, other's value wins only if other has the field set; otherwise ours is
        // kept.
        loggedOut_ = visitor.visitBoolean(
            hasLoggedOut(), loggedOut_,
            other.hasLoggedOut(), other.loggedOut_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Bits are joined only under the merge visitor, so equals and hashCode visits leave this
          // message unchanged.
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
              // Tag 8 is field 1 as a varint; readBool gives true for any non-zero varint, and a
              // repeated record overwrites the earlier value.
              case 8: {
                bitField0_ |= 0x00000001;
                loggedOut_ = input.readBool();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Malformed input escapes as a RuntimeException that carries the partly parsed message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // MERGE_FROM_STREAM falls into this case after its loop and returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy, double-checked parser creation under the class lock; the volatile field makes the
        // unlocked read reliable.
        if (PARSER == null) {    synchronized (SyncResponse.class) {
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


  private static final SyncResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SyncResponse();
    // Made immutable before use, since every Builder and the parser start from this instance.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SyncResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SyncResponse> PARSER;

  public static com.google.protobuf.Parser<SyncResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
