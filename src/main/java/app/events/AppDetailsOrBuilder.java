package app.events;

/**
 * Read interface shared by AppDetails and its builder. It adds no members of its own.
 */
public interface AppDetailsOrBuilder extends i.f.e.x {

}
