// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Answer to the account actions (FetchAccountStatusRequest, GetAuthInfoRequest, CreatePasswordRequest,
 * VerifyPasswordRequest, CreateAccountRequest): the account id with its two signatures, the account
 * status and, when refused, an error.
 */
public final class AccountStatusResponse extends
    com.google.protobuf.GeneratedMessageLite<
        AccountStatusResponse, AccountStatusResponse.Builder> {
  /**
   * The strings start empty rather than null, so their getters return "" when unset, and the has
   * methods tell a set value apart.
   */
  private AccountStatusResponse() {
    accountId_ = "";
    secureSig_ = "";
    insecureSig_ = "";
  }
  /**
   * The error the server gives for a refused request.
   */
  public static final class Error extends
      com.google.protobuf.GeneratedMessageLite<
          Error, Error.Builder> {
    /**
     * message_ starts empty, so getMessage never returns null, even when unset.
     */
    private Error() {
      message_ = "";
    }
    /**
     * Bit 0x01 records whether message_ was set or parsed; writeTo and getSerializedSize emit the
     * field only while it is on.
     */
    private int bitField0_;
    private java.lang.String message_;
    public boolean hasMessage() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public java.lang.String getMessage() {
      return message_;
    }
    /**
     * Null is refused before the bit changes, so a set bit always comes with a non-null value.
     */
    private void setMessage(java.lang.String value) {
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      message_ = value;
      }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, getMessage());
      }
      unknownFields.writeTo(output);
    }

    public int getSerializedSize() {
      // -1 means not yet computed. computeStringSize counts the tag, the length prefix and the
      // UTF-8 bytes, so the message "no" costs 1+1+2 = 4 bytes.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getMessage());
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
          Error, Builder> {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * copyOnWrite copies the instance first if it was already built, so messages built earlier
       * keep their value.
       */
      public Builder setMessage(java.lang.String value) {
        copyOnWrite();
        instance.setMessage(value);
        return this;
      }
    }
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Error();
        }
        case IS_INITIALIZED: {
          return DEFAULT_INSTANCE;
        }
        // Only a string field, so there is nothing to freeze.
        case MAKE_IMMUTABLE: {
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        // visitString keeps or replaces the value according to the visitor and both has bits; for
        // a merge, the other's set value wins and its bits are OR-ed in, so merged fields count as
        // set.
        case VISIT: {
          Visitor visitor = (Visitor) arg0;
          Error other = (Error) arg1;
          message_ = visitor.visitString(
              hasMessage(), message_,
              other.hasMessage(), other.message_);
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
              // Tag 10 is field 1 with wire type 2 (1<<3 | 2); 0 means end of input.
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
                  String s = input.readString();
                  bitField0_ |= 0x00000001;
                  message_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The partly filled message goes out inside the exception, wrapped in RuntimeException
            // because dynamicMethod declares no checked exceptions.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          } finally {
          }
        }
        // The parse case has no return of its own, so after the loop control falls through to here
        // and returns the default instance.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking on the volatile PARSER makes one parser, even under concurrent
          // first calls.
          if (PARSER == null) {    synchronized (Error.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      // Any method kind not handled above ends here.
      throw new UnsupportedOperationException();
    }


    private static final Error DEFAULT_INSTANCE;
    static {
      // Built and frozen once at class load; getDefaultInstance, newBuilder and parser all start
      // from this instance.
      DEFAULT_INSTANCE = new Error();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Error getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Error> PARSER;

    public static com.google.protobuf.Parser<Error> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  /**
   * Has bits: 0x01 accountId, 0x02 secureSig, 0x04 insecureSig, 0x08 error, 0x10 status, 0x20
   * success. writeTo and getSerializedSize emit a field only while its bit is on.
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
   * Null throws NullPointerException before the bit changes, so a failed call leaves the message
   * as it was.
   */
  private void setAccountId(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    accountId_ = value;
    }
  private java.lang.String secureSig_;
  public boolean hasSecureSig() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public java.lang.String getSecureSig() {
    return secureSig_;
  }
  private void setSecureSig(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    secureSig_ = value;
    }
  private java.lang.String insecureSig_;
  public boolean hasInsecureSig() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public java.lang.String getInsecureSig() {
    return insecureSig_;
  }
  private void setInsecureSig(java.lang.String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    insecureSig_ = value;
    }
  /**
   * Null until set or parsed; getError returns the default Error in its place, so callers never
   * get null.
   */
  private Error error_;
  public boolean hasError() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public Error getError() {
    return error_ == null ? Error.getDefaultInstance() : error_;
  }
  private void setError(Error value) {
    if (value == null) {
      throw new NullPointerException();
    }
    error_ = value;
    bitField0_ |= 0x00000008;
    }
  /**
   * Null until set or parsed; presence shows only in bit 0x10, and getStatus returns the default
   * instance while unset.
   */
  private StoredAccountStatus status_;
  public StoredAccountStatus getStatus() {
    return status_ == null ? StoredAccountStatus.getDefaultInstance() : status_;
  }
  private void setStatus(StoredAccountStatus value) {
    if (value == null) {
      throw new NullPointerException();
    }
    status_ = value;
    bitField0_ |= 0x00000010;
    }
  /**
   * A set false differs from an unset value: with bit 0x20 on, writeTo still writes field 6 as 0.
   */
  private boolean success_;
  public boolean hasSuccess() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public boolean getSuccess() {
    return success_;
  }
  private void setSuccess(boolean value) {
    bitField0_ |= 0x00000020;
    success_ = value;
    }

  /**
   * Fields go out in field-number order, 1 to 6, followed by unknown fields kept from parsing.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeString(1, getAccountId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeString(2, getSecureSig());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeString(3, getInsecureSig());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      // Sub-messages are written length-delimited; bit 0x08 is set only together with a non-null
      // error_, so the real value is written.
      output.writeMessage(4, getError());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, getStatus());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBool(6, getSuccess());
    }
    unknownFields.writeTo(output);
  }

  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: accountId "abc" and success true give (1+1+3) + (1+1) = 7 bytes, plus any unknown
    // fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(1, getAccountId());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(2, getSecureSig());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += com.google.protobuf.CodedOutputStream
        .computeStringSize(3, getInsecureSig());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getError());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getStatus());
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      // A bool always costs 2 bytes here: tag 48 and a one-byte value.
      size += com.google.protobuf.CodedOutputStream
        .computeBoolSize(6, getSuccess());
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
        AccountStatusResponse, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * Each builder setter calls copyOnWrite before changing the instance, so a message already
     * returned by build stays unchanged; each returns the builder for chaining.
     */
    public Builder setAccountId(java.lang.String value) {
      copyOnWrite();
      instance.setAccountId(value);
      return this;
    }

    public Builder setSecureSig(java.lang.String value) {
      copyOnWrite();
      instance.setSecureSig(value);
      return this;
    }

    public Builder setInsecureSig(java.lang.String value) {
      copyOnWrite();
      instance.setInsecureSig(value);
      return this;
    }

    /**
     * Stores the given Error as it is; a later setError replaces it rather than merging.
     */
    public Builder setError(Error value) {
      copyOnWrite();
      instance.setError(value);
      return this;
    }

    public Builder setStatus(StoredAccountStatus value) {
      copyOnWrite();
      instance.setStatus(value);
      return this;
    }

    public Builder setSuccess(boolean value) {
      copyOnWrite();
      instance.setSuccess(value);
      return this;
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new AccountStatusResponse();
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
        // visitString and visitBoolean take the other's value where its has bit is set;
        // visitMessage handles error_ and status_ as the visitor decides, merging them for a merge
        // visitor.
        Visitor visitor = (Visitor) arg0;
        AccountStatusResponse other = (AccountStatusResponse) arg1;
        accountId_ = visitor.visitString(
            hasAccountId(), accountId_,
            other.hasAccountId(), other.accountId_);
        secureSig_ = visitor.visitString(
            hasSecureSig(), secureSig_,
            other.hasSecureSig(), other.secureSig_);
        insecureSig_ = visitor.visitString(
            hasInsecureSig(), insecureSig_,
            other.hasInsecureSig(), other.insecureSig_);
        error_ = visitor.visitMessage(error_, other.error_);
        status_ = visitor.visitMessage(status_, other.status_);
        success_ = visitor.visitBoolean(
            hasSuccess(), success_,
            other.hasSuccess(), other.success_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
          // Only a merge ORs the other's bits in, so fields taken from it count as present.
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
            // Each tag is field << 3 | wire type: 10, 18 and 26 are the strings of fields 1 to 3,
            // 34 and 42 the messages of fields 4 and 5, and 48 the varint bool of field 6.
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
                String s = input.readString();
                bitField0_ |= 0x00000001;
                accountId_ = s;
                break;
              }
              case 18: {
                String s = input.readString();
                bitField0_ |= 0x00000002;
                secureSig_ = s;
                break;
              }
              case 26: {
                String s = input.readString();
                bitField0_ |= 0x00000004;
                insecureSig_ = s;
                break;
              }
              case 34: {
                // A second field 4 in the same stream is merged into the first rather than
                // replacing it: the old value becomes a builder, the new one is merged on top, and
                // buildPartial keeps the result. Example: a first error with message "a" followed
                // by one without a message leaves "a".
                Error.Builder subBuilder = null;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                  subBuilder = error_.toBuilder();
                }
                error_ = input.readMessage(Error.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(error_);
                  error_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000008;
                break;
              }
              case 42: {
                // Same merge-on-repeat rule as field 4, applied to the status message.
                StoredAccountStatus.Builder subBuilder = null;
                if (((bitField0_ & 0x00000010) == 0x00000010)) {
                  subBuilder = status_.toBuilder();
                }
                status_ = input.readMessage(StoredAccountStatus.parser(), extensionRegistry);
                if (subBuilder != null) {
                  subBuilder.mergeFrom(status_);
                  status_ = subBuilder.buildPartial();
                }
                bitField0_ |= 0x00000010;
                break;
              }
              case 48: {
                bitField0_ |= 0x00000020;
                // Any non-zero varint reads as true.
                success_ = input.readBool();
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
      // The parse case above falls through to here, so parsing returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the volatile PARSER makes one parser, even under concurrent
        // first calls.
        if (PARSER == null) {    synchronized (AccountStatusResponse.class) {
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


  private static final AccountStatusResponse DEFAULT_INSTANCE;
  static {
    // Built and frozen once at class load; getDefaultInstance, newBuilder and parser all start
    // from this instance.
    DEFAULT_INSTANCE = new AccountStatusResponse();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static AccountStatusResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<AccountStatusResponse> PARSER;

  public static com.google.protobuf.Parser<AccountStatusResponse> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
