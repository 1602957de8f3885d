// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * The account status the app keeps (prefs "login", key account_status); extra holds a
 * ClientRequest.AccountStatusExtra (display name, username, avatar).
 */
public final class StoredAccountStatus extends
    com.google.protobuf.GeneratedMessageLite<
        StoredAccountStatus, StoredAccountStatus.Builder> {
  /**
   * emailsToVerify_ starts as the shared empty list, which cannot be modified; the first add swaps
   * in a mutable copy.
   */
  private StoredAccountStatus() {
    email_ = "";
    emailsToVerify_ = com.google.protobuf.GeneratedMessageLite.emptyProtobufList();
    extra_ = com.google.protobuf.ByteString.EMPTY;
  }
  /**
   * Bits: 0x1 valid, 0x2 email, 0x4 passwordAccount, 0x8 extra. The repeated emailsToVerify field
   * has no bit, and its presence is just a non-empty list.
   */
  private int bitField0_;
  private boolean valid_;
  public boolean hasValid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public boolean getValid() {
    return valid_;
  }
  /**
   * Setting false still sets the bit, so hasValid becomes true and writeTo sends the false value.
   */
  private void setValid(boolean value) {
    bitField0_ |= 0x00000001;
    valid_ = value;
    }
  private java.lang.String email_;
  public boolean hasEmail() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getEmail() {
    return email_;
  }
  private void setEmail(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    email_ = value;
    }
  private boolean passwordAccount_;
  public boolean hasPasswordAccount() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public boolean getPasswordAccount() {
    return passwordAccount_;
  }
  private void setPasswordAccount(boolean value) {
    bitField0_ |= 0x00000004;
    passwordAccount_ = value;
    }
  private com.google.protobuf.Internal.ProtobufList<java.lang.String> emailsToVerify_;
  /**
   * Returns the field's own list, not a copy; an empty list means no field 4 records were set or
   * parsed.
   */
  public java.util.List<java.lang.String> getEmailsToVerifyList() {
    return emailsToVerify_;
  }
  /**
   * Copies only when the list cannot be modified, so repeated adds on the same instance reuse one
   * copy.
   */
  private void ensureEmailsToVerifyIsMutable() {
    if (!emailsToVerify_.isModifiable()) {
      emailsToVerify_ =
          com.google.protobuf.GeneratedMessageLite.mutableCopy(emailsToVerify_);
     }
  }
  private void addEmailsToVerify(
      java.lang.String value) {
    // The null check comes before ensureEmailsToVerifyIsMutable, so a rejected value causes no
    // copy.
    if (value == null) {
    throw new NullPointerException();
  }
  ensureEmailsToVerifyIsMutable();
    emailsToVerify_.add(value);
  }
  /**
   * Kept as raw bytes; this class never decodes them, and the default is ByteString.EMPTY.
   */
  private com.google.protobuf.ByteString extra_;
  public boolean hasExtra() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public com.google.protobuf.ByteString getExtra() {
    return extra_;
  }
  private void setExtra(com.google.protobuf.ByteString value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    extra_ = value;
    }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field order, 1 through 5, each only when its bit is set.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBool(1, getValid());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeString(2, getEmail());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBool(3, getPasswordAccount());
    }
    // Each entry becomes its own field 4 record, in list order; duplicates and empty strings are
    // kept, and an empty list writes nothing.
    for (int i = 0; i < emailsToVerify_.size(); i++) {
      output.writeString(4, emailsToVerify_.get(i));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(5, getExtra());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A bool field always takes 2 bytes: one tag byte and one value byte.
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(1, getValid());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getEmail());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(3, getPasswordAccount());
    }
    {
      // Example: entries "a@b" and "c@d" cost (1 + 3) each, so dataSize is 8; the line after adds
      // 2 tag bytes, for 10 in all.
      int dataSize = 0;
      for (int i = 0; i < emailsToVerify_.size(); i++) {
        dataSize += com.google.protobuf.CodedOutputStream
          .computeStringSizeNoTag(emailsToVerify_.get(i));
      }
      size += dataSize;
      // Field 4's tag, 34, is below 128 and fits in one varint byte, so each entry adds exactly
      // one tag byte.
      size += 1 * getEmailsToVerifyList().size();
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeBytesSize(5, getExtra());
    }
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Parses a whole byte array against the default instance and throws
   * InvalidProtocolBufferException on malformed input.
   */
  public static StoredAccountStatus parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        StoredAccountStatus, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    public Builder setValid(boolean value) {
      copyOnWrite();
      instance.setValid(value);
      return this;
    }

    public Builder setEmail(java.lang.String value) {
      copyOnWrite();
      instance.setEmail(value);
      return this;
    }

    public Builder setPasswordAccount(boolean value) {
      copyOnWrite();
      instance.setPasswordAccount(value);
      return this;
    }

    /**
     * Appends one entry per call; nothing is replaced or deduplicated.
     */
    public Builder addEmailsToVerify(
        java.lang.String value) {
      copyOnWrite();
      instance.addEmailsToVerify(value);
      return this;
    }

    public Builder setExtra(com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setExtra(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new StoredAccountStatus();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Freezes the list so that a built message cannot be changed through
        // getEmailsToVerifyList.
        emailsToVerify_.makeImmutable();
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        StoredAccountStatus other = (StoredAccountStatus) arg1;
        valid_ = visitor.visitBoolean(
            hasValid(), valid_,
            other.hasValid(), other.valid_);
        email_ = visitor.visitString(
            hasEmail(), email_,
            other.hasEmail(), other.email_);
        passwordAccount_ = visitor.visitBoolean(
            hasPasswordAccount(), passwordAccount_,
            other.hasPasswordAccount(), other.passwordAccount_);
        // The merge visitor appends other's entries after ours rather than replacing the list.
        emailsToVerify_= visitor.visitList(emailsToVerify_, other.emailsToVerify_);
        extra_ = visitor.visitByteString(
            hasExtra(), extra_,
            other.hasExtra(), other.extra_);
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
            // Tags: 8 is valid and 24 is passwordAccount (varint); 18 is email, 34 is
            // emailsToVerify and 42 is extra (length-delimited).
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
              case 8: {
                bitField0_ |= 0x00000001;
                valid_ = input.readBool();
                break;
              }
              case 18: {
                String s = input.readString();
                bitField0_ |= 0x00000002;
                email_ = s;
                break;
              }
              case 24: {
                bitField0_ |= 0x00000004;
                passwordAccount_ = input.readBool();
                break;
              }
              case 34: {
                String s = input.readString();
                // This does the same as ensureEmailsToVerifyIsMutable, inline; each field 4 record
                // appends one string, so repeated records accumulate.
                if (!emailsToVerify_.isModifiable()) {
                  emailsToVerify_ =
                      com.google.protobuf.GeneratedMessageLite.mutableCopy(emailsToVerify_);
                }
                emailsToVerify_.add(s);
                break;
              }
              case 42: {
                bitField0_ |= 0x00000008;
                // Read as raw bytes; any message inside is left for the caller to parse.
                extra_ = input.readBytes();
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // The stream merge above falls into this case when its loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazily creates the single parser under the class lock; the volatile PARSER makes the
        // outer unlocked check reliable.
        if (PARSER == null) {    synchronized (StoredAccountStatus.class) {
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


  private static final StoredAccountStatus DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new StoredAccountStatus();
    // The shared default has an immutable empty list, which is why adds on a builder copy go
    // through mutableCopy.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static StoredAccountStatus getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<StoredAccountStatus> PARSER;

  public static com.google.protobuf.Parser<StoredAccountStatus> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
