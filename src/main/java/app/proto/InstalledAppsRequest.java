/*
 * Holds a repeated list of 64-bit package hashes (field 1) on the protobuf lite runtime. The
 * Builder's addAllPackages copies the instance, then appends a whole batch to a mutable copy of
 * the list. MAKE_IMMUTABLE freezes the list once a message is built. Output gives each value its
 * own tag, and parsing accepts both that form and the packed form. Builders, the parser and
 * getDefaultInstance all start from the frozen DEFAULT_INSTANCE made in the static block.
 */
package app.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The hashes of the installed packages not yet sent to the server.
 */
public final class InstalledAppsRequest extends GeneratedMessageLite<InstalledAppsRequest, InstalledAppsRequest.Builder> {
    /**
     * This is the shared empty immutable list until the first add. Every path that adds to it
     * checks isModifiable and copies first.
     */
    public Internal.LongList packages = emptyLongList();

    private InstalledAppsRequest() {}

    /**
     * Copying only when the list is immutable means a list that is already private is reused, not
     * copied on every batch.
     */
    private void ensurePackagesIsMutable() {
        if (!packages.isModifiable()) {
            packages = GeneratedMessageLite.mutableCopy(packages);
        }
    }

    private void addAllPackages(Iterable<? extends Long> values) {
        ensurePackagesIsMutable();
        // This appends every value in iteration order after the existing entries. An empty
        // iterable leaves the list as it was, apart from the copy.
        AbstractMessageLite.addAll(values, packages);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        for (int i = 0; i < packages.size(); i++) {
            // Each hash is written with its own tag, unpacked: packages [1, 2] become 08 01 08 02.
            output.writeInt64(1, packages.getLong(i));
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
            for (int i = 0; i < packages.size(); i++) {
                dataSize += CodedOutputStream.computeInt64SizeNoTag(packages.getLong(i));
            }
            size += dataSize;
            // Field 1's tag (8) takes one byte, so the tags add one byte per entry. For example,
            // [1, 200] gives 1 + 2 data bytes plus 2 tag bytes = 5; a negative hash needs 10 data
            // bytes.
            size += 1 * packages.size();
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<InstalledAppsRequest, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllPackages(Iterable<? extends Long> values) {
            // The builder takes its own mutable copy first, so a message it already built is not
            // changed by this batch.
            copyOnWrite();
            instance.addAllPackages(values);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new InstalledAppsRequest();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the list needs freezing; without this, a built message could still be
                // changed through the public packages field.
                packages.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                InstalledAppsRequest other = (InstalledAppsRequest) arg1;
                // Merging appends other's packages after this message's.
                packages = visitor.visitLongList(packages, other.packages);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // Reading stops at tag 0 (end of input), or when parseUnknownField meets
                        // an end-group tag and returns false.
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
                            // Tag 8 is a single varint hash for field 1, appended after a copy if
                            // the list is still shared.
                            case 8: {
                                if (!packages.isModifiable()) {
                                    packages = GeneratedMessageLite.mutableCopy(packages);
                                }
                                packages.addLong(input.readInt64());
                                break;
                            }
                            case 10: {
                                // Tag 10 is the packed form of field 1 (1 << 3 | 2). The length
                                // prefix becomes a temporary limit, and hashes are read until it
                                // is used up. The bytes 0A 03 01 AC 02 add 1 and 300, since AC 02
                                // is the varint for 300. popLimit restores the enclosing limit.
                                int limit = input.pushLimit(input.readRawVarint32());
                                // For a zero-length packed run, the bytes-until-limit check skips
                                // the copy, so the shared empty list is left untouched.
                                if (!packages.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    packages = GeneratedMessageLite.mutableCopy(packages);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    packages.addLong(input.readInt64());
                                }
                                input.popLimit(limit);
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so the failure is wrapped
                    // together with the hashes read so far.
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
                    // The locked re-check keeps racing threads from each storing a parser of their
                    // own.
                    synchronized (InstalledAppsRequest.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<InstalledAppsRequest>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final InstalledAppsRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new InstalledAppsRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<InstalledAppsRequest> PARSER;

    public static InstalledAppsRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<InstalledAppsRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
