/*
 * Holds two repeated string fields, labels (field 1) and aliases (field 2), as a protobuf lite
 * message that can be serialized and parsed. Builder.addLabels copies the message on write, then
 * appends through the private addLabels, which first swaps a frozen list for a mutable copy.
 * writeTo emits every label, then every alias, then unknown fields kept from parsing, and
 * getSerializedSize counts the same bytes and caches the total. dynamicMethod answers the
 * library's requests: new instances, freezing, visiting, stream parsing and the shared parser.
 */
package app.proto.settings;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Screenshot image urls of an app: labels when there are any, otherwise aliases.
 */
public final class Settings2 extends GeneratedMessageLite<Settings2, Settings2.Builder> {
    /**
     * Starts as the shared empty list; ensureLabelsIsMutable and the parser put a mutable copy in
     * its place before the first add.
     */
    public Internal.ProtobufList<String> labels = emptyProtobufList();
    public Internal.ProtobufList<String> aliases = emptyProtobufList();

    private Settings2() {}

    public int getLabelsCount() {
        return labels.size();
    }

    /**
     * Lists frozen by MAKE_IMMUTABLE, or still the shared empty one, report isModifiable false and
     * must not be added to, so a modifiable copy replaces them.
     */
    private void ensureLabelsIsMutable() {
        if (!labels.isModifiable()) {
            labels = GeneratedMessageLite.mutableCopy(labels);
        }
    }

    /**
     * Rejects null before copying or adding, so a null never lands in the list.
     */
    private void addLabels(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureLabelsIsMutable();
        labels.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Each element becomes its own length-delimited record under its field number, all labels
        // before all aliases.
        for (int i = 0; i < labels.size(); i++) {
            output.writeString(1, labels.get(i));
        }
        for (int i = 0; i < aliases.size(); i++) {
            output.writeString(2, aliases.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks a size not yet computed; later calls return the cached total.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        {
            int dataSize = 0;
            for (int i = 0; i < labels.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(labels.get(i));
            }
            size += dataSize;
            // Every element needs one tag byte, because field 1 with wire type 2 encodes as 10.
            // computeStringSizeNoTag already counts the length prefix and the bytes. Example:
            // labels "ab" and "c" give (1+2)+(1+1) = 5 data bytes plus 2 tag bytes, 7 in all.
            size += 1 * labels.size();
        }
        {
            int dataSize = 0;
            for (int i = 0; i < aliases.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(aliases.get(i));
            }
            size += dataSize;
            // Field 2's tag encodes as 18, which also fits in one byte.
            size += 1 * aliases.size();
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Settings2, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * Returns the builder so calls can chain; a null value throws NullPointerException from
         * the message's addLabels.
         */
        public Builder addLabels(String value) {
            copyOnWrite();
            instance.addLabels(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Settings2();
            // A non-null result reports the message as initialized; no field is checked.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Freezes both lists, so later additions must go through a mutable copy.
            case MAKE_IMMUTABLE:
                labels.makeImmutable();
                aliases.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines or compares the two lists, as the visitor decides.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Settings2 other = (Settings2) arg1;
                labels = visitor.visitList(labels, other.labels);
                aliases = visitor.visitList(aliases, other.aliases);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at end of input, which ends the loop;
                        // parseUnknownField keeps other tags in unknownFields and returns false on
                        // an end-group tag, which also stops.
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
                                // Parsing may start from the shared empty list, so it copies
                                // before adding, as ensureLabelsIsMutable does.
                                if (!labels.isModifiable()) {
                                    labels = GeneratedMessageLite.mutableCopy(labels);
                                }
                                labels.add(input.readStringRequireUtf8());
                                break;
                            }
                            case 18: {
                                if (!aliases.isModifiable()) {
                                    aliases = GeneratedMessageLite.mutableCopy(aliases);
                                }
                                aliases.add(input.readStringRequireUtf8());
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly parsed message travels in the exception, wrapped in
                    // RuntimeException because dynamicMethod declares no checked exceptions.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // After parsing, control leaves the switch and returns the default instance below.
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking on the volatile PARSER makes one parser, even when
                // threads race.
                if (PARSER == null) {
                    synchronized (Settings2.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<Settings2>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final Settings2 DEFAULT_INSTANCE;
    static {
        // Built and frozen once at class load; newBuilder and parser both start from this
        // instance.
        DEFAULT_INSTANCE = new Settings2();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<Settings2> PARSER;

    public static Settings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Settings2> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
