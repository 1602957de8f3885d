/*
 * Represents a manifest element as a recursive protobuf lite message. Field 1 is the tag name,
 * field 2 repeats ManifestAttribute and field 3 repeats ManifestNode itself, so a whole element
 * tree nests inside one message. Only the tag name has a presence bit; the repeated fields are
 * written whenever they hold items. Both lists start as the shared empty, frozen list and are
 * copied before the first add, and MAKE_IMMUTABLE freezes them again once a node is finished.
 * Builders copy DEFAULT_INSTANCE before their first change.
 */
package app.detector.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * One element of a manifest: its tag name, its attributes and its child elements.
 */
public final class ManifestNode extends GeneratedMessageLite<ManifestNode, ManifestNode.Builder> {
    /**
     * Only bit 0x1 is used; it records that tagName was set.
     */
    private int bitField0_;
    public String tagName = "";
    /**
     * This starts as the shared empty list, which can't be changed, so ensureAttributesIsMutable
     * swaps in a copy before any add.
     */
    public Internal.ProtobufList<ManifestAttribute> attributes = emptyProtobufList();
    public Internal.ProtobufList<ManifestNode> children = emptyProtobufList();

    private ManifestNode() {}

    private void setTagName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tagName = value;
        bitField0_ |= 0x00000001;
    }

    private void ensureAttributesIsMutable() {
        // A copy is made only while the list is frozen, so repeated adds on one instance reuse a
        // single mutable copy.
        if (!attributes.isModifiable()) {
            attributes = GeneratedMessageLite.mutableCopy(attributes);
        }
    }

    private void addAttributes(ManifestAttribute value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureAttributesIsMutable();
        attributes.add(value);
    }

    private void ensureChildrenIsMutable() {
        if (!children.isModifiable()) {
            children = GeneratedMessageLite.mutableCopy(children);
        }
    }

    private void addChildren(ManifestNode value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureChildrenIsMutable();
        children.add(value);
    }

    private void addAllChildren(Iterable<? extends ManifestNode> values) {
        // The list is made mutable first; the values are then appended in iteration order after
        // any existing children.
        ensureChildrenIsMutable();
        AbstractMessageLite.addAll(values, children);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, tagName);
        }
        // Each attribute goes out as its own tag-2 record in list order; an empty list writes
        // nothing.
        for (int i = 0; i < attributes.size(); i++) {
            output.writeMessage(2, attributes.get(i));
        }
        for (int i = 0; i < children.size(); i++) {
            // Child nodes are written through their own writeTo, so the nesting of the output
            // follows the tree.
            output.writeMessage(3, children.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeStringSize(1, tagName);
        }
        for (int i = 0; i < attributes.size(); i++) {
            // computeMessageSize adds a tag byte and a length prefix to each attribute's own size,
            // which that attribute caches in turn. Example: an attribute of 4 bytes costs 1 + 1 +
            // 4 = 6.
            size += CodedOutputStream.computeMessageSize(2, attributes.get(i));
        }
        for (int i = 0; i < children.size(); i++) {
            // Each child's size includes its whole subtree, so measuring the root walks the entire
            // tree once and caches the size at every level.
            size += CodedOutputStream.computeMessageSize(3, children.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ManifestNode, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setTagName(String value) {
            copyOnWrite();
            instance.setTagName(value);
            return this;
        }

        public Builder addAttributes(ManifestAttribute value) {
            copyOnWrite();
            instance.addAttributes(value);
            return this;
        }

        public Builder addChildren(ManifestNode value) {
            copyOnWrite();
            instance.addChildren(value);
            return this;
        }

        public Builder addAllChildren(Iterable<? extends ManifestNode> values) {
            copyOnWrite();
            instance.addAllChildren(values);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ManifestNode();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Freezing both lists means a later builder change works on a copy, so a finished
                // node no longer changes through these lists.
                attributes.makeImmutable();
                children.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                ManifestNode other = (ManifestNode) arg1;
                tagName = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, tagName,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.tagName);
                // On a merge, visitList puts other's items after this node's own. For example,
                // merging a node with 3 children into one with 2 gives 5 children, and duplicates
                // are kept.
                attributes = visitor.visitList(attributes, other.attributes);
                children = visitor.visitList(children, other.children);
                // Only tagName needs its presence bit carried over; list contents speak for
                // themselves.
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
                    while (!done) {
                        // Tag 10 is field 1 (the tag name), 18 is field 2 and 26 is field 3, each
                        // one length-delimited; 0 ends the input.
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
                            case 10: {
                                bitField0_ |= 0x00000001;
                                tagName = input.readStringRequireUtf8();
                                break;
                            }
                            case 18: {
                                // The list may still be the frozen empty default or a list frozen
                                // by an earlier build, so it is copied before the first add of
                                // this parse.
                                if (!attributes.isModifiable()) {
                                    attributes = GeneratedMessageLite.mutableCopy(attributes);
                                }
                                // readMessage limits the read to the record's length prefix and
                                // parses that slice with the attribute parser, passing the
                                // extension registry on.
                                attributes.add(input.readMessage(ManifestAttribute.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!children.isModifiable()) {
                                    children = GeneratedMessageLite.mutableCopy(children);
                                }
                                // Children parse through this same class's parser, so a deep tree
                                // recurses once per level. CodedInputStream counts each level
                                // against its recursion limit and fails the parse beyond it.
                                children.add(input.readMessage(ManifestNode.parser(), extensionRegistry));
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Any failure, including one from a nested child, surfaces as unchecked with
                    // this partly read node attached.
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
                    // The lock on the class stops two threads from each creating a parser; PARSER
                    // being volatile makes the finished parser visible without the lock.
                    synchronized (ManifestNode.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<ManifestNode>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // This is reached only after MERGE_FROM_STREAM breaks out of the switch; every other case
        // returns or throws.
        return DEFAULT_INSTANCE;
    }

    public static final ManifestNode DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new ManifestNode();
        // The shared default is frozen because every builder and parse starts from it, and its
        // lists must stay empty.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<ManifestNode> PARSER;

    public static ManifestNode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<ManifestNode> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
