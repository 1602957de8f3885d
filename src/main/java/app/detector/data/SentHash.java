/*
 * Immutable holder for one hash that is inserted into the `sent` table.
 */
package app.detector.data;

public final class SentHash {
    public final long hash;

    public SentHash(final long hash) {
        this.hash = hash;
    }
}
