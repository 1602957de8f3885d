// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Signs up with e-mail and password hash.
 */
public final class CreatePasswordRequest extends
    com.google.protobuf.GeneratedMessageLite<
        CreatePasswordRequest, CreatePasswordRequest.Builder> {
  /**
   * Both strings begin non-null, so the getters never return null before any set. Presence is kept
   * in bitField0_ instead.
   */
  private CreatePasswordRequest() {
    email_ = "";
    passwordHash_ = "";
  }
  /**
   * 0x1 means email_ is set and 0x2 means passwordHash_ is set.
   */
  private int bitField0_;
  private java.lang.String email_;
  public boolean hasEmail() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public java.lang.String getEmail() {
    return email_;
  }
  /**
   * Null throws NullPointerException before the presence bit is touched. Only the Builder and the
   * parser reach this method.
   */
  private void setEmail(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    email_ = value;
    }
  private java.lang.String passwordHash_;
  public boolean hasPasswordHash() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getPasswordHash() {
    return passwordHash_;
  }
  private void setPasswordHash(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    passwordHash_ = value;
    }

  /**
   * Writes the email as field 1 and the hash as field 2, each only if set, then the unknown fields
   * read earlier, so those fields survive a read-write round trip.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getEmail());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeString(2, getPasswordHash());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Cached after the first call, and -1 means not yet computed. Example: a 10-byte email and a
   * 64-character hash give (1 + 1 + 10) + (1 + 1 + 64) = 78 bytes, since a length under 128 needs
   * one prefix byte.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getEmail());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getPasswordHash());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * The builder starts from the default instance and copies it on its first change.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        CreatePasswordRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setEmail(java.lang.String value) {
      // copyOnWrite runs before the write, so a message already returned by build keeps its
      // values.
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }

    public Builder setPasswordHash(java.lang.String value) {
      copyOnWrite();
      instance.setPasswordHash(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Called by the protobuf lite base class for each operation on this type.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new CreatePasswordRequest();
      }
      case IS_INITIALIZED: {
        // Returning the non-null default instance reports initialized, since no field is required.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Immutable strings need no freezing.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        CreatePasswordRequest other = (CreatePasswordRequest) arg1;
        // The visitor chooses each value using the has-flags of both messages.
        email_ = visitor.visitString(
            hasEmail(), email_,
            other.hasEmail(), other.email_);
        passwordHash_ = visitor.visitString(
            hasPasswordHash(), passwordHash_,
            other.hasPasswordHash(), other.passwordHash_);
        // Presence bits are combined only when merging.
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
            // 10 is field 1 and 18 is field 2, both length-delimited (field << 3 | 2). 0 signals
            // the end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Any other tag is kept as an unknown field. An end-group tag returns false and
                // stops reading.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readString();
                bitField0_ |= 0x00000001;
                email_ = s;
                break;
              }
              case 18: {
                String s = input.readString();
                bitField0_ |= 0x00000002;
                passwordHash_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The exception carries this partly parsed message.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Any other I/O error is recast as InvalidProtocolBufferException with the same text.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Parsing falls through into this case, because MERGE_FROM_STREAM returns nothing itself.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The parser is built lazily, once. The volatile field and the second check under the
        // class lock keep concurrent callers to one instance.
        if (PARSER == null) {    synchronized (CreatePasswordRequest.class) {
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


  private static final CreatePasswordRequest DEFAULT_INSTANCE;
  static {
    // This frozen default instance is the shared starting point for builders and for
    // getDefaultInstance.
    DEFAULT_INSTANCE = new CreatePasswordRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static CreatePasswordRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<CreatePasswordRequest> PARSER;

  public static com.google.protobuf.Parser<CreatePasswordRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
