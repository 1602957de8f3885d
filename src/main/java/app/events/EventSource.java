package app.events;

/**
 * Source an event report is sent under.
 */
public enum EventSource {
    /**
     * The enum's only constant, so any EventSource value is this one or null.
     */
    HOT_APPS
}
