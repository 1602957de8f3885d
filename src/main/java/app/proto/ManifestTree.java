package app.proto;

import i.f.e.y;
import i.f.e.z;

import java.io.IOException;

/**
 * Fields are numbered 1 to 10 in the order declared. The wire tag is fieldNumber*8 + wireType, so
 * packageName (1, length-delimited) is 10 and versionCode (2, varint) is 16.
 */
public  final class ManifestTree extends
        i.f.e.m_2<ManifestTree, ManifestTree.Builder> implements
        ManifestTreeOrBuilder {
    public ManifestTree() {
        packageName = "";
        z empty = z.f;
        children = empty;
        permissions = empty;
        sharedUserId = "";
        features = empty;
        label = "";
        flags = i.f.e.n_2.g;
    }

    // Presence bits: 0x1 packageName, 0x2 versionCode, 0x4 sharedUserId,
    // 0x8 enabledFlag, 0x10 flagB, 0x20 label.
    public int bitField;
    public String packageName;
    public int versionCode;
    public i.f.e.o_2.e_2<ManifestNode> children;
    public i.f.e.o_2.e_2<String> permissions;
    public String sharedUserId;
    public boolean enabledFlag;
    public i.f.e.o_2.e_2<String> features;
    public boolean flagB;
    public String label;
    public i.f.e.o_2.c_2 flags;

    public static void setPackage(
            ManifestTree tree, String value) {
        if (value == null) {
            // Null values are rejected before the presence bit is set, so the bit never marks a
            // null field.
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

    public static void addFeatures(
            ManifestTree tree, String value) {
        if (value == null) {
            throw null;
        }
        // The shared empty list cannot be modified, so it is replaced by a modifiable copy before
        // the first add.
        if (!((i.f.e.c_2) tree.features).d) {
            tree.features = i.f.e.m_2.a(tree.features);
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

    public static void clearPermissions(ManifestTree tree) {
        // Clearing reuses the shared empty list rather than emptying the current one, which may be
        // shared with another instance.
        tree.permissions = (i.f.e.o_2.e_2<String>) (i.f.e.o_2.e_2) z.f;
    }

    public static void clearFeatures(ManifestTree tree) {
        tree.features = (i.f.e.o_2.e_2<String>) (i.f.e.o_2.e_2) z.f;
    }

    public static void clearFlags(ManifestTree tree) {
        tree.flags = i.f.e.n_2.g;
    }

    public static final class Builder extends
            i.f.e.m_2.b<
                    ManifestTree, Builder> implements
            ManifestTreeOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder addAllChildren(
                Iterable<? extends ManifestNode> values) {
            // Called before touching e, so the builder changes its own instance and not one it has
            // already handed out.
            h();
            ManifestTree tree = e;
            if (!((i.f.e.c_2) tree.children).d) {
                tree.children = i.f.e.m_2.a(tree.children);
            }
            i.f.e.a.a(
                    values, tree.children);
            return this;
        }

        public Builder addAllPermissions(
                Iterable<String> values) {
            h();
            ManifestTree tree = e;
            if (!((i.f.e.c_2) tree.permissions).d) {
                tree.permissions = i.f.e.m_2.a(tree.permissions);
            }
            i.f.e.a.a(
                    values, tree.permissions);
            return this;
        }
    }

    @Override
    public final Object a(
            i.f.e.m_2.j_2 method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ManifestTree();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                ((i.f.e.c_2) children).d = false;
                ((i.f.e.c_2) permissions).d = false;
                ((i.f.e.c_2) features).d = false;
                ((i.f.e.c_2) flags).d = false;
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                i.f.e.m_2.k_2 visitor = ((i.f.e.m_2.k_2) arg0);
                ManifestTree other = (ManifestTree) arg1;
                packageName = visitor.a(
                        (bitField & 0x00000001) == 0x00000001, packageName,
                        (other.bitField & 0x00000001) == 0x00000001, other.packageName);
                versionCode = visitor.a(
                        (bitField & 0x00000002) == 0x00000002, versionCode,
                        (other.bitField & 0x00000002) == 0x00000002, other.versionCode);
                children = visitor.a(children, other.children);
                permissions = visitor.a(permissions, other.permissions);
                sharedUserId = visitor.a(
                        (bitField & 0x00000004) == 0x00000004, sharedUserId,
                        (other.bitField & 0x00000004) == 0x00000004, other.sharedUserId);
                enabledFlag = visitor.a(
                        (bitField & 0x00000008) == 0x00000008, enabledFlag,
                        (other.bitField & 0x00000008) == 0x00000008, other.enabledFlag);
                features = visitor.a(features, other.features);
                flagB = visitor.a(
                        (bitField & 0x00000010) == 0x00000010, flagB,
                        (other.bitField & 0x00000010) == 0x00000010, other.flagB);
                label = visitor.a(
                        (bitField & 0x00000020) == 0x00000020, label,
                        (other.bitField & 0x00000020) == 0x00000020, other.label);
                flags = visitor.a(flags, other.flags);
                // Presence bits are only combined for this one visitor. Others leave bitField as
                // it was.
                if (visitor == i.f.e.m_2.i_2.a) {
                    // A field that is set on either side stays marked as set after the merge.
                    bitField |= other.bitField;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                i.f.e.g_2 input = (i.f.e.g_2) arg0;
                i.f.e.j_2 extensionRegistry = (i.f.e.j_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        // Tag 0 marks the end of the input. Unknown tags go to a(tag, input),
                        // which stops the loop when it returns false.
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                String s = input.q();
                                bitField |= 0x00000001;
                                packageName = s;
                                break;
                            }
                            case 16: {
                                bitField |= 0x00000002;
                                versionCode = input.n();
                                break;
                            }
                            case 26: {
                                if (!((i.f.e.c_2) children).d) {
                                    children = i.f.e.m_2.a(
                                            children);
                                }
                                children.add(
                                        input.a(ManifestNode.DEFAULT_INSTANCE.e(), extensionRegistry));
                                break;
                            }
                            case 34: {
                                String s = input.q();
                                if (!((i.f.e.c_2) permissions).d) {
                                    permissions = i.f.e.m_2.a(
                                            permissions);
                                }
                                permissions.add(s);
                                break;
                            }
                            case 42: {
                                String s = input.q();
                                bitField |= 0x00000004;
                                sharedUserId = s;
                                break;
                            }
                            case 48: {
                                bitField |= 0x00000008;
                                enabledFlag = input.b();
                                break;
                            }
                            case 58: {
                                String s = input.q();
                                if (!((i.f.e.c_2) features).d) {
                                    features = i.f.e.m_2.a(
                                            features);
                                }
                                features.add(s);
                                break;
                            }
                            case 64: {
                                bitField |= 0x00000010;
                                flagB = input.b();
                                break;
                            }
                            case 74: {
                                String s = input.q();
                                bitField |= 0x00000020;
                                label = s;
                                break;
                            }
                            // Tag 80 is a single unpacked flag (field 10, varint). Tag 82 is the
                            // packed form of the same field. Both must be accepted when reading.
                            case 80: {
                                if (!((i.f.e.c_2) flags).d) {
                                    flags =
                                            i.f.e.m_2.a(flags);
                                }
                                int value = input.n();
                                i.f.e.n_2 intList = (i.f.e.n_2) flags;
                                intList.a(intList.f, value);
                                break;
                            }
                            case 82: {
                                // Packed encoding of the flags list.
                                int length = input.n();
                                // Limits reading to the packed payload. The old limit is restored
                                // afterwards so parsing continues past it.
                                int oldLimit = input.c(length);
                                // A zero-length packed payload leaves the list untouched, so no
                                // copy is made.
                                if (!((i.f.e.c_2) flags).d && input.a() > 0) {
                                    flags =
                                            i.f.e.m_2.a(flags);
                                }
                                while (input.a() > 0) {
                                    int value = input.n();
                                    i.f.e.n_2 intList = (i.f.e.n_2) flags;
                                    intList.a(intList.f, value);
                                }
                                input.j = oldLimit;
                                input.s();
                                break;
                            }
                            default: {
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (i.f.e.p_2 e) {
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new i.f.e.p_2(
                                        e.getMessage()));
                    }
                }
                // falls through
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked creation, so only one parser is built. The volatile field makes
                // the finished object visible to other threads.
                if (PARSER == null) {
                    synchronized (ManifestTree.class) {
                        if (PARSER == null) {
                            PARSER = new i.f.e.m_2.c_2<>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    @Override
    public void a(i.f.e.h_2 output) {
        // Fields are written in field-number order, and optional ones only when their presence bit
        // is set.
        if (((bitField & 0x00000001) == 0x00000001)) {
            output.a(1, packageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            output.b(2, versionCode);
        }
        for (int i = 0; i < children.size(); i++) {
            output.a(3, children.get(i));
        }
        for (int i = 0; i < permissions.size(); i++) {
            output.a(4, permissions.get(i));
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            output.a(5, sharedUserId);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            output.a(6, enabledFlag);
        }
        for (int i = 0; i < features.size(); i++) {
            output.a(7, features.get(i));
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            output.a(8, flagB);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            output.a(9, label);
        }
        for (int index = 0; index < flags.size(); index++) {
            output.b(10, ((i.f.e.n_2) flags).d(index));
        }
        e.a(output);
    }

    @Override
    public int a() {
        int size = f;
        // The size is cached in f, and -1 means it has not been computed yet. Changing a field
        // after this call does not reset the cache here.
        if (size != -1) return size;

        size = 0;
        if (((bitField & 0x00000001) == 0x00000001)) {
            size += i.f.e.h_2
                    .b(1, packageName);
        }
        if (((bitField & 0x00000002) == 0x00000002)) {
            size += i.f.e.h_2
                    .e(2, versionCode);
        }
        for (int index = 0; index < children.size(); index++) {
            size += i.f.e.h_2
                    .b(3, children.get(index));
        }
        {
            int dataSize = 0;
            for (int index = 0; index < permissions.size(); index++) {
                dataSize += i.f.e.h_2
                        .b(permissions.get(index));
            }
            size += dataSize;
            // Fields 4, 7 and 10 all have tags below 128, so each element adds exactly one tag
            // byte. For example, three permissions add 3 bytes plus their lengths and contents.
            size += 1 * permissions.size();
        }
        if (((bitField & 0x00000004) == 0x00000004)) {
            size += i.f.e.h_2
                    .b(5, sharedUserId);
        }
        if (((bitField & 0x00000008) == 0x00000008)) {
            size += i.f.e.h_2
                    .b(6, enabledFlag);
        }
        {
            int dataSize = 0;
            for (int index = 0; index < features.size(); index++) {
                dataSize += i.f.e.h_2
                        .b(features.get(index));
            }
            size += dataSize;
            size += 1 * features.size();
        }
        if (((bitField & 0x00000010) == 0x00000010)) {
            size += i.f.e.h_2
                    .b(8, flagB);
        }
        if (((bitField & 0x00000020) == 0x00000020)) {
            size += i.f.e.h_2
                    .b(9, label);
        }
        {
            int dataSize = 0;
            for (int index = 0; index < flags.size(); index++) {
                dataSize += i.f.e.h_2
                        .d(((i.f.e.n_2) flags).d(index));
            }
            size += dataSize;
            size += 1 * flags.size();
        }
        size += e.a();
        return f = size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.c();
    }
    public static final ManifestTree DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ManifestTree();
        DEFAULT_INSTANCE.g();
    }

    public static volatile y<ManifestTree> PARSER;

}
