package app.detector.data;

import android.database.Cursor;
import android.preference.PreferenceManager;

import d.v.g_2;
import d.v.i_2;
import d.v.k_2;
import d.x.a.f.f_2;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.util.Collection;
import java.util.zip.GZIPInputStream;

import app.proto.DetectedItem;
import app.proto.ManifestTree;

public abstract class DetectorQueries {

	// Loads the gzipped apk info stored for the hash and wraps it in an app info message.
	public final DetectedItem loadAppInfo(long paramLong) {
		try {
			ApkDataDao dao = (ApkDataDao) this;

			i_2 query = i_2.a("SELECT apkInfo FROM data WHERE hash = ?",
					1);
			query.bindLong(1, paramLong);

			dao.database.b();
			g_2 database = dao.database;
			DetectedItem info = null;
			Cursor cursor = d.v.m.b.a(database, query, false, null);
			byte[] apkInfoBytes;
			try {
				if (cursor.moveToFirst()) {
					apkInfoBytes = cursor.getBlob(0);
				} else {
					apkInfoBytes = null;
				}
			} finally {
				cursor.close();
				query.d();
			}

			if (apkInfoBytes != null) {
				i.f.e.m_2.b builder = DetectedItem.newBuilder();
				BufferedInputStream stream = new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(apkInfoBytes)));
				ManifestTree apk;
				try {
					apk = i.f.e.m_2.a(ManifestTree.DEFAULT_INSTANCE, stream);
				} catch (Throwable e) {
					try {
						throw e;
					} finally {
						i.f.b.b.j.g_2.a(stream, e);
					}
				}
				i.f.b.b.j.g_2.a((Closeable) stream, (Throwable) null);
				builder.h();
				DetectedItem.setApk((DetectedItem) builder.e, apk);
				builder.h();
				DetectedItem built = (DetectedItem) builder.e;
				// Sets the presence bit for hash before the hash itself, so the built message
				// reports the hash as set.
				built.bitField0_ = 1 | built.bitField0_;
				built.hash = paramLong;
				info = (DetectedItem) builder.f();
			}

			return info;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}


	/**
	 * Runs the markUninstalled statement once per package, each in its own transaction; a failure
	 * stops the loop with earlier packages already committed.
	 */
	public void deleteByPackages(Collection<String> packageName) {
		if (packageName == null) {
			m.m.b.g_2.a("packageName");
			throw null;
		}

		for (String value : packageName) {

			ApkDataDao _this = (ApkDataDao) this;
			_this.database.b();

			f_2 stmt = _this.markUninstalledStatement.a();

			// A null element binds SQL NULL, which matches no row in an equality test.
			if (value == null) {
				stmt.d.bindNull(1);

			} else {

				stmt.d.bindString(1, value);
			}

			_this.database.c();

			try {

				stmt.b();
				_this.database.h();

			} catch (Throwable e) {

				_this.database.e();
				// The statement is returned before rethrowing so it is not left checked out.
				_this.markUninstalledStatement.a(stmt);
				throw e;
			}

			_this.database.e();
			k_2 statement = _this.markUninstalledStatement;
			if (stmt == statement.c) {
				statement.a.set(false);
			}
		}
	}


	/**
	 * Reads the mask stored as a string with default "1"; a non-numeric value throws
	 * NumberFormatException.
	 */
	public final int getUploadMask() {
		String uploadMaskStr;

		uploadMaskStr = PreferenceManager.getDefaultSharedPreferences(
				d.s.b.b_2.a())
				.getString("uploadmask", "1");

		if (uploadMaskStr != null) {

			return Integer.parseInt(uploadMaskStr);

		} else {
			m.m.b.g_2.a();
			throw null;
		}
	}

	// Rethrows a checked exception without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
