/*
 * Writes one cache entry to the file the owning disk cache picks for its key, then counts down the
 * owner's prune counter. The owner prunes once that counter reaches zero.
 */
package app.core2;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public class CacheWriteTask implements Runnable {
    public final DiskCache owner;
    public final Object key;
    public final Object value;

    @Override
    public void run() {
        try {
            String fileName = owner.fileFor(key);
            // The record holds the key object, then the write time in milliseconds, then the value
            // object, in that order.
            ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileName));
            try {
                oos.writeObject(key);
                oos.writeLong(System.currentTimeMillis());
                oos.writeObject(value);
            } finally {
                oos.close();
            }
        } catch(Exception e) {}
        // A write that fails is still counted. When the counter reaches zero, it is reset to 10
        // and prune runs, so later prunes come every tenth write counted here.
        owner.pruneStep--;
        if(owner.pruneStep <= 0) {
            owner.pruneStep = 10;
            owner.prune();
        }
    }

    public CacheWriteTask(DiskCache owner, Object key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
