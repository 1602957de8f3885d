/*
 * Carries a 64-bit hash (field 1) and a nested ManifestTree named apk (field 2) on the protobuf
 * lite runtime. bitField0_ records which of the two was set, and only those are written and
 * counted in the size. Builder setters first take a private mutable copy, then call the private
 * setters that assign the value and raise its bit. dynamicMethod handles parsing, merging and the
 * lazily made parser, all starting from the frozen DEFAULT_INSTANCE. getApk returns ManifestTree's
 * default instance while no tree is present.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * A scanned package: the hash of its serialized manifest tree and the tree itself.
 */
public final class DetectedItem extends GeneratedMessageLite<DetectedItem, DetectedItem.Builder> {
    /**
     * Presence bits: 0x1 marks hash as set and 0x2 marks apk. A field whose bit is clear is
     * neither written nor counted, whatever it holds.
     */
    public int bitField0_;
    public long hash = 0L;
    /**
     * This stays null until it is set or parsed; getApk turns that null into ManifestTree's
     * default instance.
     */
    public ManifestTree apk;

    private DetectedItem() {}

    private void setHash(long value) {
        hash = value;
        // With the bit raised, even a hash of 0L is written; a hash that was never set is left
        // out.
        bitField0_ |= 0x00000001;
    }

    public ManifestTree getApk() {
        return apk == null ? ManifestTree.getDefaultInstance() : apk;
    }

    private void setApk(ManifestTree value) {
        // Refusing null keeps the invariant that bit 0x2 never stands for a missing tree.
        if (value == null) {
            throw new NullPointerException();
        }
        apk = value;
        bitField0_ |= 0x00000002;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // int64 goes out as a varint: 300 takes 2 bytes after the 1-byte tag, and any negative
            // hash takes the full 10.
            output.writeInt64(1, hash);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeMessage(2, getApk());
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeInt64Size(1, hash);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // This adds the tag, a length varint and the nested tree's own serialized size.
            size += CodedOutputStream.computeMessageSize(2, getApk());
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DetectedItem, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setHash(long value) {
            // copyOnWrite gives the builder its own mutable instance before the change, so
            // messages already built from it keep their values.
            copyOnWrite();
            instance.setHash(value);
            return this;
        }

        public Builder setApk(ManifestTree value) {
            copyOnWrite();
            instance.setApk(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new DetectedItem();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DetectedItem other = (DetectedItem) arg1;
                // Under MergeFromVisitor, other's hash replaces this one only when other has bit
                // 0x1 set.
                hash = visitor.visitLong(
                        (bitField0_ & 0x00000001) == 0x00000001, hash,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.hash);
                apk = visitor.visitMessage(apk, other.apk);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    // After a merge, a field set on either side stays marked as set.
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input. An end-group tag makes
                        // parseUnknownField return false, which also ends the loop.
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
                            // Tag 8 is field 1 with varint wire type (1 << 3 | 0). Case order in
                            // this switch does not matter; default catches only tags that are not
                            // listed.
                            case 8: {
                                bitField0_ |= 0x00000001;
                                hash = input.readInt64();
                                break;
                            }
                            // Tag 18 is field 2, length-delimited (2 << 3 | 2). If apk was already
                            // present, its builder is taken before apk is overwritten, and the new
                            // tree is merged onto it. A repeated field 2 therefore combines both
                            // occurrences instead of keeping only the last.
                            case 18: {
                                ManifestTree.Builder subBuilder = null;
                                if ((bitField0_ & 0x00000002) == 0x00000002) {
                                    subBuilder = apk.toBuilder();
                                }
                                apk = input.readMessage(ManifestTree.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(apk);
                                    apk = subBuilder.buildPartial();
                                }
                                bitField0_ |= 0x00000002;
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Checked parse errors leave wrapped in RuntimeException, because
                    // dynamicMethod declares none, and they carry the partly filled message.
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
                // The volatile field plus the locked re-check make sure only one parser is ever
                // stored.
                if (PARSER == null) {
                    synchronized (DetectedItem.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<DetectedItem>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final DetectedItem DEFAULT_INSTANCE;
    static {
        // Builders start from this instance. Freezing it keeps the shared default from being
        // changed through any of them.
        DEFAULT_INSTANCE = new DetectedItem();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<DetectedItem> PARSER;

    public static DetectedItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<DetectedItem> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
