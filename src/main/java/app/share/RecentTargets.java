/*
 * Ranks share targets and remembers which packages were chosen recently. Each ScoredTarget adds a
 * fixed per-package boost to a caller's base score, and compareScored orders targets by that score
 * and then by label. loadRecent reads the recent package list once from the private file
 * "shareactivity_picker" and keeps it in memory; the click listener appends to that same list and
 * writes it back.
 */
package app.share;

import chooser.ShareActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class RecentTargets {

  public final ShareActivity activity;
  /**
   * Null until loadRecent first runs; after that, every call returns this same list, so changes
   * callers make to it show up in later calls.
   */
  public List<String> recentPackages;

  public RecentTargets(ShareActivity activity) {
    this.activity = activity;
  }

  public static class ScoredTarget {
    public final ShareTarget target;
    public float score = 0;

    public ScoredTarget(ShareTarget target, int defaultScore) {
      this.target = target;
      Integer boost = PACKAGE_BOOSTS.get(target.getPackageName());
      // A boost of n adds n/100; for example, base 2 with "com.whatsapp" (18) gives 2.18. Every
      // boost here is under 100, so a boost orders targets within one base score but never lifts
      // one above a higher base.
      score = boost == null ? defaultScore : defaultScore + boost / 100f;
    }
  }

  public static final Map<String, Integer> PACKAGE_BOOSTS = new HashMap<String, Integer>();

  static {
    // Map from known packages to a boost factor between 0.0 and 1.0
    // (package, score)
    PACKAGE_BOOSTS.put("com.whatsapp", 18);
    PACKAGE_BOOSTS.put("com.facebook.katana", 9);
    PACKAGE_BOOSTS.put("com.instagram.android", 7);
    PACKAGE_BOOSTS.put("com.google.android.talk", 3);
    PACKAGE_BOOSTS.put("com.facebook.orca", 2);
    PACKAGE_BOOSTS.put("com.android.email", 2);
    PACKAGE_BOOSTS.put("com.android.mms", 1);
    PACKAGE_BOOSTS.put("com.android.bluetooth", 1);
    PACKAGE_BOOSTS.put("com.google.android.gm", 1);
    PACKAGE_BOOSTS.put("kik.android", 1);
    PACKAGE_BOOSTS.put("com.google.android.apps.photos", 1);
    PACKAGE_BOOSTS.put("com.twitter.android", 1);
    PACKAGE_BOOSTS.put("com.google.android.youtube", 1);
    PACKAGE_BOOSTS.put("com.google.android.apps.uploader", 1);
    PACKAGE_BOOSTS.put("com.motorola.blur.conversations", 1);
    PACKAGE_BOOSTS.put("com.htc.android.mail", 1);
    PACKAGE_BOOSTS.put("com.htc.socialnetwork.facebook", 1);
    PACKAGE_BOOSTS.put("com.motorola.messaging", 1);
    PACKAGE_BOOSTS.put("com.jb.gosms", 1);
    PACKAGE_BOOSTS.put("com.sonyericsson.conversations", 1);
    PACKAGE_BOOSTS.put("com.handcent.nextsms", 1);
    PACKAGE_BOOSTS.put("org.telegram.messenger", 1);
    PACKAGE_BOOSTS.put("com.google.android.apps.docs", 3);
  }

  public int compareScored(ScoredTarget lhs, ScoredTarget rhs) {
    float diff = lhs.score - rhs.score;
    if (diff != 0) {
      // Higher scores sort first: 2.18 against 2.09 gives -1 and puts lhs ahead. Equal scores fall
      // back to ascending label order.
      return (diff > 0) ? -1 : 1;
    }
    return lhs.target.getLabel(activity).compareTo(rhs.target.getLabel(activity));
  }

  public final List<String> loadRecent() {
    if (recentPackages != null) {
      return recentPackages;
    }
    try {
      FileInputStream fis = activity.openFileInput("shareactivity_picker");
      ByteArrayOutputStream bos = new ByteArrayOutputStream();

      byte[] buf = new byte[1024];
      int len;
      while ((len = fis.read(buf)) != -1) {
        bos.write(buf, 0, len);
      }

      // The file holds a JSON array of package name strings.
      JSONArray array = new JSONArray(new String(bos.toByteArray()));
      ArrayList<String> history = new ArrayList<String>(array.length());
      for (int i = 0; i < array.length(); i++) {
        history.add(array.getString(i));
      }
      recentPackages = history;
      return history;
    } catch (FileNotFoundException ignored) {
    } catch (IOException ignored) {
    } catch (JSONException ignored) {
    }
    // A missing file, read error or bad JSON yields an empty list, and that list is cached too, so
    // the file is not read again.
    recentPackages = new ArrayList<String>();
    return recentPackages;
  }
}
