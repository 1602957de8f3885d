/*
 * A protobuf-lite message of four optional fields: a UTF-8 string (1), an InstallEventType number
 * (2), a nested AppProto (3) and an int32 (4). Each field's presence is a bit in bitField0_, set
 * by the private setters and by stream parsing. writeTo and getSerializedSize emit only fields
 * whose bit is on, then any unknown fields kept from parsing. Builder copies the message before
 * each set, so the shared frozen DEFAULT_INSTANCE never changes. The protobuf runtime reaches
 * creation, merging and parsing through dynamicMethod.
 */
package app.events;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * An install, uninstall, click or impression of a package, as the tracker reports it.
 */
public final class InstallEvent extends GeneratedMessageLite<InstallEvent, InstallEvent.Builder> {
    /**
     * Bits: 0x1 package_, 0x2 type, 0x4 data, 0x8 version. A set field is written even when it
     * holds its default value.
     */
    private int bitField0_;
    public String package_ = "";
    /**
     * 1 is the number forNumber maps to CLICK, though it is not sent until bit 0x2 is set.
     */
    public int type = 1;
    public AppProto data;
    public int version = 0;

    private InstallEvent() {}

    /**
     * A null value throws before anything changes, so the field and its bit stay as they were.
     */
    private void setPackage(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        package_ = value;
        bitField0_ |= 0x00000001;
    }

    private void setType(InstallEventType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        type = value.getNumber();
    }

    public AppProto getData() {
        return data == null ? AppProto.getDefaultInstance() : data;
    }

    private void setData(AppProto value) {
        if (value == null) {
            throw new NullPointerException();
        }
        data = value;
        bitField0_ |= 0x00000004;
    }

    /**
     * Any int, 0 included, marks the field present, so setVersion(0) still puts tag 32 and one
     * zero byte on the wire.
     */
    private void setVersion(int value) {
        version = value;
        bitField0_ |= 0x00000008;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, package_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeEnum(2, type);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeMessage(3, getData());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeInt32(4, version);
        }
        // Unknown fields follow the known ones, so they survive a parse and rewrite; among them
        // are field-2 numbers that forNumber rejected while parsing.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; after one computation the cached total is returned.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeStringSize(1, package_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeEnumSize(2, type);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeMessageSize(3, getData());
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            // An int32 varint: 0 costs 1 + 1 = 2 bytes with its tag, while a negative value is
            // sign-extended to 10 bytes, 11 with the tag.
            size += CodedOutputStream.computeInt32Size(4, version);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Each setter calls copyOnWrite, which gives the builder its own mutable copy, and then the
     * message's private setter, which throws on null.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<InstallEvent, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setPackage(String value) {
            copyOnWrite();
            instance.setPackage(value);
            return this;
        }

        public Builder setType(InstallEventType value) {
            copyOnWrite();
            instance.setType(value);
            return this;
        }

        public Builder setData(AppProto value) {
            copyOnWrite();
            instance.setData(value);
            return this;
        }

        public Builder setVersion(int value) {
            copyOnWrite();
            instance.setVersion(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InstallEvent();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                // Each scalar comes with both sides' presence bits, so the visitor can tell a
                // field set to its default from an unset field.
                Visitor visitor = (Visitor) arg0;
                InstallEvent other = (InstallEvent) arg1;
                package_ = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, package_,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.package_);
                type = visitor.visitInt(
                        (bitField0_ & 0x00000002) == 0x00000002, type,
                        (other.bitField0_ & 0x00000002) == 0x00000002, other.type);
                data = visitor.visitMessage(data, other.data);
                version = visitor.visitInt(
                        (bitField0_ & 0x00000008) == 0x00000008, version,
                        (other.bitField0_ & 0x00000008) == 0x00000008, other.version);
                // Only a merge copies presence: afterwards every field set in other is present
                // here too.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    // The loop ends at tag 0, the end of input, or when parseUnknownField returns
                    // false for a tag that ends a group.
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 × 8 + 2); invalid UTF-8 makes
                            // the read throw.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                package_ = input.readStringRequireUtf8();
                                break;
                            }
                            // Tag 16 is field 2 as a varint (2 × 8). A number outside 1 to 7, such
                            // as 9, gets null from forNumber and is kept as an unknown field 2,
                            // while type and its bit stay unchanged.
                            case 16: {
                                int rawValue = input.readEnum();
                                if (InstallEventType.forNumber(rawValue) == null) {
                                    super.mergeVarintField(2, rawValue);
                                } else {
                                    bitField0_ |= 0x00000002;
                                    type = rawValue;
                                }
                                break;
                            }
                            // Tag 26 is field 3 (3 × 8 + 2). If data is already present, the new
                            // message is merged into it, so two occurrences in the stream combine
                            // rather than the second replacing the first.
                            case 26: {
                                AppProto.Builder subBuilder = null;
                                if ((bitField0_ & 0x00000004) == 0x00000004) {
                                    subBuilder = data.toBuilder();
                                }
                                data = input.readMessage(AppProto.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(data);
                                    data = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000004;
                                break;
                            }
                            case 32: {
                                bitField0_ |= 0x00000008;
                                version = input.readInt32();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so parse errors leave wrapped
                    // in a RuntimeException carrying this partly filled message. Other I/O errors
                    // are first turned into InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // The volatile read lets later calls skip the lock; the second check inside it
                // keeps two threads from each building a parser.
                if (PARSER == null) {
                    synchronized (InstallEvent.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<InstallEvent>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final InstallEvent DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new InstallEvent();
        // Frozen once at class load; builders start from it and copy it before changing anything.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<InstallEvent> PARSER;

    public static InstallEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InstallEvent> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
