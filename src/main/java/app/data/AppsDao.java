/*
 * Reads and writes rows of the apps table as AppItem objects. toContentValues and fromCursor
 * convert between an item and a row, with AppHelpers handling the leading columns and the later
 * columns handled here. The query methods return open cursors that the caller must close, while
 * the lookups close their own. Rows are addressed by _id for update and delete, and by package for
 * lookups and block settings.
 */
package app.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.BlockType;

import app.core2.AppHelpers;

import app.cache.model.AppItem;

import java.util.HashMap;
import java.util.Map;

public class AppsDao {

	/**
	 * fromCursor reads columns 10 to 16 by position, so this order must not change unless those
	 * indices change with it.
	 */
	public static final String[] APP_COLUMNS = new String[] { "_id", "title",
			"package", "version", "state", "time", "asset", "ranksum",
			"daysmeas", "size", "vlatest", "vlateststr", "vskip", "first",
			"flags", "installer", "targetv", "block" };
	/**
	 * ORDER BY clauses, chosen by index. The last one puts rows with flag bit 4 first, then rows
	 * where bit 64 is clear and the low two bits are 0 or 2. For example, flags 2 ranks above
	 * flags 1 within the same bit-4 group.
	 */
	public static final String[] SORT_ORDERS = new String[] {
			"lower(title) ASC",
			"lower(title) DESC",
			"time ASC",
			"time DESC",
			"size ASC",
			"size DESC",
			"(flags & 4) desc, ((flags & 64 )= 0 and ((flags & 3) = 0 or (flags & 3) = 2)) desc" };

	public final SQLiteDatabase database;

	public final ContentValues toContentValues(AppItem app) {
		ContentValues values = AppHelpers.appRowValues(app);
		values.put("vlatest", app.requiredSdkVersion);
		values.put("vlateststr", app.versionString);
		values.put("vskip", app.maxVersion);
		values.put("first", app.firstInstallTime);
		values.put("flags", (long) app.flags);
		values.put("installer", app.versionName);
		values.put("targetv", app.versionCode);
		return values;
	}

	public AppsDao(SQLiteDatabase database) {
		this.database = database;
	}

	public Map<String, BlockType> getBlockedApps() {
		// Only rows with a positive block value are read. A later row with the same package
		// overwrites an earlier one in the map, and no matching rows give an empty map.
		Cursor cur = this.database.query("apps", new String[] { "package",
				"block" }, "block>0", null, null, null, null);
		Map<String, BlockType> blockMap = new HashMap<String, BlockType>();
		if (cur.getCount() > 0) {
			if (cur.moveToFirst()) {
				do {
						String pkg = cur.getString(0);
						BlockType block = BlockType.forNumber(cur.getInt(1));
						blockMap.put(pkg, block);
				} while (cur.moveToNext());

			}
		}
		cur.close();
		return blockMap;
	}
	
	public void saveBlockType(String packageName,
			BlockType type) {
		// Copies the whole existing row, so the update rewrites it unchanged except for block.
		Cursor cursor = this.database.query("apps", APP_COLUMNS, "package=?",
				new String[] { packageName }, null, null, null);
		ContentValues existingValues = null;
		try {
			if (cursor.getCount() > 0 && cursor.moveToFirst()) {
				existingValues = new ContentValues();
				DatabaseUtils.cursorRowToContentValues(cursor, existingValues);
			}
		} finally {
			cursor.close();
		}

		if (existingValues == null) {
			// When no row exists for the package, the insert carries only package and block.
			ContentValues values = new ContentValues();
			values.put("package", packageName);
			values.put("block", type.value);
			this.database.insert("apps", null, values);
		} else {
			existingValues.put("package", packageName);
			existingValues.put("block", type.value);
			this.database.update("apps", existingValues, "package=?",
					new String[] { packageName });
		}
	}

	public boolean deleteApp(AppItem app) {
		// Returns true when at least one row with _id equal to app.category was deleted.
		return this.database.delete("apps", "_id=?", new String[] { Integer
				.toString(app.category) }) > 0;
	}

	public void updateApp(AppItem app) {
		this.database.update("apps", toContentValues(app), "_id=?",
				new String[] { Integer.toString(app.category) });
	}

	public AppItem findByPackage(String packageName) {
		Cursor cur = this.database.query("apps", APP_COLUMNS, "package=?",
				new String[] { packageName }, null, null, null);
		if (cur.getCount() > 0 && cur.moveToFirst()) {
			AppItem app = fromCursor(cur, null);
			cur.close();
			return app;
		}
		cur.close();
		return null;
	}

	public Cursor queryAllByTitle() {
		return this.database.query("apps", APP_COLUMNS, null, null, null,
				null, "title DESC");
	}

	public Cursor queryAll() {
		return this.database.query("apps", APP_COLUMNS, null, null, null,
				null, null);
	}

	public Cursor queryActive(boolean upgrades) {
		// With upgrades set, a row with version 5, vlatest 7 and vskip 6 also qualifies; with
		// vskip 7 or -1 it does not.
		String where = "state <> 0 "
				+ (upgrades ? " OR (vlatest > version AND vlatest > vskip AND vskip <> -1)"
						: "");
		return this.database.query(
				"apps",
				APP_COLUMNS,
				where,
				null,
				null,
				null,
				"state ASC");
	}

	public static AppItem fromCursor(Cursor c, AppItem dst) {
		AppItem app = AppHelpers.readAppRow(c, dst);
		app.requiredSdkVersion = c.getInt(10);
		app.versionString = c.getString(11);
		app.maxVersion = c.getInt(12);
		app.firstInstallTime = c.getLong(13);
		app.flags = (int)c.getLong(14);
		app.versionName = c.getString(15);
		app.versionCode = c.getInt(16);
		return app;
	}

	public long insertApp(AppItem app) {
		ContentValues values = toContentValues(app);
		return this.database.insert("apps", null, values);
	}

}
