/*
 * Reads the recommendations table. getRecommendedApps returns a cursor over the shared column list
 * in a chosen sort order, and readApp fills an AppItem from a row of that cursor, starting from
 * AppHelpers.readAppRow.
 */
package app.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.core2.AppHelpers;

import app.cache.model.AppItem;

public class AppTable {

  /**
   * readApp reads by position, so rating at 12, rcount at 13 and score at 14 depend on this order.
   */
  public static final String[] columns = {
      "_id", "title", "package", "version", "state", "time", "asset", "ranksum",
      "daysmeas", "size", "price", "downloads", "rating", "rcount", "score"};

  public static final String[] sortOrders =
      new String[]{"ranksum ASC", "lower(title) ASC", "lower(title) DESC"};

  public SQLiteDatabase db;

  /**
   * Creates an app table wrapping a database.
   *
   * @param db the database
   */
  public AppTable(SQLiteDatabase db) {
    this.db = db;
  }

  /** The recommendations not hidden (state 3), in the order sortOrders[sort]. */
  public Cursor getRecommendedApps(int sort) {
    // sort must be 0, 1 or 2; any other value throws ArrayIndexOutOfBoundsException.
    return db.query("recommendations", columns, "state <> ?", new String[] {"3"}, null, null,
        sortOrders[sort]);
  }

  public static AppItem readApp(Cursor cursor, AppItem app) {
    app = AppHelpers.readAppRow(cursor, app);
    app.score = cursor.getInt(14);
    app.rating = cursor.getDouble(12);
    app.ratingsCount = cursor.getInt(13);
    app.description = cursor.getString(10);
    app.sizeText = cursor.getString(11);
    return app;
  }
}
