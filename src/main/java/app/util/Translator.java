/*
 * Declares an empty class with no fields or methods at all.
 */
package app.util;

public class Translator {
}
