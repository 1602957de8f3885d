/*
 * WorkManager job that runs the DetectionReporter upload on its background thread; any exception
 * from the upload becomes a failure result, otherwise the job succeeds.
 */
package scm.detector.upload;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.detect.DetectionReporter;

public class SyncHashesWorker extends Worker {
    public SyncHashesWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            DetectionReporter.getInstance(getApplicationContext()).upload();
            return ListenableWorker.Result.success();
        } catch(Exception ex) {
        }

        return ListenableWorker.Result.failure();
    }
}
