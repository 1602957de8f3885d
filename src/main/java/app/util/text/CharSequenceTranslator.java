/*
 * Contract: translate writes output for input at index, returning characters consumed.
 */
package app.util.text;

import java.io.Writer;

public abstract class CharSequenceTranslator {

    public abstract int translate(CharSequence input, int index, Writer out);


}
