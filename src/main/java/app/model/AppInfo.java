/*
 * A protobuf-lite message with no declared fields, whose serialized form is exactly its unknown
 * fields. The runtime reaches creation, builders, parsing and the parser through dynamicMethod.
 * Builder and parser both start from the frozen DEFAULT_INSTANCE.
 */
package app.model;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * The app an AppEvent is about.
 * It has no fields of its own yet; fields it is sent with are kept as unknown fields.
 */
public final class AppInfo extends GeneratedMessageLite<AppInfo, AppInfo.Builder> {

    private AppInfo() {}

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the first call caches the size of the unknown fields, and
        // later calls return it.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppInfo, Builder> {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppInfo();
            // The same non-null answer for every instance, as there is no field to check.
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            // Nothing to freeze: the class holds no list or map fields.
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // With no declared fields to visit or merge, the instance comes back unchanged.
            case VISIT: {
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    // Every tag other than 0 goes to parseUnknownField. The loop ends at tag 0,
                    // the end of input, or when that call returns false for a tag that ends a
                    // group.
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
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // dynamicMethod cannot throw checked exceptions, so errors leave wrapped in a
                    // RuntimeException with this partly read message attached. Other I/O failures
                    // first become InvalidProtocolBufferException.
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
                // Double-checked creation: the volatile read skips the lock once the parser
                // exists, and the check inside the lock keeps two threads from each making one.
                if (PARSER == null) {
                    synchronized (AppInfo.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<AppInfo>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached only after the stream merge, whose work is done on this instance.
        return DEFAULT_INSTANCE;
    }

    public static final AppInfo DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new AppInfo();
        // Frozen once at class load; builders copy it before any change.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static volatile Parser<AppInfo> PARSER;

    public static AppInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<AppInfo> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
