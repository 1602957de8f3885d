// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Makes the signed-in account (client: not valid yet, so the sync section does not name it) valid
 * with the chosen username.
 */
public final class CreateAccountRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CreateAccountRequest, CreateAccountRequest.Builder> {
  /**
   * Only username_ needs a starting value. client_ may stay null because getClient substitutes the
   * default SignedAccount.
   */
  private CreateAccountRequest() {
    username_ = "";
  }
  /**
   * Bit 0x1 marks username_ as set and bit 0x2 marks client_. The serialization and parsing paths
   * all test these masks.
   */
  private int bitField0_;
  private java.lang.String username_;
  public boolean hasUsername() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public java.lang.String getUsername() {
    return username_;
  }
  /**
   * Throws NullPointerException on null before touching the presence bit, so a rejected value
   * leaves the message as it was.
   */
  private void setUsername(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    username_ = value;
    }
  private SignedAccount client_;
  public boolean hasClient() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * Never returns null: an unset client reads as the empty default SignedAccount, and hasClient
   * tells whether one was set.
   */
  public SignedAccount getClient() {
    return client_ == null ? SignedAccount.getDefaultInstance() : client_;
  }
  private void setClient(SignedAccount value) {
    if (value == null) {
      throw new NullPointerException();
    }
    client_ = value;
    bitField0_ |= 0x00000002;
    }

  /**
   * Fields go out in number order and only when their presence bit is set. The client is written
   * as a nested length-delimited message, followed by any unknown fields kept from parsing.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getUsername());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, getClient());
    }
    unknownFields.writeTo(output);
  }

  /**
   * The result is cached in memoizedSerializedSize, which is -1 until first computed.
   * computeMessageSize adds one tag byte, the length prefix and the nested message's own size, so
   * a 4-byte client costs 1 + 1 + 4 = 6.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getUsername());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getClient());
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
        CreateAccountRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setUsername(java.lang.String value) {
      // Copies the instance first if it may be shared, so messages built earlier keep their
      // values.
      copyOnWrite();
      instance.setUsername(value);
      return this;
    }
    public Builder setClient(SignedAccount value) {
      copyOnWrite();
      instance.setClient(value);
      return this;
    }
  }
  /**
   * The protobuf lite base class routes creation, merging, parsing and parser lookup through this
   * one switch.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CreateAccountRequest();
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
        CreateAccountRequest other = (CreateAccountRequest) arg1;
        username_ = visitor.visitString(
            hasUsername(), username_,
            other.hasUsername(), other.username_);
        // Under a merge, the visitor combines the nested clients of both messages instead of
        // simply taking one.
        client_ = visitor.visitMessage(client_, other.client_);
        // Only a merge ORs in the other message's presence bits, so a field set on either side
        // stays set.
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
            int tag = input.readTag();
            // Both fields are length-delimited (wire type 2), so username is 1 << 3 | 2 = 10 and
            // client is 2 << 3 | 2 = 18. Tag 0 ends the input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are stored and later written back. A false result (end-group tag)
                // also ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readString();
                bitField0_ |= 0x00000001;
                username_ = s;
                break;
              }
              case 18: {
                SignedAccount.Builder subBuilder = null;
                // If a client was already read, its builder is kept so the new occurrence is
                // merged into it. Two client entries on the wire therefore combine instead of the
                // later one replacing the first.
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                  subBuilder = client_.toBuilder();
                }
                // The registry is passed on so the nested parse can resolve extensions.
                client_ = input.readMessage(SignedAccount.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(client_);
                  client_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000002;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches the partly parsed message to the exception before wrapping it.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Other read errors become InvalidProtocolBufferException with the same message, and
          // they also carry the partial message.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Also reached by fall-through from MERGE_FROM_STREAM, which has no return of its own.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on a volatile field creates the parser once across threads.
        if (PARSER == null) {    synchronized (CreateAccountRequest.class) {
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


  private static final CreateAccountRequest DEFAULT_INSTANCE;
  static {
    // The shared empty message is frozen here, before any builder copies it.
    DEFAULT_INSTANCE = new CreateAccountRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static CreateAccountRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CreateAccountRequest> PARSER;

  public static com.google.protobuf.Parser<CreateAccountRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
