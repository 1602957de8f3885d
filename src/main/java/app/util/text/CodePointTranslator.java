/*
 * Adapts the translation step to work on one code point at a time.
 */
package app.util.text;

import java.io.Writer;

public abstract class CodePointTranslator extends CharSequenceTranslator {

    @Override
    public final int translate(CharSequence input, int index, Writer out) {
        // Reports one character consumed when translateCodePoint handled the code point, and 0
        // otherwise.
        return this.translateCodePoint(Character.codePointAt(input, index), out) ? 1 : 0;
    }

    public abstract boolean translateCodePoint(int codepoint, Writer out);

}
