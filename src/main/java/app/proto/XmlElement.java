/*
 * Holds one XML element as a protobuf-lite message: a name with a presence bit, a repeated list of
 * attributes and a repeated list of nested elements, so a whole element tree serializes as one
 * message. The static setters change an instance in place, so callers reach it through a Builder
 * and call copyOnWrite first. dynamicMethod is the single entry point the protobuf-lite runtime
 * calls for merging, stream parsing, freezing, creating instances and getting the parser.
 * Serialization writes field 1 only when its presence bit is set, then every attribute as field 2
 * and every child as field 3, and the stream parser reads those same tags back.
 */
package app.proto;

import com.google.protobuf.AbstractProtobufList;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtobufArrayList;

import java.io.IOException;

/**
 * Wraps XML element and its child elements.
 */
public final class XmlElement extends GeneratedMessageLite<XmlElement, XmlElement.Builder> implements XmlElementOrBuilder {
    /**
     * Created lazily by dynamicMethod under a lock on the class; volatile so the double-checked
     * test sees a fully built parser.
     */
    public static volatile Parser<XmlElement> PARSER;
    /**
     * Shared empty instance, frozen in the static block below; builders and parsers start from it.
     */
    public static final XmlElement DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks that name was set, so an explicitly set empty name is still written out.
     */
    public int bitField;
    public String name = "";
    /**
     * Both lists start as the shared immutable empty list, and every writer swaps in a mutable
     * copy before adding.
     */
    public Internal.ProtobufList<XmlAttribute> attributes;
    public Internal.ProtobufList<XmlElement> children;

    public XmlElement() {
        Internal.ProtobufList emptyList = ProtobufArrayList.EMPTY_LIST;
        this.attributes = emptyList;
        this.children = emptyList;
    }

    static {
        XmlElement defaultInstance = new XmlElement();
        DEFAULT_INSTANCE = defaultInstance;
        // makeImmutable runs case 3 of dynamicMethod, freezing both lists of the shared instance.
        defaultInstance.makeImmutable();
    }

    /**
     * Sets the name and its presence bit; null is rejected before anything changes. Example:
     * setName(e, "") sets bit 0x1, so getSerializedSize counts 2 bytes for field 1, one tag byte
     * and one length byte.
     */
    public static void setName(XmlElement element, String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        element.bitField |= 1;
        element.name = name;
    }

    /**
     * Appends a child, first replacing an immutable list (the shared empty one or one frozen by
     * case 3) with a mutable copy; null children are rejected.
     */
    public static void addChild(XmlElement element, XmlElement child) {
        if (child == null) {
            throw new NullPointerException();
        }
        Internal.ProtobufList<XmlElement> children = element.children;
        if (!((AbstractProtobufList) children).isMutable) {
            element.children = GeneratedMessageLite.mutableCopy(children);
        }
        element.children.add(child);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        // Ordinals 0 and 6 answer with the shared default instance, 4 and 5 create a fresh message
        // or builder, and 7 hands out the lazily built parser.
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                XmlElement instance = (XmlElement) arg2;
                // Case 1 applies the visitor field by field; the presence bits tell it whether
                // each side has a name.
                this.name = visitor.visitString((this.bitField & 1) == 1, this.name, (instance.bitField & 1) == 1, instance.name);
                this.attributes = visitor.visitList(this.attributes, instance.attributes);
                this.children = visitor.visitList(this.children, instance.children);
                // Only a merge ORs the other message's presence bits in, so a name set on either
                // side stays marked as set.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField |= instance.bitField;
                }
                return this;
            case 2:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        // A tag is (field << 3) | 2 for length-delimited data: field 1 gives 10,
                        // field 2 gives 18, field 3 gives 26, and 0 means the input has ended.
                        final int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                // field 1: name
                                final String value = input.readString();
                                this.bitField |= 0x1;
                                this.name = value;
                            }
                            else if (tag == 18) {
                                // field 2: attributes
                                if (!((AbstractProtobufList) this.attributes).isMutable) {
                                    this.attributes = GeneratedMessageLite.mutableCopy(this.attributes);
                                }
                                // Each tag 18 adds one attribute, so repeated occurrences
                                // accumulate in stream order.
                                this.attributes.add((XmlAttribute) input.readMessage(XmlAttribute.DEFAULT_INSTANCE.getParserForType(), extensionRegistryLite));
                            }
                            else if (tag == 26) {
                                // field 3: children
                                if (!((AbstractProtobufList) this.children).isMutable) {
                                    this.children = GeneratedMessageLite.mutableCopy(this.children);
                                }
                                this.children.add((XmlElement) input.readMessage(XmlElement.DEFAULT_INSTANCE.getParserForType(), extensionRegistryLite));
                            }
                            else if (!this.parseUnknownField(tag, input)) {
                                done = true;
                            }
                        }
                        else {
                            done = true;
                        }
                    }
                    catch (InvalidProtocolBufferException cause) {
                        // Parse errors leave as unchecked exceptions; a plain IOException is first
                        // wrapped as InvalidProtocolBufferException with its message kept.
                        throw new RuntimeException(cause);
                    }
                    catch (IOException ex) {
                        throw new RuntimeException(new InvalidProtocolBufferException(ex.getMessage()));
                    }
                }
                return DEFAULT_INSTANCE;
            case 3:
                ((AbstractProtobufList) this.attributes).isMutable = false;
                ((AbstractProtobufList) this.children).isMutable = false;
                return null;
            case 4:
                return new XmlElement();
            case 5:
                return new Builder();
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked locking: only the first caller to find PARSER null inside the
                // lock builds it.
                if (XmlElement.PARSER == null) {
                    synchronized (XmlElement.class) {
                        if (XmlElement.PARSER == null) {
                            XmlElement.PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(XmlElement.DEFAULT_INSTANCE);
                        }
                    }
                }
                return XmlElement.PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet; the size is cached after the first call, so the message must
        // be complete before anyone asks for it.
        int memoized = this.memoizedSerializedSize;
        if (memoized != -1) {
            return memoized;
        }
        int size;
        if ((this.bitField & 0x1) == 0x1) {
            // Example: name "a" costs 3 bytes, one tag byte, one length byte and one data byte.
            size = CodedOutputStream.computeStringSize(1, this.name) + 0;
        }
        else {
            size = 0;
        }
        for (int i = 0; i < this.attributes.size(); ++i) {
            size += CodedOutputStream.computeMessageSize(2, this.attributes.get(i));
        }
        for (int j = 0; j < this.children.size(); ++j) {
            size += CodedOutputStream.computeMessageSize(3, this.children.get(j));
        }
        // Unknown fields kept from parsing are counted too, so the total matches what writeTo
        // emits.
        this.memoizedSerializedSize = this.unknownFields.getSerializedSize() + size;
        return this.memoizedSerializedSize;
    }

    @Override
    public void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fields go out in field-number order, with the same tags the stream parser in
        // dynamicMethod reads back.
        if ((this.bitField & 0x1) == 0x1) {
            codedOutputStream.writeString(1, this.name);
        }
        for (int i = 0; i < this.attributes.size(); ++i) {
            codedOutputStream.writeMessage(2, this.attributes.get(i));
        }
        for (int j = 0; j < this.children.size(); ++j) {
            codedOutputStream.writeMessage(3, this.children.get(j));
        }
        this.unknownFields.writeTo(codedOutputStream);
    }

    public static XmlElement.Builder newBuilder() {
        return XmlElement.DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Holds a working instance; the static setters above are applied to it after copyOnWrite.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<XmlElement, XmlElement.Builder> implements XmlElementOrBuilder
    {
        public Builder() {
            super(XmlElement.DEFAULT_INSTANCE);
        }
    }
}
