/*
 * Keeps stored clicks for 24 hours: deleteExpiredClicks passes the database a cutoff for older
 * rows, and loadClick returns a fresh click's parsed context message or null.
 */
package renvaren.tracking;

import com.appspot.swisscodemonkeys.libhotapps.tracking.db.RenvaRenDb;
import com.google.protobuf.InvalidProtocolBufferException;

import app.events.AppProto;

import app.installs.db.ClickInfoRow;

import java.util.concurrent.TimeUnit;

public class ClickCleaner {
  public static final long maxAgeMillis = TimeUnit.HOURS.toMillis(24);

  public void deleteExpiredClicks() {
    // The cutoff is now minus 24 hours; at 1,000,000,000 ms it is 913,600,000 ms.
    RenvaRenDb.Companion.getInstance().dao().deleteExpiredClicks(System.currentTimeMillis() - maxAgeMillis);
  }

  // Returns the stored click for the package unless it is older than maxAgeMillis
  ClickRecord loadClick(String pkg) {
    ClickInfoRow click = RenvaRenDb.Companion.getInstance().dao().getClick(pkg);
    ClickRecord record = null;
    // A click exactly 24 hours old still counts. Context data that cannot be parsed yields null
    // after the stack trace is printed.
    if (click != null && System.currentTimeMillis() - click.timestamp <= maxAgeMillis) {
      try {
        record = new ClickRecord(click.timestamp, click.packageName,
                AppProto.parseFrom(click.contextData));
      } catch (InvalidProtocolBufferException e) {
        e.printStackTrace();
      }
    }
    return record;
  }

  public static class ClickRecord {
    public final AppProto message;

    public ClickRecord(long timestamp, String packageName, AppProto message) {
      this.message = message;
    }
  }
}
