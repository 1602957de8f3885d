/*
 * Callback that takes one value of type T and returns nothing.
 */
package app.core2;

public interface Consumer<T> {
    void accept(T param);
}
