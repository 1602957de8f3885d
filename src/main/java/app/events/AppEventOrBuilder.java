package app.events;

/**
 * Read interface shared by AppEvent and its builder. It adds no members of its own.
 */
public interface AppEventOrBuilder extends i.f.e.x {

}
