// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * ChangePasswordAndroidRequest: the hashes of the current and of the new password.
 */
public final class ChangePasswordRequest extends
    com.google.protobuf.GeneratedMessageLite<
        ChangePasswordRequest, ChangePasswordRequest.Builder> {
  /**
   * Both strings start non-null, so getOldPassword and getNewPassword never return null. Whether a
   * field was actually set is tracked apart from its value in bitField0_, so an unset field and
   * one set to an empty string can be told apart.
   */
  private ChangePasswordRequest() {
    oldPassword_ = "";
    newPassword_ = "";
  }
  /**
   * Presence bits: 0x1 marks oldPassword_ as set and 0x2 marks newPassword_. writeTo,
   * getSerializedSize and the stream parser all test these same masks.
   */
  private int bitField0_;
  private java.lang.String oldPassword_;
  public boolean hasOldPassword() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public java.lang.String getOldPassword() {
    return oldPassword_;
  }
  /**
   * Private, so only the Builder (after copyOnWrite) or parsing can change a message. Null is
   * rejected before the presence bit is set, so a failed call leaves the message as it was.
   */
  private void setOldPassword(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    oldPassword_ = value;
    }
  private java.lang.String newPassword_;
  public boolean hasNewPassword() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getNewPassword() {
    return newPassword_;
  }
  private void setNewPassword(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    newPassword_ = value;
    }

  /**
   * Only fields whose presence bit is set are written, field 1 before field 2, followed by any
   * unknown fields kept from parsing. A message that is read and written again therefore keeps
   * data this class has no field for.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getOldPassword());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeString(2, getNewPassword());
    }
    unknownFields.writeTo(output);
  }

  /**
   * memoizedSerializedSize holds -1 until the first call and the cached total after it. Example:
   * with only oldPassword_ set to "abc", computeStringSize gives 1 tag byte + 1 length byte + 3
   * data bytes = 5, plus 0 for no unknown fields.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getOldPassword());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getNewPassword());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Starts from the shared default instance, which the builder copies before its first change.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        ChangePasswordRequest, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setOldPassword(java.lang.String value) {
      // copyOnWrite gives the builder its own instance before the change, so messages already
      // built from it are not altered.
      copyOnWrite();
      instance.setOldPassword(value);
      return this;
    }

    public Builder setNewPassword(java.lang.String value) {
      copyOnWrite();
      instance.setNewPassword(value);
      return this;
    }
  }
  /**
   * Single dispatch point that the protobuf lite base class calls for creation, merging, parsing
   * and parser lookup.
   */
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ChangePasswordRequest();
      }
      case IS_INITIALIZED: {
        // A non-null result means initialized, and with no required fields every instance
        // qualifies.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Nothing to freeze, because both fields are immutable strings.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        ChangePasswordRequest other = (ChangePasswordRequest) arg1;
        oldPassword_ = visitor.visitString(
            hasOldPassword(), oldPassword_,
            other.hasOldPassword(), other.oldPassword_);
        newPassword_ = visitor.visitString(
            hasNewPassword(), newPassword_,
            other.hasNewPassword(), other.newPassword_);
        // Only a merge copies the other message's presence bits, so a field set in either message
        // stays marked as set.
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
            // A tag is the field number << 3 | wire type 2 (length-delimited), so field 1 gives 10
            // and field 2 gives 18. Tag 0 means the end of input.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // Unrecognized tags are kept as unknown fields. A false result means an end-group
                // tag, which also stops the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
              case 10: {
                String s = input.readString();
                bitField0_ |= 0x00000001;
                oldPassword_ = s;
                break;
              }
              case 18: {
                String s = input.readString();
                bitField0_ |= 0x00000002;
                newPassword_ = s;
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partly filled message is attached to the exception, so callers can see what was
          // read before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Plain I/O errors are turned into the same protocol exception type, so callers handle
          // only one kind of failure.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // The MERGE_FROM_STREAM case has no return, so after parsing control falls through here and
      // returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER creates it at most once, even when several
        // threads ask at the same time.
        if (PARSER == null) {    synchronized (ChangePasswordRequest.class) {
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


  private static final ChangePasswordRequest DEFAULT_INSTANCE;
  static {
    // makeImmutable marks the shared default instance read-only so it can be handed out
    // everywhere.
    DEFAULT_INSTANCE = new ChangePasswordRequest();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static ChangePasswordRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ChangePasswordRequest> PARSER;

  public static com.google.protobuf.Parser<ChangePasswordRequest> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
