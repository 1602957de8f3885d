/*
 * Carries the context of one install event as a protobuf lite message. It holds source (field 1),
 * a count of coinstalled apps (field 2, int32), installer (field 3) and a repeated list of
 * reporter names (field 4). Each of the three single fields has a presence bit in bitField0_, set
 * by the builder setters, the parser and a merge, and only fields whose bit is on are written or
 * counted in the size. Messages are read from bytes through parseFrom and made through Builder,
 * which copies the shared DEFAULT_INSTANCE before its first change.
 */
package app.events;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Context of an install event: where the click came from, the installer, and the reporting
 * apps installed beside this one.
 */
public final class AppProto extends GeneratedMessageLite<AppProto, AppProto.Builder> {
    /**
     * The bits are 0x1 for source, 0x2 for coinstalledApps and 0x4 for installer; the repeated
     * list needs no bit.
     */
    private int bitField0_;
    public String source = "";
    public int coinstalledApps = 0;
    public String installer = "";
    public Internal.ProtobufList<String> coInstalledReporter = emptyProtobufList();

    private AppProto() {}

    /**
     * Gives "" when source was never set, because the field starts empty.
     */
    public String getSource() {
        return source;
    }

    private void setSource(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        source = value;
        bitField0_ |= 0x00000001;
    }

    public int getCoinstalledApps() {
        return coinstalledApps;
    }

    /**
     * Setting 0 still raises the bit, so an explicit 0 is written, while a count that was never
     * set is not.
     */
    private void setCoinstalledApps(int value) {
        coinstalledApps = value;
        bitField0_ |= 0x00000002;
    }

    private void setInstaller(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        installer = value;
        bitField0_ |= 0x00000004;
    }

    /**
     * The list starts as the shared frozen empty list and is replaced by a copy the first time it
     * must change.
     */
    private void ensureCoInstalledReporterIsMutable() {
        if (!coInstalledReporter.isModifiable()) {
            coInstalledReporter = GeneratedMessageLite.mutableCopy(coInstalledReporter);
        }
    }

    private void addCoInstalledReporter(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ensureCoInstalledReporterIsMutable();
        coInstalledReporter.add(value);
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            output.writeString(1, source);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            // writeInt32 sign-extends a negative count, so such a value takes ten bytes on the
            // wire, while 0 to 127 takes one.
            output.writeInt32(2, coinstalledApps);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeString(3, installer);
        }
        // Each name is written as its own tag-4 record in list order, not packed into a single
        // record.
        for (int i = 0; i < coInstalledReporter.size(); i++) {
            output.writeString(4, coInstalledReporter.get(i));
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeStringSize(1, source);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeInt32Size(2, coinstalledApps);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeStringSize(3, installer);
        }
        {
            // Sums each string with its length prefix but no tag, then adds one byte per element
            // for tag 34, which fits in one varint byte. Example: the names "ab" and "c" give
            // (1+2)+(1+1)=5 data bytes plus 2 tag bytes, 7 in all, and an empty list adds 0.
            int dataSize = 0;
            for (int i = 0; i < coInstalledReporter.size(); i++) {
                dataSize += CodedOutputStream.computeStringSizeNoTag(coInstalledReporter.get(i));
            }
            size += dataSize;
            size += 1 * coInstalledReporter.size();
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Throws InvalidProtocolBufferException when data isn't a well-formed message; fields it
     * doesn't know are kept rather than rejected.
     */
    public static AppProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppProto, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setSource(String value) {
            copyOnWrite();
            instance.setSource(value);
            return this;
        }

        public Builder setCoinstalledApps(int value) {
            // copyOnWrite runs first, so a message already built from this builder keeps its old
            // count.
            copyOnWrite();
            instance.setCoinstalledApps(value);
            return this;
        }

        public Builder setInstaller(String value) {
            copyOnWrite();
            instance.setInstaller(value);
            return this;
        }

        public Builder addCoInstalledReporter(String value) {
            copyOnWrite();
            instance.addCoInstalledReporter(value);
            return this;
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppProto();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                // Only the reporter list can change after construction, so it is the only part
                // that needs freezing.
                coInstalledReporter.makeImmutable();
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                AppProto other = (AppProto) arg1;
                source = visitor.visitString(
                        (bitField0_ & 0x00000001) == 0x00000001, source,
                        (other.bitField0_ & 0x00000001) == 0x00000001, other.source);
                // Like visitString, visitInt takes other's value on a merge only when other has
                // the field set, so an unset count doesn't overwrite this one.
                coinstalledApps = visitor.visitInt(
                        (bitField0_ & 0x00000002) == 0x00000002, coinstalledApps,
                        (other.bitField0_ & 0x00000002) == 0x00000002, other.coinstalledApps);
                installer = visitor.visitString(
                        (bitField0_ & 0x00000004) == 0x00000004, installer,
                        (other.bitField0_ & 0x00000004) == 0x00000004, other.installer);
                // On a merge, other's reporter names are added after this message's own, and
                // duplicates are kept.
                coInstalledReporter = visitor.visitList(coInstalledReporter, other.coInstalledReporter);
                if (visitor == MergeFromVisitor.INSTANCE) {
                    bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // The tags are 10 for source, 16 for coinstalledApps (field 2, varint,
                        // wire type 0), 26 for installer and 34 for one reporter name; 0 ends the
                        // input.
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
                                source = input.readStringRequireUtf8();
                                break;
                            }
                            case 16: {
                                bitField0_ |= 0x00000002;
                                coinstalledApps = input.readInt32();
                                break;
                            }
                            case 26: {
                                bitField0_ |= 0x00000004;
                                installer = input.readStringRequireUtf8();
                                break;
                            }
                            case 34: {
                                // The frozen default, or a list frozen by an earlier build, is
                                // copied before the add, so a parse never writes into a shared
                                // list.
                                if (!coInstalledReporter.isModifiable()) {
                                    coInstalledReporter = GeneratedMessageLite.mutableCopy(coInstalledReporter);
                                }
                                // Each tag-34 record adds one name, so repeated records build the
                                // list in stream order.
                                coInstalledReporter.add(input.readStringRequireUtf8());
                                break;
                            }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other IO errors are turned into InvalidProtocolBufferException with the
                    // partly read message attached, then wrapped as unchecked.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                break;
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    // Locking on the class keeps one parser, and the volatile PARSER lets threads
                    // that skip the lock see it fully built.
                    synchronized (AppProto.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppProto>(DEFAULT_INSTANCE);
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

    public static final AppProto DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppProto();
        // Frozen so that builders and parses starting from the shared empty message can't change
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<AppProto> PARSER;

    public static AppProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppProto> parser() {
        // The parser is created lazily on first use through the GET_PARSER case and shared from
        // then on.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
