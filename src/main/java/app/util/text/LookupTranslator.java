/*
 * Translates by replacing the longest matching key from a fixed table at the given position. The
 * constructor fills a map from pairs of key and replacement and records the shortest and longest
 * key lengths. translate tries lengths from longest down to shortest, writes the first match's
 * replacement, and returns the number of characters matched.
 */
package app.util.text;

import java.io.Writer;
import java.util.HashMap;

public class LookupTranslator extends CharSequenceTranslator {

    /**
     * Keys are stored as Strings so lookups match by content; a repeated key keeps its last
     * replacement.
     */
    public final HashMap<String, CharSequence> lookupMap = new HashMap();

    public final int shortestLength;

    public final int longestLength;

    /**
     * Each pair gives the key first and the replacement second. A null or empty argument leaves
     * shortestLength at Integer.MAX_VALUE and longestLength at 0, so translate never matches.
     */
    public LookupTranslator(CharSequence[]... lookup) {
        int _shortest = Integer.MAX_VALUE;
        int _longest = 0;
        if (lookup != null) {
            CharSequence[][] all = lookup;
            int count = lookup.length;

            for (int i = 0; i < count; ++i) {
                CharSequence[] seq = all[i];
                this.lookupMap.put(seq[0].toString(), seq[1]);
                int sz = seq[0].length();
                if (sz < _shortest) {
                    _shortest = sz;
                }

                if (sz > _longest) {
                    _longest = sz;
                }
            }
        }

        this.shortestLength = _shortest;
        this.longestLength = _longest;
    }

    @Override
    public int translate(CharSequence input, int index, Writer out) {
        try {
            // Near the end of the input the longest attempt is cut to what remains. Example: input
            // length 5, index 4 and longest key 3 give max 1.
            int max = this.longestLength;
            if (index + this.longestLength > input.length()) {
                max = input.length() - index;
            }

            // Longest first: with keys "a" and "ab", input "abc" at index 0 writes the replacement
            // for "ab" and returns 2.
            for (int i = max; i >= this.shortestLength; --i) {
                CharSequence subSeq = input.subSequence(index, index + i);
                CharSequence result = this.lookupMap.get(subSeq.toString());
                if (result != null) {
                    out.write(result.toString());
                    return i;
                }
            }

            return 0;
        } catch (Throwable thrown) {
            // Errors from the writer pass out unchanged, including checked IOException, without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the writer's checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
