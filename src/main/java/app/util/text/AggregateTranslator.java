/*
 * Translator that tries several translators in order at one position.
 */
package app.util.text;

import java.io.Writer;

public class AggregateTranslator extends CharSequenceTranslator {

    public final CharSequenceTranslator[] translators;

    public AggregateTranslator(CharSequenceTranslator... translators) {
        this.translators = translators;
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) {
        CharSequenceTranslator[] all = this.translators;
        int count = all.length;

        // The first translator that consumes characters wins, so list order decides which rule
        // applies; 0 means none of them matched.
        for (int i = 0; i < count; ++i) {
            CharSequenceTranslator translator = all[i];
            int consumed = translator.translate(input, index, out);
            if (consumed != 0) {
                return consumed;
            }
        }

        return 0;
    }
}
