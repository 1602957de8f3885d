/*
 * Protobuf-lite message holding a package name, a version code, nested `ManifestNode` children,
 * two string lists, a shared user id, two booleans, a label and an int list. Static helpers and
 * the `Builder` mutate an instance and record presence bits for singular fields. `dynamicMethod`
 * serves the protobuf runtime: it parses tags from a stream, merges through a visitor, freezes the
 * lists and hands out the parser. `writeTo` and `getSerializedSize` emit singular fields only when
 * their bit is set, and every element of the repeated fields.
 */
package app.proto;

import com.google.protobuf.Parser;
import app.detector.proto.ManifestNode;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;

public  final class ManifestTree extends
        GeneratedMessageLite<ManifestTree, ManifestTree.Builder> implements
        ManifestTreeOrBuilder {
    /**
     * Every string starts as "" and every list as an empty immutable list, so no field is ever
     * null and all presence bits start clear.
     */
    public ManifestTree() {
        packageName = "";
        // One empty list is shared by three fields. This works because every add path checks
        // `isModifiable` and replaces the field with its own `mutableCopy` before adding.
        Internal.ProtobufList empty = emptyProtobufList();
        children = empty;
        permissions = empty;
        sharedUserId = "";
        features = empty;
        label = "";
        flags = emptyIntList();
    }

    // Presence bits: 0x1 packageName, 0x2 versionCode, 0x4 sharedUserId,
    // 0x8 enabledFlag, 0x10 flagB, 0x20 label.
    public int bitField;
    /**
     * Singular fields have a presence bit, so "" with bit 0x1 set is still written, while ""
     * without it is omitted.
     */
    public String packageName;
    public int versionCode;
    /**
     * Repeated fields have no presence bit; an empty list is simply not written.
     */
    public Internal.ProtobufList<ManifestNode> children;
    public Internal.ProtobufList<String> permissions;
    public String sharedUserId;
    public boolean enabledFlag;
    public Internal.ProtobufList<String> features;
    public boolean flagB;
    public String label;
    public Internal.IntList flags;

    /**
     * `throw null` raises a NullPointerException for a null value. Otherwise bit 0x1 is set, so
     * field 1 is serialized even when the value is "".
     */
    public static void setPackage(
            ManifestTree tree, String value) {
        if (value == null) {
            throw null;
        }
        tree.bitField |= 0x00000001;
        tree.packageName = value;
    }

    public static void setSharedUserId(
            ManifestTree tree, String value) {
        if (value == null) {
            throw null;
        }
        tree.bitField |= 0x00000004;
        tree.sharedUserId = value;
    }

    /**
     * The list is copied to a mutable one on first add, because it may be the shared empty list or
     * a list frozen by MAKE_IMMUTABLE.
     */
    public static void addFeatures(
            ManifestTree tree, String value) {
        if (value == null) {
            throw null;
        }
        if (!tree.features.isModifiable()) {
            tree.features = mutableCopy(tree.features);
        }
        tree.features.add(value);
    }

    public static void setLabel(
            ManifestTree tree, String value) {
        if (value == null) {
            throw null;
        }
        tree.bitField |= 0x00000020;
        tree.label = value;
    }

    /**
     * Clearing assigns a fresh empty list instead of clearing in place, so the previous list
     * object is left untouched.
     */
    public static void clearPermissions(ManifestTree tree) {
        tree.permissions = (Internal.ProtobufList<String>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearFeatures(ManifestTree tree) {
        tree.features = (Internal.ProtobufList<String>) (Internal.ProtobufList) emptyProtobufList();
    }

    public static void clearFlags(ManifestTree tree) {
        tree.flags = emptyIntList();
    }

    /**
     * Each mutator calls `copyOnWrite` first, so edits go to the builder's own instance and never
     * to `DEFAULT_INSTANCE` or a message already built.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ManifestTree, Builder> implements
            ManifestTreeOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Appends the given nodes to `children` after ensuring the list is mutable.
         */
        public Builder addAllChildren(
                Iterable<? extends ManifestNode> values) {
            copyOnWrite();
            ManifestTree tree = instance;
            if (!tree.children.isModifiable()) {
                tree.children = mutableCopy(tree.children);
            }
            addAll(
                    values, tree.children);
            return this;
        }

        public Builder addAllPermissions(
                Iterable<String> values) {
            copyOnWrite();
            ManifestTree tree = instance;
            if (!tree.permissions.isModifiable()) {
                tree.permissions = mutableCopy(tree.permissions);
            }
            addAll(
                    values, tree.permissions);
            return this;
        }

        public Builder clearPermissions() {
            copyOnWrite();
            ManifestTree.clearPermissions(instance);
            return this;
        }

        public Builder setPackageName(String value) {
            copyOnWrite();
            ManifestTree.setPackage(instance, value);
            return this;
        }

        /**
         * Sets presence bit 0x2 directly instead of through a static helper, so a version code of
         * 0 is still written.
         */
        public Builder setVersionCode(int value) {
            copyOnWrite();
            instance.bitField |= 0x00000002;
            instance.versionCode = value;
            return this;
        }

        public Builder setSharedUserId(String value) {
            copyOnWrite();
            ManifestTree.setSharedUserId(instance, value);
            return this;
        }

        public Builder setEnabled(boolean value) {
            copyOnWrite();
            instance.bitField |= 0x00000008;
            instance.enabledFlag = value;
            return this;
        }

        /**
         * Appends to the `features` list, which is field 7.
         */
        public Builder addResourceName(String value) {
            copyOnWrite();
            ManifestTree.addFeatures(instance, value);
            return this;
        }

        public Builder clearResourceNames() {
            copyOnWrite();
            ManifestTree.clearFeatures(instance);
            return this;
        }

        /**
         * Writes `flagB` under presence bit 0x10.
         */
        public Builder setResourcesUnreadable(boolean value) {
            copyOnWrite();
            instance.bitField |= 0x00000010;
            instance.flagB = value;
            return this;
        }

        public Builder setLabel(String value) {
            copyOnWrite();
            ManifestTree.setLabel(instance, value);
            return this;
        }

        /**
         * Appends one value to the `flags` int list, which is field 10.
         */
        public Builder addResourceValue(int value) {
            copyOnWrite();
            ManifestTree tree = instance;
            if (!tree.flags.isModifiable()) {
                tree.flags = mutableCopy(tree.flags);
            }
            tree.flags.addInt(value);
            return this;
        }

        public Builder clearResourceValues() {
            copyOnWrite();
            ManifestTree.clearFlags(instance);
            return this;
        }
    }

    /**
     * The protobuf-lite runtime calls this with an operation code, and each case performs that
     * operation on this instance.
     */
    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ManifestTree();
            }
            // Returns a non-null value without checking any field, so every instance counts as
            // initialized.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes the four lists. Any later add first replaces the frozen list with a
            // `mutableCopy`.
            case MAKE_IMMUTABLE: {
                children.makeImmutable();
                permissions.makeImmutable();
                features.makeImmutable();
                flags.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // For each singular field, the visitor gets the presence of both sides; merging takes
            // `other`'s value when `other` has the bit set. Lists are handled by `visitList` (for
            // a merge, `other`'s elements are appended).
            case VISIT: {
                Visitor visitor = ((Visitor) arg0);
                ManifestTree other = (ManifestTree) arg1;
                packageName = visitor.visitString(
                        (bitField & 0x00000001) == 0x00000001, packageName,
                        (other.bitField & 0x00000001) == 0x00000001, other.packageName);
                versionCode = visitor.visitInt(
                        (bitField & 0x00000002) == 0x00000002, versionCode,
                        (other.bitField & 0x00000002) == 0x00000002, other.versionCode);
                children = visitor.visitList(children, other.children);
                permissions = visitor.visitList(permissions, other.permissions);
                sharedUserId = visitor.visitString(
                        (bitField & 0x00000004) == 0x00000004, sharedUserId,
                        (other.bitField & 0x00000004) == 0x00000004, other.sharedUserId);
                enabledFlag = visitor.visitBoolean(
                        (bitField & 0x00000008) == 0x00000008, enabledFlag,
                        (other.bitField & 0x00000008) == 0x00000008, other.enabledFlag);
                features = visitor.visitList(features, other.features);
                flagB = visitor.visitBoolean(
                        (bitField & 0x00000010) == 0x00000010, flagB,
                        (other.bitField & 0x00000010) == 0x00000010, other.flagB);
                label = visitor.visitString(
                        (bitField & 0x00000020) == 0x00000020, label,
                        (other.bitField & 0x00000020) == 0x00000020, other.label);
                flags = visitor.visitIntList(flags, other.flags);
                // Presence bits are unioned only when merging, so a field set on either side stays
                // marked as present afterwards. Other visitors leave the bits unchanged.
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField |= other.bitField;
                }
                return this;
            }
            // Reads tags until tag 0 (end of input) or until `parseUnknownField` returns false. A
            // tag is the field number shifted left by 3, OR'd with the wire type: 10 is field 1
            // with wire type 2 (length-delimited), and 16 is field 2 with wire type 0 (varint).
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // `readStringRequireUtf8` rejects bytes that are not valid UTF-8,
                                // raising an InvalidProtocolBufferException.
                                String s = input.readStringRequireUtf8();
                                bitField |= 0x00000001;
                                packageName = s;
                                break;
                            }
                            case 16: {
                                bitField |= 0x00000002;
                                versionCode = input.readInt32();
                                break;
                            }
                            // Tag 26 is field 3, length-delimited. Each occurrence is one nested
                            // message, parsed with `ManifestNode`'s parser and appended.
                            case 26: {
                                if (!children.isModifiable()) {
                                    children = mutableCopy(
                                            children);
                                }
                                children.add(
                                        input.readMessage(ManifestNode.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            // Tag 34 is field 4, one string per occurrence, appended to
                            // `permissions`.
                            case 34: {
                                String s = input.readStringRequireUtf8();
                                if (!permissions.isModifiable()) {
                                    permissions = mutableCopy(
                                            permissions);
                                }
                                permissions.add(s);
                                break;
                            }
                            case 42: {
                                String s = input.readStringRequireUtf8();
                                bitField |= 0x00000004;
                                sharedUserId = s;
                                break;
                            }
                            case 48: {
                                bitField |= 0x00000008;
                                enabledFlag = input.readBool();
                                break;
                            }
                            // Tag 58 is field 7, one string per occurrence, appended to
                            // `features`.
                            case 58: {
                                String s = input.readStringRequireUtf8();
                                if (!features.isModifiable()) {
                                    features = mutableCopy(
                                            features);
                                }
                                features.add(s);
                                break;
                            }
                            case 64: {
                                bitField |= 0x00000010;
                                flagB = input.readBool();
                                break;
                            }
                            case 74: {
                                String s = input.readStringRequireUtf8();
                                bitField |= 0x00000020;
                                label = s;
                                break;
                            }
                            // Tag 80 is field 10 with varint wire type: one unpacked value per
                            // tag. This is the form `writeTo` produces.
                            case 80: {
                                if (!flags.isModifiable()) {
                                    flags =
                                            mutableCopy(flags);
                                }
                                int value = input.readInt32();
                                Internal.IntList intList = flags;
                                intList.addInt(value);
                                break;
                            }
                            case 82: {
                                // Packed encoding of the flags list.
                                int length = input.readInt32();
                                // `pushLimit` stops reads at the end of the run. For example, a
                                // length of 3 could hold 1 (one byte) followed by 300 (two bytes).
                                int oldLimit = input.pushLimit(length);
                                // The list is copied only when the run is non-empty, so a
                                // zero-length run allocates nothing.
                                if (!flags.isModifiable() && input.getBytesUntilLimit() > 0) {
                                    flags =
                                            mutableCopy(flags);
                                }
                                while (input.getBytesUntilLimit() > 0) {
                                    int value = input.readInt32();
                                    Internal.IntList intList = flags;
                                    intList.addInt(value);
                                }
                                // Restores the outer limit so that fields after the packed run are
                                // read normally.
                                input.popLimit(oldLimit);
                                break;
                            }
                            // Unrecognised tags are kept in `unknownFields`, which `writeTo`
                            // re-emits. A false return stops the loop.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // `dynamicMethod` declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException. IOExceptions are first turned into
                        // InvalidProtocolBufferException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()));
                    }
                }
                // falls through
            }
            // After a stream merge, control falls through to here, so MERGE_FROM_STREAM returns
            // `DEFAULT_INSTANCE`; the parsed data is in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the volatile `PARSER` creates the parser once, even when
            // several threads ask at the same time.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (ManifestTree.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Any operation not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    /**
     * Fields are written in ascending field-number order. Singular fields are written only when
     * their presence bit is set, and `flags` is written unpacked with one tag 80 per value, which
     * MERGE_FROM_STREAM reads in case 80.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.writeString(1, packageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.writeInt32(2, versionCode);
        }
        for (int i = 0; i < children.size(); i++) {
            output.writeMessage(3, children.get(i));
        }
        for (int i = 0; i < permissions.size(); i++) {
            output.writeString(4, permissions.get(i));
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.writeString(5, sharedUserId);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.writeBool(6, enabledFlag);
        }
        for (int i = 0; i < features.size(); i++) {
            output.writeString(7, features.get(i));
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.writeBool(8, flagB);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.writeString(9, label);
        }
        for (int index = 0; index < flags.size(); index++) {
            output.writeInt32(10, flags.getInt(index));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. Once stored, the same value is returned on every
        // later call.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeStringSize(1, packageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeInt32Size(2, versionCode);
        }
        for (int index = 0; index < children.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(3, children.get(index));
        }
        {
            int dataSize = 0;
            for (int index = 0; index < permissions.size(); index++) {
                dataSize += CodedOutputStream
                        .computeStringSizeNoTag(permissions.get(index));
            }
            size += dataSize;
            // Each element costs one tag byte, because field 4 with wire type 2 gives tag 34,
            // which is below 128 and so fits in a single varint byte.
            size += 1 * permissions.size();
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeStringSize(5, sharedUserId);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBoolSize(6, enabledFlag);
        }
        {
            int dataSize = 0;
            for (int index = 0; index < features.size(); index++) {
                dataSize += CodedOutputStream
                        .computeStringSizeNoTag(features.get(index));
            }
            size += dataSize;
            // Same one-byte tag per element for field 7, whose tag is 58.
            size += 1 * features.size();
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBoolSize(8, flagB);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeStringSize(9, label);
        }
        {
            int dataSize = 0;
            for (int index = 0; index < flags.size(); index++) {
                dataSize += CodedOutputStream
                        .computeInt32SizeNoTag(flags.getInt(index));
            }
            size += dataSize;
            // One tag byte per value for tag 80, matching the unpacked form emitted by `writeTo`.
            size += 1 * flags.size();
        }
        size += unknownFields.getSerializedSize();
        return memoizedSerializedSize = size;
    }

    /**
     * New builders start from a copy of the empty default instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Empty, immutable prototype used by the builder constructor, `newBuilder`, the parser and the
     * GET_DEFAULT_INSTANCE case.
     */
    public static final ManifestTree DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ManifestTree();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<ManifestTree> PARSER;

    public static ManifestTree getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ManifestTree> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Parses the whole stream as one `ManifestTree`, using `DEFAULT_INSTANCE` to create and fill
     * the new message.
     */
    public static ManifestTree parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

}
