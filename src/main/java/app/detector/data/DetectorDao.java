/*
 * Reads and writes stored app scan data through a Room DAO that a provider hands out on every
 * call. Each operation fetches the DetectorQueries, casts it to ApkDataDao to reach its database
 * and adapters, and runs a query or a transaction that asserts it is off the main thread. The
 * single-thread executor and its RxJava scheduler give callers a place to run this work serially.
 * Rows hold gzipped blobs: saveApp compresses them on write, and queryApps returns the compressed
 * result for AppData and AppResultParser to expand.
 */
package app.detector.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.core2.ValueProvider;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.detector.proto.AppResult;
import app.proto.DetectedItem;
import app.proto.ManifestTree;

import scm.detector.db.DetectorDatabase;

public class DetectorDao {
    /**
     * Created lazily by getInstance, which is synchronized so that concurrent first calls build
     * only one instance.
     */
    public static DetectorDao instance;

    /**
     * Supplies thread names; each new worker started after an idle timeout takes the next number,
     * so names run DetectorDB_1, DetectorDB_2 and onward.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * With zero core threads and a maximum of one, tasks queue up and run one at a time on a
     * single worker that exits after two idle minutes. Once 100 tasks are waiting, the default
     * abort policy rejects further submissions with RejectedExecutionException.
     */
    public final ExecutorService executor = new ThreadPoolExecutor(0, 1,
            2L, TimeUnit.MINUTES, new LinkedBlockingQueue(100),
            runnable ->
                    new Thread(
                            runnable, new StringBuilder("DetectorDB_").append(threadCounter.getAndIncrement())
                            .toString())
    );

    /**
     * RxJava scheduler backed by the executor above, so work scheduled on it runs serially and
     * stays off the main thread that Room's assertNotMainThread rejects.
     */
    public final Scheduler scheduler = Schedulers.from(executor);

    /**
     * queryApps treats ALL as every row and any other value as installed rows only.
     */
    public enum AppFilter {
        ALL,
        INSTALLED
    }

    public static Iterable asIterable(List list) {
        return list;
    }

    public final ValueProvider<DetectorQueries> databaseProvider;

    public synchronized static DetectorDao getInstance() {
        if (instance == null) {
            // The database comes from DetectorDatabase's lazy delegate the first time get runs,
            // not when getInstance runs, and each get returns that database's dao.
            instance = new DetectorDao(new ValueProvider<DetectorQueries>() {
                @Override
                public DetectorQueries get() {
                    DetectorDatabase.Companion companion = DetectorDatabase.Companion;
                    kotlin.Lazy lazyDatabase = DetectorDatabase.instance$delegate;
                    DetectorDatabase.Companion companionAgain = DetectorDatabase.Companion;
                    return ((DetectorDatabase) lazyDatabase.getValue()).dao();
                }
            });
        }

        return instance;
    }

    /**
     * Calls the provider anew each time instead of caching, so every operation goes through the
     * lazy database lookup.
     */
    public final DetectorQueries getDatabase() {
        return this.databaseProvider.get();
    }


    public DetectedItem getAppInfo(long paramLong) {
        return getDatabase().loadAppInfo(paramLong);
    }

    /**
     * Throws on a null filter. The SELECT skips apkInfo, so every returned AppRow has null
     * apkInfoBytes and a still-gzipped appResult. A row with a NULL package or appResult makes
     * AppRow's constructor throw, which ends the scan.
     */
    public List<AppRow> queryApps(AppFilter paramAppFilter) {

        DetectorQueries queries = getDatabase();
        if (queries == null) {
            throw null;
        }
        if (paramAppFilter == null) {
            Objects.requireNonNull(paramAppFilter, "filter");
            throw null;
        }
        AppFilter all = AppFilter.ALL;
        ApkDataDao dao = (ApkDataDao) queries;
        ArrayList list;
        if (paramAppFilter == all) {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT hash,package,versionCode,isInstalled,appResult,uploadFlags FROM data", 0);
            // Room throws IllegalStateException here when this runs on the main thread, unless the
            // database allows main-thread queries.
            dao.database.assertNotMainThread();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package");
                int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
                int isInstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInstalled");
                int appResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appResult");
                int uploadFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadFlags");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long hash = cursor.getLong(hashIndex);
                    String packageName = cursor.getString(packageIndex);
                    int versionCode = cursor.getInt(versionCodeIndex);
                    boolean isInstalled = cursor.getInt(isInstalledIndex) != 0;
                    byte[] appResult = cursor.getBlob(appResultIndex);
                    int uploadFlags = cursor.getInt(uploadFlagsIndex);
                    list.add(new AppRow(hash, packageName, versionCode, isInstalled, null, appResult, uploadFlags));
                }
            } finally {
                // Closing the cursor and releasing the query in finally returns the pooled
                // RoomSQLiteQuery even when a row fails to convert.
                cursor.close();
                query.release();
            }
        } else {
            // Same mapping as the ALL branch; only the WHERE isInstalled = 1 clause differs, so
            // both branches must change together if columns are added.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT hash,package,versionCode,isInstalled,appResult,uploadFlags FROM data WHERE isInstalled = 1",
                    0);
            dao.database.assertNotMainThread();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            try {
                int hashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hash");
                int packageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package");
                int versionCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
                int isInstalledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isInstalled");
                int appResultIndex = CursorUtil.getColumnIndexOrThrow(cursor, "appResult");
                int uploadFlagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadFlags");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long hash = cursor.getLong(hashIndex);
                    String packageName = cursor.getString(packageIndex);
                    int versionCode = cursor.getInt(versionCodeIndex);
                    boolean isInstalled = cursor.getInt(isInstalledIndex) != 0;
                    byte[] appResult = cursor.getBlob(appResultIndex);
                    int uploadFlags = cursor.getInt(uploadFlagsIndex);
                    list.add(new AppRow(hash, packageName, versionCode, isInstalled, null, appResult, uploadFlags));
                }
            } finally {
                cursor.close();
                query.release();
            }
        }
        return list;
    }

    /**
     * Returns the hashes of rows whose uploadFlags share no bit with the mask and that have no
     * match in the sent table. The LEFT JOIN leaves sent.hash NULL only for unmatched rows, and
     * the IS NULL test keeps those. SQLite binds & tighter than ==, so with mask 1 a row with
     * flags 2 qualifies (2 & 1 = 0) and a row with flags 3 does not.
     */
    public List listUnsentHashes() {
        DetectorQueries queries = getDatabase();
        int uploadMask = queries.getUploadMask();
        ApkDataDao dao = (ApkDataDao) queries;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT data.hash FROM data LEFT JOIN sent ON data.hash = sent.hash WHERE data.uploadFlags & ? == 0 AND sent.hash is null",
                1);
        query.bindLong(1, uploadMask);
        dao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL hash column becomes a null element instead of being skipped.
                list.add(cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Delegates to DetectorQueries.deleteByPackages, which handles each package in its own
     * transaction.
     */
    public void deleteApps(Collection<String> paramCollection) {
        getDatabase().deleteByPackages(paramCollection);
    }

    /**
     * Counts the same rows that listUnsentHashes returns, using the same mask and join; the two
     * agree only while their WHERE clauses match.
     */
    public Long countUnsent() {
        DetectorQueries queries = getDatabase();
        int uploadMask = queries.getUploadMask();
        ApkDataDao dao = (ApkDataDao) queries;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(data.hash) FROM data LEFT JOIN sent ON data.hash = sent.hash WHERE data.uploadFlags & ? == 0 AND sent.hash is null",
                1);
        query.bindLong(1, uploadMask);
        dao.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        long count;
        try {
            // COUNT yields one row even for an empty table; the 0 fallback covers a cursor with no
            // rows.
            count = cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
        return count;
    }

    /**
     * Each element must be a Number, and its long value becomes a SentHash. All inserts run in one
     * transaction, so if the adapter throws, endTransaction rolls back every row of the batch.
     */
    public void insertSent(Collection paramCollection) {

        DetectorQueries queries = getDatabase();
        if (queries != null) {

            if (paramCollection == null) {
                Objects.requireNonNull(paramCollection, "notRequestedHashes");
                throw null;
            }

            ArrayList sentHashes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paramCollection, 10));
            Iterator iterator = paramCollection.iterator();

            while (iterator.hasNext()) {

                long hash = ((Number) iterator.next()).longValue();

                sentHashes.add(new SentHash(hash));
            }

            ApkDataDao dao = (ApkDataDao) queries;
            dao.database.assertNotMainThread();
            dao.database.beginTransaction();

            try {
                dao.sentAdapter.insert(sentHashes);
                dao.database.setTransactionSuccessful();

            } finally {
                dao.database.endTransaction();
            }
        } else {
            throw null;
        }

    }

    /**
     * Looks up app info for each hash lazily through the Sequence and keeps the input order.
     * Hashes with no stored row or no apkInfo blob are dropped. For hashes [5, 7, 9] with only 7
     * stored, the result is a one-element list holding the info for 7.
     */
    public List filterHashes(List hashes) {

        DetectorQueries db = getDatabase();

        if (db == null) {
            throw null;

        } else if (hashes == null) {
            Objects.requireNonNull(hashes, "hashes");
            throw null;

        } else {
            Sequence hashSequence = CollectionsKt.asSequence(hashes);

            // Each mapped element runs its own query through loadAppInfo, so n hashes cost n
            // database round trips.
            AppInfoProtoReference getAppInfoProto = new AppInfoProtoReference(db);

            Sequence mapped = SequencesKt.map(hashSequence, getAppInfoProto);

            Sequence filtered = SequencesKt.filterNotNull(mapped);
            ArrayList collected = new ArrayList<>();
            List result = collected;
            for (Iterator iterator = filtered.iterator(); iterator.hasNext();) {
                Object item = iterator.next();
                collected.add(item);
            }

            // Results of size 0 or 1 come back as immutable lists and larger ones as the mutable
            // ArrayList, so callers must not add to the result.
            int size = collected.size();
            if (size != 0) {
                if (size == 1) {
                    result = Collections.singletonList(collected.get(0));
                    Intrinsics.checkExpressionValueIsNotNull(result, "java.util.Collections.singletonList(element)");
                }
            } else {
                result = CollectionsKt.emptyList();
            }

            return result;
        }
    }

    /**
     * Gzips the serialized apk info and the serialized result separately, then inserts one AppRow
     * keyed by info.hash, with the package and version taken from info's apk. Any checked
     * exception, such as an IOException from compression, escapes undeclared through sneakyThrow.
     */
    public void saveApp(DetectedItem info, byte[] serializedApkInfo, AppResult appResult, boolean isInstalled, int uploadFlags) {
        try {
            DetectorQueries queries = getDatabase();
            if (queries == null) {
                throw null;
            }
            if (info == null) {
                Objects.requireNonNull(info, "appInfo");
                throw null;
            }
            if (serializedApkInfo == null) {
                Objects.requireNonNull(serializedApkInfo, "serializedApkInfo");
                throw null;
            }
            if (appResult == null) {
                Objects.requireNonNull(appResult, "appResult");
                throw null;
            }

            long hash = info.hash;
            ManifestTree apk = info.getApk();

            Intrinsics.checkExpressionValueIsNotNull(apk, "appInfo.apk");
            String packageName = apk.packageName;

            Intrinsics.checkExpressionValueIsNotNull(packageName, "appInfo.apk.packageName");
            ManifestTree apkAgain = info.getApk();

            Intrinsics.checkExpressionValueIsNotNull(apkAgain, "appInfo.apk");
            int versionCode = apkAgain.versionCode;

            ByteArrayOutputStream apkInfoBos = new ByteArrayOutputStream();
            GZIPOutputStream apkInfoGzip = new GZIPOutputStream(apkInfoBos);

            try {

                apkInfoGzip.write(serializedApkInfo);

            } catch (Throwable e) {

                try {

                    throw e;

                } finally {

                    CloseableKt.closeFinally(apkInfoGzip, e);
                }
            }

            // The gzip stream must be closed before toByteArray, because closing writes the final
            // deflate block and the trailer; reading earlier yields a truncated archive.
            CloseableKt.closeFinally((Closeable) apkInfoGzip, (Throwable) null);
            byte[] apkInfoBytes = apkInfoBos.toByteArray();

            Intrinsics.checkExpressionValueIsNotNull(apkInfoBytes, "bos.toByteArray()");

            byte[] resultBytes = appResult.toByteArray();
            Intrinsics.checkExpressionValueIsNotNull(resultBytes, "appResult.toByteArray()");

            ByteArrayOutputStream resultBos = new ByteArrayOutputStream();

            GZIPOutputStream resultGzip = new GZIPOutputStream(resultBos);

            try {

                resultGzip.write(resultBytes);

            } catch (Throwable e) {

                try {

                    throw e;

                } finally {

                    CloseableKt.closeFinally(resultGzip, e);
                }
            }

            CloseableKt.closeFinally((Closeable) resultGzip, (Throwable) null);
            byte[] appResultBytes = resultBos.toByteArray();

            Intrinsics.checkExpressionValueIsNotNull(appResultBytes, "bos.toByteArray()");

            AppRow app = new AppRow(hash, packageName, versionCode, isInstalled, apkInfoBytes, appResultBytes, uploadFlags);

            ApkDataDao dao = (ApkDataDao) queries;

            dao.database.assertNotMainThread();

            // The insert commits only when setTransactionSuccessful runs; if the insert throws,
            // endTransaction in finally rolls it back.
            dao.database.beginTransaction();

            try {

                dao.dataAdapter.insert(app);
                dao.database.setTransactionSuccessful();

            } finally {

                dao.database.endTransaction();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public DetectorDao(ValueProvider<DetectorQueries> databaseProvider) {
        this.databaseProvider = databaseProvider;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(x) and the
        // compiler sees that the branch ends; the cast to T is erased, so the original throwable
        // propagates unchanged.
        throw (T) thrown;
    }
}
