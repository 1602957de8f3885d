/*
 * Reports free space on the data partition in KiB using the 64-bit StatFs getters added in API 18.
 */
package app.core2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class CompatApi18 extends CompatApi17 {

    @Override
    public int getFreeStorageKb() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long bytesAvailable = stat.getAvailableBlocksLong()
                * stat.getBlockSizeLong();
            long kib = bytesAvailable / 1024;
            // Large values are clamped, so 4 TiB free returns Integer.MAX_VALUE; any failure
            // returns -1.
            return (int)(Math.min(kib, Integer.MAX_VALUE));
        } catch(Throwable e) {
            return -1;
        }
    }
}
