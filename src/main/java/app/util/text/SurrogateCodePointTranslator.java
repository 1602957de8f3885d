/*
 * Code point translator that handles surrogate code points by writing nothing for them.
 */
package app.util.text;

import java.io.Writer;

public class SurrogateCodePointTranslator extends CodePointTranslator {

    @Override
    public boolean translateCodePoint(int codepoint, Writer out) {
        // True for any code point from U+D800 to U+DFFF; nothing is written, so each such
        // character is dropped from the output.
        return codepoint >= '\ud800' && codepoint <= '\udfff';
    }

}
