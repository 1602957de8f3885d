/*
 * WorkManager job that asks AppScanner for a scan, then blocks its background thread until the
 * scanner's handler has drained the work queued before it. It reports success, or failure on any
 * exception.
 */
package scm.detector.upload;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.scanner.AppScanner;

import java.util.concurrent.CountDownLatch;

public class AppScanWorker extends Worker {
    public AppScanWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            AppScanner.get().requestScan(false);

            // wait until everything queued so far on the scanner's handler has run
            AppScanner scanner = AppScanner.get();
            CountDownLatch latch = new CountDownLatch(1);
            scanner.handler.post(latch::countDown);
            // If the thread is interrupted while waiting, InterruptedException is thrown here, and
            // the catch below turns it into a failure result.
            latch.await();

            return ListenableWorker.Result.success();
        } catch(Exception ex) {
        }

        return ListenableWorker.Result.failure();
    }
}
