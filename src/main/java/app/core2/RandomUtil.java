/*
 * Shares one Random; nextRandomInt returns a value from 0 to m - 1 and throws for m of 0 or less.
 */
package app.core2;

import java.util.Random;

public final class RandomUtil {

    public static final Random random = new Random();

    public static int nextRandomInt(int m) {
        return random.nextInt(m);
    }
}
