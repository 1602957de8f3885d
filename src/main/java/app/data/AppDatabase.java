/*
 * Defines the SQLite schema for the app data: an apps table keyed by package and a recommendations
 * table. A new file gets both tables whole from onCreate, while onUpgrade brings an older file
 * forward column by column. AppDatabase owns the open helper, registered under the file name
 * apps.db at schema version 28. It also holds the open database and two DAO fields for callers to
 * share. deleteDatabase removes the file, so the helper's onCreate runs on the next open.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class AppDatabase {

	public static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		public void onCreate(SQLiteDatabase db) {
			// A fresh file gets every column at once, so each column added here also needs an
			// upgrade step in onUpgrade, and each column an upgrade step adds must appear here.
			db.execSQL("create table apps "
					+ "(_id integer primary key autoincrement, "
					+ "title text not null, package text null,"
					+ " version integer not null, state integer not null,"
					+ " time long not null, asset text null,"
					+ " ranksum integer not null, daysmeas integer not null, size integer default 0, "
					+ "vlatest integer default 0, vlateststr text null, vskip integer default 0, "
					+ "first long default 0, flags long default 0, installer text null, targetv integer default 0, block integer null"
					+ " );");
			db.execSQL("create table recommendations "
					+ "(_id integer primary key autoincrement, "
					+ "title text not null, package text null,"
					+ " version integer not null, state integer not null,"
					+ " time long not null, asset text null,"
					+ " ranksum integer not null, daysmeas integer not null, size integer default 0, "
					+ "price text null, downloads text null,"
					+ "rating double default 0,rcount integer default 0, score integer null"
					+ " );");
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The steps are separate ifs, not else-ifs, so an old file runs every step from its
			// version on. For example, version 21 skips size, vlatest, vlateststr, vskip and
			// first, then adds flags, installer, targetv, block and score.
			if (oldVersion != newVersion) {
				if (oldVersion <= 6) {
					db.execSQL("alter table apps add column size"
							+ " integer default 0");
				}
				if (oldVersion <= 19) {
					db.execSQL("alter table apps add column vlatest"
							+ " integer default 0");
					db.execSQL("alter table apps add column vlateststr text null");
					db.execSQL("alter table apps add column vskip"
							+ " integer default 0");
				}
				if (oldVersion <= 20) {
					db.execSQL("alter table apps add column first"
							+ " long default 0");
				}
				if (oldVersion < 22) {
					db.execSQL("alter table apps add column flags"
							+ " long default 0");
				}
				if (oldVersion < 23) {
					db.execSQL("alter table apps add column installer"
							+ " text null");
					db.execSQL("alter table apps add column targetv"
							+ " int default 0");
				}
				// This must run before the block-and-score step below, which alters
				// recommendations. This form lacks score, which that step then adds for files
				// below version 28.
				db.execSQL("create table if not exists recommendations (_id integer primary key autoincrement, title text not null, package text null, version integer not null, state integer not null, time long not null, asset text null, ranksum integer not null, daysmeas integer not null, size integer default 0, price text null, downloads text null,rating double default 0,rcount integer default 0 );");
				db.execSQL("drop table if exists icons");
				
				if(oldVersion <28) {
					db.execSQL("alter table apps add column block integer null");
					db.execSQL("alter table recommendations add column score integer null");
				}
			}
		}
	}
	
	public final DatabaseHelper openHelper;
	public SQLiteDatabase database;
	public AppsDao appDao;
	public AppTable recommendationDao;

	public AppDatabase(Context context) {
		// Version 28 is the highest step onUpgrade knows, so raising it needs a matching step
		// there.
		this.openHelper = new DatabaseHelper(context, "apps.db", null, 28);
	}

	/** Closes the database and deletes its file; the next start creates it afresh. */
	public void deleteDatabase() {
		// The path is read before the helper closes, so database must already be set.
		File file = new File(database.getPath());
		openHelper.close();
		SQLiteDatabase.deleteDatabase(file);
	}
}
