/*
 * Holds the permission groups of an app as a protobuf lite message with one repeated field, number
 * 1, of PermissionGroup messages. The list starts as the shared empty list and is replaced by a
 * mutable copy on the first add, whether from the Builder or from parsing, and MAKE_IMMUTABLE
 * freezes it again. Serialization writes each group as its own length-delimited entry in list
 * order, then any unknown fields. As in PermissionGroup, dynamicMethod handles builder creation,
 * merging, parsing and parser creation for the base class.
 */
package app.proto.settings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The permission groups of an app, as AppDetails.getPermissionInfo() gives them.
 */
public final class PermissionInfo extends GeneratedMessageLite<PermissionInfo, PermissionInfo.Builder> {
    /**
     * There is no presence bit; an empty list means no groups and writes nothing.
     */
    public Internal.ProtobufList<PermissionGroup> groups = emptyProtobufList();

    private PermissionInfo() {}

    /**
     * Copies only when the current list is frozen, such as the shared empty list or one made
     * immutable when a message was built.
     */
    private void ensureGroupsIsMutable() {
        if (!groups.isModifiable()) {
            groups = GeneratedMessageLite.mutableCopy(groups);
        }
    }

    /**
     * A null group is refused before the list is copied or changed.
     */
    private void addGroups(PermissionGroup value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureGroupsIsMutable();
        groups.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each group is written under tag 1 as a separate entry, so three groups give three tag-1
        // records.
        for (int i = 0; i < groups.size(); i++) {
            output.writeMessage(1, groups.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < groups.size(); i++) {
            // computeMessageSize counts the tag, the length prefix and the group's own size, which
            // the group caches as well.
            size += CodedOutputStream.computeMessageSize(1, groups.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PermissionInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addGroups(PermissionGroup value) {
            copyOnWrite();
            instance.addGroups(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PermissionInfo();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezes the list, so a later add must first make a copy through
                // ensureGroupsIsMutable.
                groups.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                PermissionInfo other = (PermissionInfo) arg1;
                // When merging, visitList appends other's groups after this message's own groups.
                groups = visitor.visitList(groups, other.groups);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                // The registry is passed down to each nested group parse.
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                try {
                    boolean done = false;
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
                            // Tag 10 is field 1, length-delimited; each occurrence adds one parsed
                            // group, so groups keep the order they had in the input.
                            case 10: {
                                if (!groups.isModifiable()) {
                                    groups = GeneratedMessageLite.mutableCopy(groups);
                                }
                                groups.add(input.readMessage(PermissionGroup.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are rethrown unchecked and carry the groups read so far.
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
                    synchronized (PermissionInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<PermissionInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final PermissionInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new PermissionInfo();
        // Freezing the default also freezes its empty list, so every builder copies before its
        // first add.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<PermissionInfo> PARSER;

    public static PermissionInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<PermissionInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
