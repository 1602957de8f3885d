/*
 * Assigns each install a stable 64-bit value and derives from it one bucket value per experiment
 * key. init stores the value in preferences on first run and opens a latch, and getExperimentBits
 * waits on that latch. getBucket reads the derived values without waiting, so init must have run
 * before it is called.
 */
package app.core2;

import java.security.SecureRandom;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Experiments {

    /**
     * Kept in preferences under "expbits", so it stays the same across launches.
     */
    public static long experimentBits;
    public static long[] bucketValues;
    /**
     * Opened once by init; readers wait on it for at most five seconds.
     */
    public static CountDownLatch initLatch = new CountDownLatch(1);

    public enum ExperimentKey {
        STOPPED_PREFS_FIRE_ON_UI_THREAD,
        STOPPED_USER_AGENT_METHOD,
        STOPPED_FETCH_APPS_THREADING,
        STOPPED_SKIP_QUERY_INTENT,
        CHECK_IMPRESSION_METHOD,
        CHECK_WAIT_TIME;
    }

    public static long getExperimentBits() {
        try {
            // After a timeout or an interrupt, a warning is logged and whatever value is present
            // is returned, which is 0 if init has not run.
            boolean initWarning = !initLatch.await(5, TimeUnit.SECONDS);
            if(initWarning) {
                Utils.logWarningMessage("Experiments not inited after 5s or interrupted!");
            }
        } catch(InterruptedException e) {
            Utils.logWarningMessage("Experiments not inited after 5s or interrupted!");
        }
        return experimentBits;
    }

    public static void init(PrefStore prefs, String seed) {
        if(!prefs.contains("expbits")) {
            SecureRandom random = new SecureRandom();
            // The seed is followed by a secure random number in hex, so two installs with the same
            // seed still get different values.
            long randomBits = random.nextLong();
            experimentBits = AppHelpers.hashString(new StringBuilder(seed).append(
                    Long.toHexString(randomBits)).toString());
            PrefEditor editor = new PrefEditor(prefs);
            editor.putLong("expbits", experimentBits);
            editor.commit();
        } else {
            // The -1 default is never used here, because this branch runs only when the key
            // exists.
            experimentBits = prefs.getLong("expbits", -1L);
        }

        int numBits = ExperimentKey.values().length;
        bucketValues = new long[numBits];
        String expBitsString = Long.toHexString(experimentBits);
        for(int i = 0; i < bucketValues.length; i++) {
            // Each key hashes the bits in hex followed by its ordinal; for bits 0x1f, the keys
            // hash "1f0", "1f1" and so on.
            long hashValue = AppHelpers.hashString(new StringBuilder(
                    expBitsString).append(Integer.toString(i)).toString());
            bucketValues[i] = hashValue;
        }
        // Opened only after bucketValues is filled, so a caller that passes the wait sees both
        // fields set.
        initLatch.countDown();
    }

    /**
     * M must be positive, or the remainder throws. A value of -5 turns into Long.MAX_VALUE - 4,
     * and for M = 4 the bucket is 3.
     */
    public static int getBucket(ExperimentKey type, int M) {
        long bucketValue = bucketValues[type.ordinal()];
        // Clear the sign bit so the remainder is never negative
        if(bucketValue < 0) {
            bucketValue ^= Long.MIN_VALUE;
        }
        return (int)(bucketValue % M);
    }
}
