/*
 * Runs a background upload for each incoming intent: when the contribute preference is on (default
 * true) and this device's delay has passed, it takes pending items from the session store,
 * prepares them into chunks and uploads them unless the session became cancelled during
 * preparation. startUpload queues this work with an explicit intent.
 */
package scm.detector.upload;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import cmn.Core;
import cmn.DeviceInfo;

import com.zalnonex.common.StringRes;

import java.util.List;
import java.util.Random;

public class SyncService extends IntentService {

    public SyncService() {
        super("SyncService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UploadSession session = UploadSession.getInstance(this);
        Context context = session.context;
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(context.getString(StringRes.pref_contribute_concerns), true)) {
            // Per-device random delay of up to a week after a fixed start time before syncing begins
            double nextDouble = new Random(((DeviceInfo) Core.getInstance().deviceInfo.get()).seed).nextDouble();
            // The seeded Random yields the same value on every run, so each device keeps a fixed
            // delay; for example, 0.5 gives (1 - 0.25) * 604800 = 453600 seconds.
            if (System.currentTimeMillis() / 1000L - 1352462364L >= (1.0 - nextDouble * nextDouble) * 604800.0) {
                session.cancelled = false;

                List wars = session.store.getPending();
                if (wars.size() > 0) {
                    List chunks = session.prepare(wars);
                    // Upload is skipped if the cancelled flag was set while preparing.
                    if (!session.cancelled) session.upload(chunks);
                }
            }
        }
    }

    public static void startUpload(Context context) {
        Intent intent = new Intent(context, SyncService.class);
        intent.setAction("scm.detector.UPLOAD");
        context.startService(intent);
    }
}
