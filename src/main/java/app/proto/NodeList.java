/*
 * Protobuf-lite message with a single repeated field 1 of `DetectedItem` messages. `addItems` and
 * the `Builder` append items, copying the list to a mutable one first. `dynamicMethod` serves the
 * protobuf runtime for parsing, merging, freezing and parser creation. `writeTo` and
 * `getSerializedSize` encode each item as a length-delimited field 1.
 */
package app.proto;

import com.google.protobuf.Parser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.util.List;

public  final class NodeList extends
        GeneratedMessageLite<NodeList, NodeList.Builder> implements
        NodeListOrBuilder {
    /**
     * Starts as the shared empty list, so the list is copied to a mutable one on first add.
     */
    public Internal.ProtobufList<DetectedItem> items =
            (Internal.ProtobufList<DetectedItem>) (Internal.ProtobufList) emptyProtobufList();

    /**
     * `throw null` raises a NullPointerException for a null item. Otherwise the item is appended,
     * after making the list mutable if needed.
     */
    public static void addItems(NodeList list, DetectedItem value) {
        if (value == null) {
            throw null;
        }
        if (!list.items.isModifiable()) {
            list.items = mutableCopy(list.items);
        }
        list.items.add(value);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static final NodeList DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new NodeList();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<NodeList> PARSER;

    /**
     * Computed on first call and cached in `memoizedSerializedSize`. Each item contributes its
     * tag, its length prefix and its encoded bytes.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int index = 0; index < items.size(); index++) {
            size += CodedOutputStream
                    .computeMessageSize(1, items.get(index));
        }
        size += unknownFields.getSerializedSize();
        return memoizedSerializedSize = size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Items are written in list order; unknown fields kept from parsing follow them.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
        unknownFields.writeTo(output);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    NodeList, Builder> implements
            NodeListOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * `copyOnWrite` runs first, so the add never touches `DEFAULT_INSTANCE` or an already
         * built message.
         */
        public Builder addItem(DetectedItem value) {
            copyOnWrite();
            NodeList.addItems(instance, value);
            return this;
        }

        /**
         * Returns the current instance's list object itself, not a copy.
         */
        public List<DetectedItem> getItemList() {
            return instance.items;
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new NodeList();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Freezes `items`; a later add first replaces it with a `mutableCopy`.
            case MAKE_IMMUTABLE: {
                items.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // There is only the one repeated field and no presence bits, so visiting reduces to
            // `visitList`.
            case VISIT: {
                Visitor visitor = ((Visitor) arg0);
                NodeList other = (NodeList) arg1;
                items = visitor.visitList(items, other.items);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                // Reads tags until tag 0 (end of input) or until `parseUnknownField` returns
                // false.
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (length-delimited). Each
                            // occurrence is one `DetectedItem` parsed with its own parser and
                            // appended.
                            case 10: {
                                if (!items.isModifiable()) {
                                    items = mutableCopy(
                                            items);
                                }
                                items.add(
                                        input.readMessage(DetectedItem.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                break;
                            }
                            // Unrecognised tags are kept in `unknownFields`, so `writeTo` re-emits
                            // them.
                            default: {
                                if (!parseUnknownField(tag, input)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // `dynamicMethod` declares no checked exceptions, so parse errors are
                        // wrapped in RuntimeException.
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()));
                    }
                }
                // falls through
            }
            // A finished stream merge falls through to here and returns `DEFAULT_INSTANCE`; the
            // parsed items are in this instance.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // Double-checked locking on the volatile `PARSER` creates the parser once.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (NodeList.class) {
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

}
