package app.core2;

/** Supplies a value of type T. */
public interface ValueProvider<T> {

    /** Returns the value. */
    T get();
}
