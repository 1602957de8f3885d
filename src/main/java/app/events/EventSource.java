package app.events;

import com.google.protobuf.Internal;

/**
 * Source an event report is sent under.
 */
public enum EventSource implements Internal.EnumLite {
    HOT_APPS(1);

    private final int value;

    EventSource(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        return value;
    }

    public static EventSource forNumber(int value) {
        switch (value) {
            case 1: return HOT_APPS;
            default: return null;
        }
    }
}
