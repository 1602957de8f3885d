// Protocol message of the login RPCs, written in the form protoc 3.0.1 (java lite) gives.

package app.resources.proto;

/**
 * Answer to ChangePasswordAndroidRequest.
 */
public final class PasswordChangeResult extends
    com.google.protobuf.GeneratedMessageLite<
        PasswordChangeResult, PasswordChangeResult.Builder> {
  /**
   * There are no fields, so there is nothing to initialize. An instance carries only unknown
   * fields.
   */
  private PasswordChangeResult() {
  }

  /**
   * With no declared fields, the output is just the unknown fields kept from parsing, so data
   * under other field numbers is written back as it was read.
   */
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    unknownFields.writeTo(output);
  }

  /**
   * The size equals the unknown fields' size and is cached after the first call. An empty result
   * is 0 bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    size += unknownFields.getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * There are no setters, so a built result carries no data of its own.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        PasswordChangeResult, Builder> {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PasswordChangeResult();
      }
      case IS_INITIALIZED: {
        // Nothing is required, so every instance reports as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // No state to freeze.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        PasswordChangeResult other = (PasswordChangeResult) arg1;
        // With no fields there is nothing to visit, so a merge changes nothing here.
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
            .INSTANCE) {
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
            // Only tag 0 (end of input) is handled specially, and every other tag goes to the
            // unknown-field store.
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                // An end-group tag returns false and ends the loop.
                if (!parseUnknownField(tag, input)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The partial message is attached to the error.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (java.io.IOException e) {
          // Read errors are recast as protocol exceptions.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        } finally {
        }
      }
      // Parsing falls through into this case.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // The parser is created once, under the class lock.
        if (PARSER == null) {    synchronized (PasswordChangeResult.class) {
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


  private static final PasswordChangeResult DEFAULT_INSTANCE;
  static {
    // Shared default instance, frozen so it can be reused everywhere.
    DEFAULT_INSTANCE = new PasswordChangeResult();
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static PasswordChangeResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<PasswordChangeResult> PARSER;

  public static com.google.protobuf.Parser<PasswordChangeResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }
}
