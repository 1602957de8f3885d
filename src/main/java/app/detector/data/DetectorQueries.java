/*
 * Base for the Room DAO: each method casts this to the ApkDataDao subclass to reach its database
 * and statements. loadAppInfo rebuilds an app info message from a stored gzipped apk blob, and
 * deleteByPackages runs a shared statement once per package. getUploadMask reads the bitmask that
 * the unsent queries in DetectorDao test.
 */
package app.detector.data;

import android.database.Cursor;
import android.preference.PreferenceManager;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.util.Collection;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

import kotlin.io.CloseableKt;

import app.proto.DetectedItem;
import app.proto.ManifestTree;

public abstract class DetectorQueries {

	// Loads the gzipped apk info stored for the hash and wraps it in an app info message.
	public final DetectedItem loadAppInfo(long paramLong) {
		try {
			ApkDataDao dao = (ApkDataDao) this;

			RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT apkInfo FROM data WHERE hash = ?",
					1);
			query.bindLong(1, paramLong);

			dao.database.assertNotMainThread();
			RoomDatabase database = dao.database;
			DetectedItem info = null;
			Cursor cursor = DBUtil.query(database, query, false, null);
			byte[] apkInfoBytes;
			try {
				// No row, or a NULL apkInfo blob, leaves apkInfoBytes null and makes the method
				// return null, which filterHashes relies on to drop the hash.
				if (cursor.moveToFirst()) {
					apkInfoBytes = cursor.getBlob(0);
				} else {
					apkInfoBytes = null;
				}
			} finally {
				cursor.close();
				query.release();
			}

			if (apkInfoBytes != null) {
				DetectedItem.Builder builder = DetectedItem.newBuilder();
				BufferedInputStream stream = new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(apkInfoBytes)));
				ManifestTree apk;
				try {
					apk = ManifestTree.parseFrom(stream);
				} catch (Throwable e) {
					try {
						throw e;
					} finally {
						CloseableKt.closeFinally(stream, e);
					}
				}
				CloseableKt.closeFinally((Closeable) stream, (Throwable) null);
				builder.setApk(apk);
				DetectedItem built = builder.build();
				// The builder is given only the apk, so the hash is written straight onto the
				// built message, together with bit 0 of bitField0_.
				built.bitField0_ = 1 | built.bitField0_;
				built.hash = paramLong;
				info = built;
			}

			return info;
		} catch (Throwable thrown) {
			// Checked exceptions from gunzipping or parsing escape undeclared, so callers see the
			// IOException itself and not a wrapper.
			throw sneakyThrow(thrown);
		}
	}


	public void deleteByPackages(Collection<String> packageName) {
		if (packageName == null) {
			Objects.requireNonNull(packageName, "packageName");
			throw null;
		}

		// Each package runs the statement in its own transaction, so a failure partway leaves
		// earlier packages committed; an empty collection does nothing.
		for (String value : packageName) {

			ApkDataDao _this = (ApkDataDao) this;
			_this.database.assertNotMainThread();

			SupportSQLiteStatement stmt = _this.markUninstalledStatement.acquire();

			if (value == null) {
				stmt.bindNull(1);

			} else {

				stmt.bindString(1, value);
			}

			_this.database.beginTransaction();

			try {

				stmt.executeUpdateDelete();
				_this.database.setTransactionSuccessful();

			} catch (Throwable e) {

				// On failure the transaction ends without being marked successful, which rolls it
				// back, and the statement goes back to the shared pool before the exception
				// propagates.
				_this.database.endTransaction();
				_this.markUninstalledStatement.release(stmt);
				throw e;
			}

			_this.database.endTransaction();
			SharedSQLiteStatement statement = _this.markUninstalledStatement;
			if (stmt != null) {
				statement.release(stmt);
			}
		}
	}


	public final int getUploadMask() {
		String uploadMaskStr;

		uploadMaskStr = PreferenceManager.getDefaultSharedPreferences(
				app.context.AppContext.get())
				.getString("uploadmask", "1");

		if (uploadMaskStr != null) {

			// A missing preference gives mask 1 through the "1" default, and a non-numeric stored
			// value throws NumberFormatException here.
			return Integer.parseInt(uploadMaskStr);

		} else {
			Objects.requireNonNull(uploadMaskStr);
			throw null;
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
