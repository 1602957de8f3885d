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
    public ListenableWorker.a d() {
        try {
            // Success is returned only if upload completes without throwing.
            DetectionReporter.getInstance(d_4).upload();
            return new ListenableWorker.a.c_2();
        } catch(Exception ex) {
        }

        return new ListenableWorker.a.b();
    }
}
