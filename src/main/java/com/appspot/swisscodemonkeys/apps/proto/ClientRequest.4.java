package com.appspot.swisscodemonkeys.apps.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class ClientRequest {
  public enum NotificationRequestType
      implements Internal.EnumLite {
    NOTIFICATION_REQUEST_GET(1),
    NOTIFICATION_REQUEST_MARK_READ(2),
    NOTIFICATION_REQUEST_ADD(5);

    /**
     * The map overrides nothing here, so number lookups go through forNumber.
     */
    private static final Internal.EnumLiteMap<NotificationRequestType> internalValueMap =
        new Internal.EnumLiteMap<NotificationRequestType>() {
    };

    @Override
    public final int getNumber() {
      return number;
    }

    /**
     * Returns null for any number without a constant, including 3 and 4, which are not assigned;
     * the parser relies on this null to route such values to unknown fields.
     */
    public static NotificationRequestType forNumber(int value) {
      switch (value) {
        case 1: return NOTIFICATION_REQUEST_GET;
        case 2: return NOTIFICATION_REQUEST_MARK_READ;
        case 5: return NOTIFICATION_REQUEST_ADD;
        default: return null;
      }
    }

    private NotificationRequestType(int value) {
      this.number = value;
    }

    /**
     * Wire number written for this constant; setType copies it into type_, so changing it changes
     * the encoded output.
     */
    final int number;
  }

  public interface NotificationsRequestOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class NotificationsRequest extends
      GeneratedMessageLite<
          NotificationsRequest, NotificationsRequest.Builder> implements
      NotificationsRequestOrBuilder {
    private int bitField0_;
    private int type_;
    private long timestamp_;
    private String tag_;
    private String payload_;
    private long offset_;
    private NotificationsRequest() {
      // type_ starts at 1, the number of NOTIFICATION_REQUEST_GET, so an unset type still reads as
      // a known constant; the has bit stays clear, so writeTo does not emit it.
      type_ = 1;
      tag_ = "";
      payload_ = "";
    }

    /**
     * Bit 0x2 marks timestamp as present; without it writeTo and getSerializedSize skip the field
     * even when the value is non-zero.
     */
    static void setTimestamp(NotificationsRequest request, long value) {
      request.bitField0_ |= 0x00000002;
      request.timestamp_ = value;
    }

    static void setType(NotificationsRequest request, NotificationRequestType value) {
      // A null type is rejected before the has bit is set, so a failed call leaves the message
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.type_ = value.number;
    }

    private boolean hasType() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasTag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasPayload() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    private boolean hasOffset() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * The shared default is frozen once in the static block; builders start from it, and
     * copyOnWrite gives each builder its own instance before any setter writes.
     */
    private static final NotificationsRequest defaultInstance;
    static {
      defaultInstance = new NotificationsRequest();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      // methodCases maps the library's operation number to these cases; method is 1-based, so
      // method - 1 indexes the table, and a number outside the table throws
      // ArrayIndexOutOfBoundsException before any case runs.
      switch (ClientRequestSwitchMap.methodCases[method - 1]) {
        case 1:
          return new NotificationsRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          NotificationsRequest other = (NotificationsRequest) arg1;
          // Each visit is given both has flags, so a field set in other replaces this value while
          // an unset one keeps the current value.
          type_ = visitor.visitInt(
              hasType(), type_,
              other.hasType(), other.type_);
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          tag_ = visitor.visitString(
              hasTag(), tag_,
              other.hasTag(), other.tag_);
          payload_ = visitor.visitString(
              hasPayload(), payload_,
              other.hasPayload(), other.payload_);
          offset_ = visitor.visitLong(
              hasOffset(), offset_,
              other.hasOffset(), other.offset_);
          // Only a merge ORs in the other message's has bits; other visitors compute field values
          // without changing which fields count as present.
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              // Wire tags are field number shifted left by 3, ORed with the wire type: 8 is field
              // 1 varint, 16 field 2 varint, 34 field 4 length-delimited (4*8+2), 42 field 5
              // length-delimited, 48 field 6 varint. Field 3 has no case, so it falls to the
              // default branch.
              switch (tag) {
                // Tag 0 marks the end of input; it is never a valid field tag.
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  // Unrecognised tags are kept in unknownFields; a false return means an end-group
                  // tag was read, which also ends this message.
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 8: {
                  int rawValue = input.readEnum();
                  // A number with no matching constant is not dropped: it goes into the unknown
                  // fields under field 1, so writeTo still emits it, while type_ and the has bit
                  // stay unchanged.
                  if (NotificationRequestType.forNumber(rawValue) == null) {
                    super.mergeVarintField(1, rawValue);
                  } else {
                    bitField0_ |= 0x00000001;
                    type_ = rawValue;
                  }
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  timestamp_ = input.f();
                  break;
                }
                case 34: {
                  String s = input.c();
                  bitField0_ |= 0x00000004;
                  tag_ = s;
                  break;
                }
                case 42: {
                  String s = input.c();
                  bitField0_ |= 0x00000008;
                  payload_ = s;
                  break;
                }
                case 48: {
                  bitField0_ |= 0x00000010;
                  offset_ = input.f();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          // Double-checked lazy creation: the volatile field makes the instance built inside the
          // lock visible to threads that skip the lock on later calls.
          if (parser == null) {
            synchronized (NotificationsRequest.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<NotificationsRequest>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<NotificationsRequest> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending field-number order, followed by unknown fields, which is
      // the order the parser sees them back.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(2, timestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(4, tag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeString(5, payload_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.a(6, offset_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      // -1 means the size has not been computed yet; the result is cached, so it must only be used
      // once the message no longer changes.
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeEnumSize(1, type_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .c(2, timestamp_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeStringSize(4, tag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeStringSize(5, payload_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .c(6, offset_);
      }
      // Unknown fields, including unrecognised enum numbers, count toward the size so it matches
      // what writeTo emits.
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          NotificationsRequest, Builder> implements
        NotificationsRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      /**
       * copyOnWrite must run before the write so the shared default instance is never changed.
       */
      public final Builder setTimestamp(long value) {
        copyOnWrite();
        NotificationsRequest.setTimestamp(instance, value);
        return this;
      }

      public final Builder setType(NotificationRequestType value) {
        copyOnWrite();
        NotificationsRequest.setType(instance, value);
        return this;
      }
    }
  }

  public interface NotificationOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class Notification extends
      GeneratedMessageLite<
          Notification, Notification.Builder> implements
      NotificationOrBuilder {
    private int bitField0_;
    /**
     * These fields are public and can be read or assigned directly; a direct assignment does not
     * set the matching has bit, so writeTo will not emit it.
     */
    public long timestamp_;
    public boolean read_;
    public String title_;
    public String message_;
    private Notification() {
      title_ = "";
      message_ = "";
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasRead() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private boolean hasTitle() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    private boolean hasMessage() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Parses a whole byte array as one Notification; malformed input raises
     * InvalidProtocolBufferException.
     */
    public static Notification parseFrom(
        byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public static Parser<Notification> parser() {
      return defaultInstance.getParserForType();
    }

    private static final Notification defaultInstance;
    static {
      defaultInstance = new Notification();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequestSwitchMap.methodCases[method - 1]) {
        case 1:
          return new Notification();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          Notification other = (Notification) arg1;
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          read_ = visitor.visitBoolean(
              hasRead(), read_,
              other.hasRead(), other.read_);
          title_ = visitor.visitString(
              hasTitle(), title_,
              other.hasTitle(), other.title_);
          message_ = visitor.visitString(
              hasMessage(), message_,
              other.hasMessage(), other.message_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // 8 is field 1 varint, 16 field 2 varint, 26 field 3 length-delimited (3*8+2), 42
                // field 5 length-delimited; field 4 has no case and goes to unknown fields.
                case 8: {
                  bitField0_ |= 0x00000001;
                  timestamp_ = input.f();
                  break;
                }
                case 16: {
                  bitField0_ |= 0x00000002;
                  read_ = input.readBool();
                  break;
                }
                case 26: {
                  String s = input.c();
                  bitField0_ |= 0x00000004;
                  title_ = s;
                  break;
                }
                case 42: {
                  String s = input.c();
                  bitField0_ |= 0x00000008;
                  message_ = s;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (Notification.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<Notification>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<Notification> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.a(1, timestamp_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBool(2, read_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeString(3, title_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Field 5 follows field 3 directly; field 4 is not written by this message.
        output.writeString(5, message_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .c(1, timestamp_);
      }
      // A bool field's size depends only on its field number, because its value always encodes in
      // one byte.
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .i(2);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeStringSize(3, title_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeStringSize(5, message_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          Notification, Builder> implements
        NotificationOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
  }

  public interface GetUserDataResponseOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class GetUserDataResponse extends
      GeneratedMessageLite<
          GetUserDataResponse, GetUserDataResponse.Builder> implements
      GetUserDataResponseOrBuilder {
    private int bitField0_;
    private UserData userData_;
    private GetUserDataResponse() {
    }

    public static GetUserDataResponse getDefaultInstance() {
      return defaultInstance;
    }

    private static final GetUserDataResponse defaultInstance;
    static {
      defaultInstance = new GetUserDataResponse();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequestSwitchMap.methodCases[method - 1]) {
        case 1:
          return new GetUserDataResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetUserDataResponse other = (GetUserDataResponse) arg1;
          // Merging a nested message is delegated to the visitor, which receives both values,
          // either of which may be null.
          userData_ = visitor.visitMessage(
              userData_, other.userData_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                // 10 is field 1 length-delimited (1*8+2). A repeated occurrence is merged into the
                // message already read instead of replacing it, as the wire format requires for
                // embedded messages.
                case 10: {
                  UserData.Builder subBuilder = null;
                  // Only when a previous occurrence set the has bit is there a value to merge
                  // into; the first occurrence is stored as read.
                  if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    subBuilder = userData_.toBuilder();
                  }
                  userData_ = input.readMessage(
                      UserData.parser(), extensionRegistry);
                  if (subBuilder != null) {
                    subBuilder.mergeFrom(userData_);
                    // buildPartial skips the required-field check, so a partly filled nested
                    // message is still kept.
                    userData_ = subBuilder.buildPartial();
                  }
                  bitField0_ |= 0x00000001;
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (GetUserDataResponse.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserDataResponse>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<GetUserDataResponse> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // getUserData is used instead of the field, so output never sees a null value even if the
        // has bit is set.
        output.writeMessage(1, getUserData());
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, getUserData());
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Never returns null: an absent value reads as the UserData default instance, so callers
     * cannot tell absent from empty through this getter alone.
     */
    public final UserData getUserData() {
      return userData_ == null ? UserData.getDefaultInstance() : userData_;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetUserDataResponse, Builder> implements
        GetUserDataResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
  }

  public interface GetUserDataRequestOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  public static final class GetUserDataRequest extends
      GeneratedMessageLite<
          GetUserDataRequest, GetUserDataRequest.Builder> implements
      GetUserDataRequestOrBuilder {
    private int bitField0_;
    private String userId_;
    private long timestamp_;
    /**
     * userId_ starts empty instead of null so writeTo and size computation never meet a null
     * string.
     */
    private GetUserDataRequest() {
      userId_ = "";
    }

    static void setUserId(GetUserDataRequest request, String value) {
      // A null id is rejected before the has bit is set, so a failed call leaves the request
      // unchanged.
      if (value == null) {
        throw new NullPointerException();
      }
      request.bitField0_ |= 0x00000001;
      request.userId_ = value;
    }

    private boolean hasUserId() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    private boolean hasTimestamp() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    private static final GetUserDataRequest defaultInstance;
    static {
      defaultInstance = new GetUserDataRequest();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequestSwitchMap.methodCases[method - 1]) {
        case 1:
          return new GetUserDataRequest();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
          GetUserDataRequest other = (GetUserDataRequest) arg1;
          userId_ = visitor.visitString(
              hasUserId(), userId_,
              other.hasUserId(), other.userId_);
          timestamp_ = visitor.visitLong(
              hasTimestamp(), timestamp_,
              other.hasTimestamp(), other.timestamp_);
          if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
            bitField0_ |= other.bitField0_;
          }
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              // 10 is field 1 length-delimited and 40 is field 5 varint (5*8); fields 2 to 4 have
              // no case and go to unknown fields.
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  String s = input.c();
                  bitField0_ |= 0x00000001;
                  userId_ = s;
                  break;
                }
                case 40: {
                  bitField0_ |= 0x00000002;
                  timestamp_ = input.f();
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (GetUserDataRequest.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<GetUserDataRequest>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<GetUserDataRequest> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeString(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.a(5, timestamp_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeStringSize(1, userId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .c(5, timestamp_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          GetUserDataRequest, Builder> implements
        GetUserDataRequestOrBuilder {
      private Builder() {
        super(defaultInstance);
      }

      /**
       * The builder writes through copyOnWrite, so the shared default instance stays empty.
       */
      public final Builder setUserId(String value) {
        copyOnWrite();
        GetUserDataRequest.setUserId(instance, value);
        return this;
      }
    }
  }

  public interface SaveUserDataResponseOrBuilder
      extends
      MessageLiteOrBuilder {
  }

  /**
   * This message declares no fields; anything read is kept only as unknown fields and written back
   * unchanged.
   */
  public static final class SaveUserDataResponse extends
      GeneratedMessageLite<
          SaveUserDataResponse, SaveUserDataResponse.Builder> implements
      SaveUserDataResponseOrBuilder {
    private SaveUserDataResponse() {
    }

    public static SaveUserDataResponse getDefaultInstance() {
      return defaultInstance;
    }

    private static final SaveUserDataResponse defaultInstance;
    static {
      defaultInstance = new SaveUserDataResponse();
      defaultInstance.makeImmutable();
    }

    public static Builder newBuilder() {
      return defaultInstance.toBuilder();
    }

    // Dispatches the library's per-message operations; stream merging and case 7 end by
    // returning the default instance.
    @Override
    public final Object a(
        int method,
        Object arg0, Object arg1) {
      switch (ClientRequestSwitchMap.methodCases[method - 1]) {
        case 1:
          return new SaveUserDataResponse();
        case 2:
          return defaultInstance;
        case 3:
          return null;
        case 4:
          return new Builder();
        case 5: {
          // No fields to merge.
          GeneratedMessageLite.MergeFromVisitor visitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
          // With no fields, a merge changes nothing and returns this as is.
          return this;
        }
        case 6: {
          CodedInputStream input = (CodedInputStream) arg0;
          boolean done = false;
          try {
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0: {
                  done = true;
                  break;
                }
                default: {
                  if (!parseUnknownField(tag, input)) {
                    done = true;
                  }
                  break;
                }
              }
            }
          } catch (InvalidProtocolBufferException e) {
            e.unfinishedMessage = this;
            throw new RuntimeException(e);
          } catch (IOException e) {
            InvalidProtocolBufferException invalidProtocolBufferException =
                new InvalidProtocolBufferException(e.getMessage());
            invalidProtocolBufferException.unfinishedMessage = this;
            throw new RuntimeException(invalidProtocolBufferException);
          } finally {
          }
          break;
        }
        case 7:
          break;
        case 8: {
          if (parser == null) {
            synchronized (SaveUserDataResponse.class) {
              if (parser == null) {
                parser =
                    new GeneratedMessageLite.DefaultInstanceBasedParser<SaveUserDataResponse>(defaultInstance);
              }
            }
          }
          return parser;
        }
        default:
          throw new UnsupportedOperationException();
      }
      return defaultInstance;
    }
    private static volatile Parser<SaveUserDataResponse> parser;

    @Override
    public final void writeTo(CodedOutputStream output)
                        throws IOException {
      // Only unknown fields are written, so a freshly built instance serialises to zero bytes.
      unknownFields.writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<
          SaveUserDataResponse, Builder> implements
        SaveUserDataResponseOrBuilder {
      private Builder() {
        super(defaultInstance);
      }
    }
  }
}
