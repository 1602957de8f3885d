/*
 * Decides in the background whether this device joins a sample, then reports a Boolean through the
 * callback. Devices below the free-storage floor always get false. Others are drawn at random
 * against a server-configured fraction.
 */
package app.core;

import app.core2.AsyncJob;
import app.core2.Callback;
import app.core2.PlatformSupport;

/**
 * Checks whether a user is part of a sample.
 */
public class SampleCheckTask extends AsyncJob {
    public final SampleSettings settings;
    public final Callback callback;

    public SampleCheckTask(SampleSettings settings, Callback callback) {
        this.settings = settings;
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Runs off the main thread; its free-storage value in KB is passed to onPostExecute.
        return PlatformSupport.getInstance().getFreeStorageKb();
    }

    @Override
    public void onPostExecute(Object result) {
        boolean sample = false;
        if ((Integer) result >= MIN_FREE_STORAGE) {
            double random = Math.random();
            String sampleSetting;
            // Devices configured for the medium sample read a separate fraction key.
            if (settings.config.medSample) {
                sampleSetting = "bmedsample";
            } else {
                sampleSetting = "bsample";
            }
            // With the default of 1.0 every qualifying device is sampled, since Math.random() is
            // always below 1.
            double frac = ServerConfig.Holder.INSTANCE.getDouble(sampleSetting, 1.0);
            // Clamp to the range 0 to 1.
            frac = Math.max(0.0, Math.min(1.0, frac));
            // With a fraction of 0.25, about one call in four gets true; a fraction of 0 or less
            // never gives true.
            sample = random < frac;
        }
        callback.onResult(sample);
    }

    // Minimum amount of free disk space.
    private static final int MIN_FREE_STORAGE = 5000;
}
