/*
 * Holds one permission group as a protobuf lite message with three optional fields: a name string,
 * a permissions string and a dangerous flag. Private setters store a value and set that field's
 * bit in bitField0_, and the Builder calls them only after copyOnWrite, so messages it built
 * earlier are not changed. writeTo and getSerializedSize include only fields whose bit is set, in
 * field-number order, followed by any unknown fields kept from parsing. Parsing, merging and
 * parser creation go through dynamicMethod, which the base class calls with a MethodToInvoke
 * selector.
 */
package app.proto.settings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One group of permissions: its name, the permissions as display text, and whether the
 * group is dangerous.
 */
public final class PermissionGroup extends GeneratedMessageLite<PermissionGroup, PermissionGroup.Builder> {
    /**
     * Presence bits: 0x1 for name, 0x2 for permissions, 0x4 for dangerous. A field is serialized
     * only when its bit is set, so a field set to its default value is still written.
     */
    private int bitField0_;
    public String name = "";
    public String permissions = "";
    public boolean dangerous = false;

    /**
     * Instances come from NEW_MUTABLE_INSTANCE, the Builder or the parser, and the static block
     * turns one into the shared immutable default.
     */
    private PermissionGroup() {}

    /**
     * Null is rejected before any state changes, so a failed call leaves both name and its
     * presence bit as they were.
     */
    private void setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
    }

    /**
     * True once permissions has been set or parsed, even to an empty string, because the bit
     * records presence, not the value.
     */
    public boolean hasPermissions() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    private void setPermissions(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        permissions = value;
        bitField0_ |= 0x00000002;
    }

    /**
     * A false value still sets bit 0x4, so the field is written as false instead of being left
     * out.
     */
    private void setDangerous(boolean value) {
        dangerous = value;
        bitField0_ |= 0x00000004;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, name);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, permissions);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeBool(3, dangerous);
        }
        // Unknown fields kept by parseUnknownField are written last, so field numbers this class
        // does not know survive a parse and re-serialize.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the first call; after that the cached total is
        // returned without recounting.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeStringSize(2, permissions);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            // A bool field costs one tag byte plus one value byte, so dangerous adds 2 bytes
            // whenever bit 0x4 is set, whether it is true or false.
            size += CodedOutputStream.computeBoolSize(3, dangerous);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        // Starts from the immutable default, so each new builder begins with every field unset.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PermissionGroup, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            // copyOnWrite gives the builder its own instance before the first change, so earlier
            // built messages stay as they were.
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setPermissions(String value) {
            copyOnWrite();
            instance.setPermissions(value);
            return this;
        }

        public Builder setDangerous(boolean value) {
            copyOnWrite();
            instance.setDangerous(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PermissionGroup();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // There are no lists or nested messages to freeze, so there is nothing to do.
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PermissionGroup other = (PermissionGroup) arg1;
                // When merging, the visitor takes other's value wherever other has the bit set;
                // the bits are then OR-ed below so the merged fields stay serialized.
                name = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, name,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.name);
                permissions = visitor.visitString(
                        (bitField0_ & 0x00000002) == 0x00000002, permissions,
                        (other.bitField0_ & 0x00000002) == 0x00000002, other.permissions);
                dangerous = visitor.visitBoolean(
                        (bitField0_ & 0x00000004) == 0x00000004, dangerous,
                        (other.bitField0_ & 0x00000004) == 0x00000004, other.dangerous);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Unrecognized tags are kept in unknownFields; a false return, as
                                // for an end-group tag, stops parsing.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            // A tag is the field number shifted left three bits plus the wire
                            // type: 10 is field 1 length-delimited, 18 is field 2
                            // length-delimited, 24 is field 3 as a varint.
                            case 10: {
                                bitField0_ |= 0x00000001;
                                name = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                permissions = input.readStringRequireUtf8();
                                break;
                            }
                            case 24: {
                                bitField0_ |= 0x00000004;
                                dangerous = input.readBool();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are rethrown unchecked and carry this partly filled message.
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
                // Double-checked locking on the volatile PARSER creates one shared parser on first
                // request.
                if (PARSER == null) {
                    synchronized (PermissionGroup.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<PermissionGroup>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final PermissionGroup DEFAULT_INSTANCE;
    static {
        // makeImmutable freezes the default so builders and getDefaultInstance can share it.
        DEFAULT_INSTANCE = new PermissionGroup();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<PermissionGroup> PARSER;

    public static PermissionGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PermissionGroup> parser() {
        // Goes through GET_PARSER, so it returns the lazily created PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
