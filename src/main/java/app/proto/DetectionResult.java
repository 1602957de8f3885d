/*
 * Holds a repeated list of 64-bit ids (field 1) on the protobuf lite runtime. The list starts as
 * the shared empty immutable list and is swapped for a mutable copy before the first add, whether
 * the add comes from the Builder or from parsing. MAKE_IMMUTABLE freezes the list of a finished
 * message. Output writes one tag per id, while parsing accepts both that form and the packed form.
 * parseFrom reads a whole byte array by way of DEFAULT_INSTANCE.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The server's answer to a detector upload: the hashes it wants details for.
 */
public final class DetectionResult extends GeneratedMessageLite<DetectionResult, DetectionResult.Builder> {
    /**
     * This shared empty list must not be added to directly: every add path first checks
     * isModifiable and copies.
     */
    public Internal.LongList ids = emptyLongList();

    private DetectionResult() {}

    private void ensureIdsIsMutable() {
        if (!ids.isModifiable()) {
            ids = GeneratedMessageLite.mutableCopy(ids);
        }
    }

    /**
     * Ids are appended in call order, and duplicates are kept.
     */
    private void addIds(long value) {
        ensureIdsIsMutable();
        ids.addLong(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each id gets its own tag and is never packed: ids [5, 7] are written as 08 05 08 07.
        for (int i = 0; i < ids.size(); i++) {
            output.writeInt64(1, ids.getLong(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < ids.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(ids.getLong(i));
            }
            size += dataSize;
            // Tag 8 fits in one byte, so each id adds exactly one. For example, ids [5, 300] take
            // 1 + 2 data bytes plus 2 tag bytes, 5 in all; a negative id costs 10 data bytes.
            size += 1 * ids.size();
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static DetectionResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Malformed bytes raise InvalidProtocolBufferException instead of yielding a partial
        // result.
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DetectionResult, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addIds(long value) {
            // The builder copies its instance before adding, so earlier built results keep their
            // lists.
            copyOnWrite();
            instance.addIds(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DetectionResult();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing the list keeps a built message from being changed through its public
                // ids field.
                ids.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DetectionResult other = (DetectionResult) arg1;
                // A merge appends other's ids after this message's own, as protobuf does for
                // repeated fields.
                ids = visitor.visitLongList(ids, other.ids);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // A tag of 0 ends the input. An end-group tag makes parseUnknownField
                        // return false and also stops reading.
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
                            // Tag 8 is one unpacked id (field 1, varint wire type).
                            case 8: {
                                if (!ids.isModifiable()) {
                                    ids = GeneratedMessageLite.mutableCopy(ids);
                                }
                                ids.addLong(input.readInt64());
                                break;
                            }
                            // Tag 10 is field 1 in packed form (1 << 3 | 2). pushLimit bounds
                            // reading to the declared length, so 0A 02 05 07 adds 5 and 7. An
                            // empty payload skips the copy. popLimit then restores the outer limit
                            // so that parsing can go on after the run.
                            case 10: {
                                int limit = input.pushLimit(input.readRawVarint32());
                                if (!ids.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    ids = GeneratedMessageLite.mutableCopy(ids);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    ids.addLong(input.readInt64());
                                }
                                input.popLimit(limit);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The exception is wrapped so that it can leave dynamicMethod, and it keeps
                    // the ids read before the failure.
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
                    // Double-checked creation on a volatile field, so that concurrent callers all
                    // get the same parser.
                    synchronized (DetectionResult.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<DetectionResult>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final DetectionResult DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DetectionResult();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<DetectionResult> PARSER;

    public static DetectionResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DetectionResult> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
