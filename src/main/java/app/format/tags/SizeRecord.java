/*
 * Chunk header subtype that only passes type, header size and total size up.
 */
package app.format.tags;

import app.format.ChunkHeader;

public class SizeRecord extends ChunkHeader {

    public SizeRecord(int type, int headerSize, long totalSize) {
        super(type, headerSize, totalSize);
    }

}
