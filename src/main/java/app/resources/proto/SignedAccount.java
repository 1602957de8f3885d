// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * The account id with the signature of one transport; it names the client in requests.
 */
public final class SignedAccount extends
    com.google.protobuf.GeneratedMessageLite<
        SignedAccount, SignedAccount.Builder> {
  /**
   * Both strings start as "" rather than null, so the getters never return null; only hasAccountId
   * and hasSignature tell an unset field from one set to "".
   */
  private SignedAccount() {
    accountId_ = "";
    signature_ = "";
  }
  /**
   * Bit 0x1 marks accountId as set and 0x2 marks signature; writeTo, getSerializedSize and the
   * merge in VISIT all read these bits.
   */
  private int bitField0_;
  private java.lang.String accountId_;
  public boolean hasAccountId() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public java.lang.String getAccountId() {
    return accountId_;
  }
  /**
   * Reached only through Builder.setAccountId; a null is rejected before the bit changes, so a
   * failed call leaves the message as it was.
   */
  private void setAccountId(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    accountId_ = value;
    }
  private java.lang.String signature_;
  public boolean hasSignature() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getSignature() {
    return signature_;
  }
  private void setSignature(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    signature_ = value;
    }

  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Only fields whose bit is set are written, in field order; a field set to "" is still
    // written, as field 1 with length 0.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getAccountId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeString(2, getSignature());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeStringSize counts one tag byte, the length varint and the UTF-8 bytes; for example
      // an accountId of "abc" adds 1 + 1 + 3 = 5 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getAccountId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getSignature());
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
        SignedAccount, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * copyOnWrite runs before every change so that a message already returned by build() is not
     * altered; returning this lets calls be chained.
     */
    public Builder setAccountId(java.lang.String value) {
      copyOnWrite();
      instance.setAccountId(value);
      return this;
    }

    public Builder setSignature(java.lang.String value) {
      copyOnWrite();
      instance.setSignature(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new SignedAccount();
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
        SignedAccount other = (SignedAccount) arg1;
        // Under the merge visitor, a field set in other replaces ours, and a field unset in other
        // keeps our value.
        accountId_ = visitor.visitString(
            hasAccountId(), accountId_,
            other.hasAccountId(), other.accountId_);
        signature_ = visitor.visitString(
            hasSignature(), signature_,
            other.hasSignature(), other.signature_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Presence bits are joined only when merging; other visitors, such as the one for
          // equals, compare fields and leave the bits alone.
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
            // A tag is the field number shifted left by three, plus the wire type: 10 is field 1
            // and 18 is field 2, both length-delimited. Placing the default label first does not
            // change which case matches.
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
                String s = input.readString();
                // The bit is set even for an empty string, and a later record with the same tag
                // overwrites the earlier value.
                bitField0_ |= 0x00000001;
                accountId_ = s;
                break;
              }
              case 18: {
                String s = input.readString();
                bitField0_ |= 0x00000002;
                signature_ = s;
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
      // MERGE_FROM_STREAM ends without a return and falls into this case, so a finished parse
      // returns DEFAULT_INSTANCE.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Lazy, double-checked creation of the shared parser; PARSER is volatile, so the first
        // unlocked check never sees a half-built parser.
        if (PARSER == null) {    synchronized (SignedAccount.class) {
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


  private static final SignedAccount DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new SignedAccount();
    // Frozen before any builder copies it, since every Builder starts from this instance.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static SignedAccount getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<SignedAccount> PARSER;

  public static com.google.protobuf.Parser<SignedAccount> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
