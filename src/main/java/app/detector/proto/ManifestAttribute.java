/*
 * Models one attribute as a protobuf lite message with two UTF-8 string fields, name (field 1) and
 * value (field 2). Each field has a presence bit in bitField0_, and that bit is set by the private
 * setters, the stream parser and a merge. writeTo and getSerializedSize emit a field only when its
 * bit is on, so an empty string set through the builder is still written, while a field left
 * untouched is not. Builders copy the shared DEFAULT_INSTANCE on their first change and alter that
 * copy through the private setters.
 */
package app.detector.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One attribute of a manifest element, by name and value.
 */
public final class ManifestAttribute extends GeneratedMessageLite<ManifestAttribute, ManifestAttribute.Builder> {
    /**
     * Bit 0x1 records that name was set and bit 0x2 that value was set; both start clear.
     */
    private int bitField0_;
    public String name = "";
    public String value = "";

    private ManifestAttribute() {}

    private void setName(String value) {
        // Null is refused at the setter, so the field holds a string at all times.
        if (value == null) {
            throw new NullPointerException();
        }
        name = value;
        bitField0_ |= 0x00000001;
    }

    private void setValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        bitField0_ |= 0x00000002;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Only the presence bit decides whether field 1 is written; text put into name without the
        // setter leaves the bit clear and is not emitted.
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, name);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeString(2, value);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Example: a name of "id" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
            size += CodedOutputStream.computeStringSize(1, name);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeStringSize(2, value);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ManifestAttribute, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setName(String value) {
            // copyOnWrite gives the builder its own instance before the change, so a message built
            // earlier from this builder keeps its old name.
            copyOnWrite();
            instance.setName(value);
            return this;
        }

        public Builder setValue(String value) {
            copyOnWrite();
            instance.setValue(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ManifestAttribute();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ManifestAttribute other = (ManifestAttribute) arg1;
                // On a merge, visitString takes other's string when other has the field set and
                // otherwise keeps this one. Both presence flags are passed in so that choice can
                // be made.
                name = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, name,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.name);
                value = visitor.visitString(
                        (bitField0_ & 0x00000002) == 0x00000002, value,
                        (other.bitField0_ & 0x00000002) == 0x00000002, other.value);
                // Only a merge copies other's presence bits, so a field merged in is also written
                // later.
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
                        // Each tag is the field number times 8 plus the wire type. So 10 is field
                        // 1 and 18 is field 2, both length-delimited (type 2), and 0 marks the end
                        // of input.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default:
                                // Tags for other fields or wire types are kept in unknownFields
                                // and written back by writeTo. A false here means an end-group
                                // tag, which stops the loop.
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            case 10: {
                                bitField0_ |= 0x00000001;
                                // readStringRequireUtf8 rejects malformed UTF-8 with
                                // InvalidProtocolBufferException instead of replacing the bad
                                // bytes.
                                name = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                bitField0_ |= 0x00000002;
                                value = input.readStringRequireUtf8();
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The parse failure is rethrown as unchecked, with this partly read attribute
                    // attached.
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
                if (PARSER == null) {
                    // The lock plus the volatile PARSER ensure that only one parser is created,
                    // and that readers without the lock see it fully built.
                    synchronized (ManifestAttribute.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ManifestAttribute>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final ManifestAttribute DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ManifestAttribute();
        // The shared default is frozen because builders and parses start from it, so it must stay
        // empty.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<ManifestAttribute> PARSER;

    public static ManifestAttribute getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ManifestAttribute> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
