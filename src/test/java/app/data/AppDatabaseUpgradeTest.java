/*
 * Checks that an apps database left at schema version 6, with only its first apps table, is
 * brought up to version 28 when the sync manager first opens it.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseUpgradeTest {
  /** An apps database from an early version, before the recommendations table: it opens upgraded. */
  @Test
  public void earlyDatabaseOpensUpgraded() {
    Context context = RuntimeEnvironment.getApplication();
    // The file is built by hand at the path the sync manager opens, so that it finds an older
    // schema rather than a new file.
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("apps.db"), null);
    old.execSQL("create table apps (_id integer primary key autoincrement, title text not null, package text null,"
        + " version integer not null, state integer not null, time long not null, asset text null,"
        + " ranksum integer not null, daysmeas integer not null)");
    old.setVersion(6);
    old.close();

    // Cleared so that getInstance builds a new manager, which opens the file written above.
    AppSyncManager.instance = null;
    SQLiteDatabase db = AppSyncManager.getInstance(context).dbHelper.database;
    assertEquals(28, db.getVersion());
    // The query compiles only if the upgrade added the block column and the recommendations table;
    // both tables are empty, so it returns zero rows.
    try (Cursor scores = db.rawQuery("select block from apps union all select score from recommendations", null)) {
      assertEquals(0, scores.getCount());
    }
  }
}
