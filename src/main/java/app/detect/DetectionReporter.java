/*
 * Uploads locally recorded package hashes to a detection server in two rounds, and marks them as
 * sent in DetectorDao. One shared instance gates the work through shouldContribute, which checks a
 * preference, a per-device delayed start and whether anything is unsent. upload sends all unsent
 * hashes, marks those the server does not return as sent, then sends details for the returned ones
 * in batches of at most ten. Each DAO call runs on its scheduler while the caller blocks, so
 * upload runs synchronously.
 */
package app.detect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.detector.data.DetectorDao;
import app.proto.DetectedItem;
import app.proto.DetectionResult;
import app.proto.InstalledAppsRequest;
import app.proto.NodeList;
import app.net.ApiClient;
import app.res2.StringIds;
import app.core2.AppProperties;
import app.core2.HttpRequestConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import io.reactivex.Completable;
import io.reactivex.Single;

public class DetectionReporter extends ApiClient {

    /**
     * Holds only the application context taken in the constructor, so the static reference does
     * not keep an activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static DetectionReporter instance;

    public static final HttpRequestConfig serverConfig;

    static {
        HttpRequestConfig.ServerUrlsBuilder builder = HttpRequestConfig.newBuilder("https://detector.example");
        builder.debugPort = 8088;
        builder.defaultValue = "/api/detect/";
        builder.key2 = "server_detector";
        serverConfig = builder.build();
    }

    public final Context appContext;
    public final DetectorDao api;
    public boolean hadError;

    public DetectionReporter(Context c) {
        super(serverConfig);
        appContext = c.getApplicationContext();
        api = DetectorDao.getInstance();
    }

    public static synchronized DetectionReporter getInstance(Context c) {
        if (instance == null) instance = new DetectionReporter(c);
        return instance;
    }

    public boolean shouldContribute() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        if (!prefs.getBoolean(appContext.getString(StringIds.pref_contribute_concerns), true)) {
            return false;
        }
        // Seeding Random with the device id gives the same salt on every call. The delay is (1 -
        // salt²) weeks: salt 0.5 waits 0.75 × 604800 = 453600 seconds, and a salt near 1 waits
        // almost nothing.
        double deviceSalt = new Random(AppProperties.getInstance().deviceIds.get().scmid).nextDouble();
        // each device starts after its own random delay of up to one week past the start time
        if (System.currentTimeMillis() / 1000 - 1550582709L >= (1 - (deviceSalt * deviceSalt)) * 604800) {
            // Blocks until the DAO count finishes on its scheduler; true only if at least one row
            // is unsent.
            return Single.fromCallable(api::countUnsent).subscribeOn(api.scheduler).blockingGet() > 0;
        }
        return false;
    }

    public void upload() {
        if (!shouldContribute()) return;
        hadError = false;
        List<Long> hashes = Single.fromCallable(api::listUnsentHashes).subscribeOn(api.scheduler).blockingGet();
        if (hashes.size() > 0) {
            InstalledAppsRequest.Builder request = InstalledAppsRequest.newBuilder();
            request.addAllPackages(hashes);
            try {
                // The server answers with the subset of hashes it wants details for; every other
                // hash is marked sent right away.
                byte[] response = send(request.build(), "installed");
                DetectionResult result = DetectionResult.parseFrom(response);
                Collection<Long> sent = new HashSet<>(hashes);
                sent.removeAll(result.ids);
                Completable.fromAction(() -> api.insertSent(sent)).subscribeOn(api.scheduler).blockingAwait();
                // Copied into an ArrayList because the batch loop removes from its front.
                hashes = new ArrayList<>(result.ids);
            } catch (Exception e) {
                e.printStackTrace();
                hadError = true;
                hashes = null;
            }
            if (hadError || hashes == null) return;
            while (hashes.size() > 0 && !hadError) {
                // Takes up to ten hashes off the front; with 23 left, the batches are 10, 10 and
                // 3.
                final int batchSize = Math.min(10, hashes.size());
                List<Long> batch = new ArrayList<>(batchSize);
                for (int i = 0; i < batchSize; i++) {
                    batch.add(hashes.remove(0));
                }
                List<DetectedItem> items = Single.fromCallable(() -> api.filterHashes(batch)).subscribeOn(api.scheduler).blockingGet();
                NodeList.Builder result = NodeList.newBuilder();
                for (DetectedItem item : items) {
                    if (item != null) result.addItem(item);
                }
                boolean success = true;
                // If no hash in the batch has details, nothing is sent and the batch is still
                // marked sent below.
                if (result.getItemList().size() > 0)
                    try {
                        byte[] response = send(result.build(), "info");
                        // parsing fails on an invalid response
                        DetectionResult r = DetectionResult.parseFrom(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        success = false;
                    }
                // A failed batch is not marked sent, and the loop still moves on to the next
                // batch.
                if (success) {
                    Completable.fromAction(() -> api.insertSent(batch)).subscribeOn(api.scheduler).blockingAwait();
                }
            }
        }
    }

}
