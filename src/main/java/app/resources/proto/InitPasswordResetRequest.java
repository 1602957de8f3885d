// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Asks for a password reset mail.
 */
public final class InitPasswordResetRequest extends
    com.google.protobuf.GeneratedMessageLite<
        InitPasswordResetRequest, InitPasswordResetRequest.Builder> {
  /**
   * email_ starts non-null, so getEmail never returns null, and hasEmail tells whether it was set.
   */
  private InitPasswordResetRequest() {
    email_ = "";
  }
  /**
   * Bit 0x1 is the presence flag for email_.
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
   * Rejects null before setting the bit, so a failed call changes nothing.
   */
  private void setEmail(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    email_ = value;
    }

  /**
   * The email goes out as field 1 only if set, followed by the unknown fields kept from parsing.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getEmail());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Computed once and then cached, with -1 meaning not yet computed. A 12-byte email gives 1 + 1 +
   * 12 = 14.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getEmail());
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
        InitPasswordResetRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setEmail(java.lang.String value) {
      // Copies the shared instance before the change.
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }
  }
  /**
   * The lite base class dispatches each operation for this type through this switch.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new InitPasswordResetRequest();
      }
      case IS_INITIALIZED: {
        // No required fields, so every instance reports as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing mutable to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        InitPasswordResetRequest other = (InitPasswordResetRequest) arg1;
        email_ = visitor.visitString(
            hasEmail(), email_,
            other.hasEmail(), other.email_);
        // Presence is ORed in only for a merge.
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
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), and 0 ends the input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unknown tags are kept. An end-group tag stops the loop.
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
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partial message is attached to the error.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // I/O errors are rewrapped as protocol exceptions carrying the partial message.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Fall-through target after parsing.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking keeps one parser for the class across threads.
        if (PARSER == null) {    synchronized (InitPasswordResetRequest.class) {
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


  private static final InitPasswordResetRequest DEFAULT_INSTANCE;
  static {
    // The shared default is frozen here.
    DEFAULT_INSTANCE = new InitPasswordResetRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static InitPasswordResetRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<InitPasswordResetRequest> PARSER;

  public static com.google.protobuf.Parser<InitPasswordResetRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
