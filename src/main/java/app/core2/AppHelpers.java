package app.core2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;
import com.google.protobuf.InvalidProtocolBufferException;

import app.cache.model.AppItem;
import app.context.AppContext;
import app.dialog.ListDialogHolder;
import app.resources.proto.StoredAccountStatus;

import com.appspot.swisscodemonkeys.apps.R;

/**
 * The app's static helpers (dialogs, icons, app rows, sync items, texts, hashes).
 */
public final class AppHelpers {

  /** Time of the last update ping that brought new ad settings ("scmpconf" or "scmset"). */
  public static volatile long configChangedAt;

  /** Extra parameters for the server links (about page, update ping); none by default. */
  public static Map<String, String> serverLinkParams() {
    // A new mutable map on every call, so a caller may add to it without affecting others.
    return new HashMap<String, String>();
  }

  /** Dismisses the dialog if there is one, ignoring a window that is already gone. */
  public static void dismissQuietly(DialogInterface dialog) {
    if (dialog == null) {
      return;
    }
    // dismiss can throw once the dialog's window is gone. That is logged and ignored.
    try {
      dialog.dismiss();
    } catch (RuntimeException e) {
      Utils.logDebug("dismiss", e);
    }
  }

  /** A dialog builder with the title and a list view as its content. */
  public static ListDialogHolder listDialog(Context context, String title) {
    return listDialog(context, title, 0);
  }

  public static ListDialogHolder listDialog(Context context, String title, int icon) {
    ListDialogHolder holder = new ListDialogHolder();
    holder.builder = new AlertDialog.Builder(context).setTitle(title);
    // 0 means no icon.
    if (icon != 0) {
      holder.builder.setIcon(icon);
    }
    // The list sits under a loading view that dialogs waiting for data show (MoreListsDialog).
    View content = View.inflate(context, R.layout.list_dialog, null);
    holder.list = (ListView) content.findViewById(R.id.list);
    holder.builder.setView(content);
    return holder;
  }

  /** A dialog builder with the title and the message. */
  public static AlertDialog.Builder messageDialog(Context context, String title, String message) {
    return new AlertDialog.Builder(context).setTitle(title).setMessage(message);
  }

  /**
   * Loads the app icon from the url; without a url, an installed package shows its own icon.
   */
  public static void loadAppIcon(ImageView view, String url, final String packageName, int placeholder) {
    // A null or empty url together with a package name loads the installed icon, keyed as
    // "package:" plus the name.
    if (TextUtils.isEmpty(url) && packageName != null) {
      ImageLoader.getInstance().load(view, "package:" + packageName, placeholder,
          new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
              Drawable icon = PackageUtil.getPackageManager2().getApplicationIcon(packageName);
              // Some drawables report -1 as their intrinsic size. The minimum of 1 keeps
              // createBitmap from throwing on a zero or negative size.
              Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
                  Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(bitmap);
              icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
              icon.draw(canvas);
              return bitmap;
            }
          });
    } else {
      // Also reached with no url and no package name; the loader then gets the url as it is.
      ImageLoader.getInstance().load(view, url, placeholder);
    }
  }

  /** Shares a link to the app page. */
  public static void shareAppLink(Activity activity, AppItem app) {
    String url = "https://www.market.example/app/" + app.packageName;
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.putExtra(Intent.EXTRA_SUBJECT, app.title);
    intent.putExtra(Intent.EXTRA_TEXT, app.title + "\n" + url);
    intent.setType("text/plain");
    startActivitySafely(activity, Intent.createChooser(intent, null));
  }

  public static void setTitle(Activity activity, String title) {
    activity.setTitle(title);
  }

  /** Starts the activity; a missing target is logged instead of crashing. */
  public static void startActivitySafely(Activity activity, Intent intent) {
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Utils.logWarning("No activity for " + intent, e);
    }
  }

  /** A text view with the string, e.g. the "no concerns" entry of a list. */
  public static View textView(Context context, int textId) {
    TextView view = new TextView(context);
    view.setText(textId);
    return view;
  }

  /** Date and time text. */
  public static String formatDateTime(Context context, long time) {
    return DateUtils.formatDateTime(context, time,
        DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
  }

  /** Count texts. */
  public static String countText(String count) {
    // Null gives an empty text rather than "null".
    return count == null ? "" : count;
  }

  public static String countText(int count) {
    // Grouped for the default locale; for example, 12345 becomes "12,345" in English.
    return NumberFormat.getInstance().format(count);
  }

  /**
   * Reads the columns the apps and recommendations tables share (0 to 9) into dst, or into a new
   * item. The row id is kept in category.
   */
  public static AppItem readAppRow(Cursor cursor, AppItem dst) {
    // Passing dst reuses an item. Only the fields read below are overwritten, and the others keep
    // their values.
    AppItem app = dst == null ? new AppItem() : dst;
    app.category = cursor.getInt(0);
    app.title = cursor.getString(1);
    app.packageName = cursor.getString(2);
    app.minVersion = cursor.getInt(3);
    app.installState = cursor.getInt(4);
    app.updateTime = cursor.getLong(5);
    app.iconUrl = cursor.getString(6);
    app.rank = cursor.getInt(7);
    // Column 8 is not read. appRowValues writes "daysmeas" as 0.
    app.apkSize = cursor.getInt(9);
    return app;
  }

  /** The shared columns of an app row, as readAppRow(Cursor, AppItem) reads them. */
  public static ContentValues appRowValues(AppItem app) {
    // No id is written; the row id belongs to the table and is not taken from category.
    ContentValues values = new ContentValues();
    values.put("title", app.title);
    values.put("package", app.packageName);
    values.put("version", app.minVersion);
    values.put("state", app.installState);
    values.put("time", app.updateTime);
    values.put("asset", app.iconUrl);
    values.put("ranksum", app.rank);
    values.put("daysmeas", 0);
    values.put("size", app.apkSize);
    return values;
  }

  /** Hash of a sync item; the same for equal items, whatever the order of their keys. */
  public static long syncItemHash(JSONObject item) {
    // Keys are walked in sorted order, so the hash does not depend on the order JSONObject gives
    // them, and overflow wraps. Example: {"a":1} gives 0*31+97 = 97, then 97*31+49 = 3056.
    long hash = 0;
    for (String key : keys(item)) {
      hash = hash * 31 + key.hashCode();
      hash = hash * 31 + valueHash(item.opt(key));
    }
    return hash;
  }

  private static long valueHash(Object value) {
    if (value instanceof JSONObject) {
      return syncItemHash((JSONObject) value);
    }
    if (value instanceof JSONArray) {
      JSONArray array = (JSONArray) value;
      // Starts at 1, so an empty array hashes to 1. Null, JSON null and an empty object all hash
      // to 0.
      long hash = 1;
      for (int i = 0; i < array.length(); i++) {
        hash = hash * 31 + valueHash(array.opt(i));
      }
      return hash;
    }
    // Other values hash by their text, so the number 1 and the string "1" hash alike.
    return value == null || value == JSONObject.NULL ? 0 : String.valueOf(value).hashCode();
  }

  /**
   * The TreeSet sorts the keys, giving a stable order for hashing and comparing.
   */
  private static TreeSet<String> keys(JSONObject item) {
    TreeSet<String> keys = new TreeSet<String>();
    for (Iterator<String> it = item.keys(); it.hasNext(); ) {
      keys.add(it.next());
    }
    return keys;
  }

  /** Deep equality of JSON values: objects by their keys, arrays by position, numbers by value. */
  public static boolean jsonEquals(Object a, Object b) {
    if (a == b) {
      return true;
    }
    if (a == null || b == null) {
      return false;
    }
    if (a instanceof JSONObject && b instanceof JSONObject) {
      JSONObject x = (JSONObject) a;
      JSONObject y = (JSONObject) b;
      // Key sets are compared first, so a key present on only one side fails even if its value
      // would read as null.
      if (!keys(x).equals(keys(y))) {
        return false;
      }
      for (String key : keys(x)) {
        if (!jsonEquals(x.opt(key), y.opt(key))) {
          return false;
        }
      }
      return true;
    }
    if (a instanceof JSONArray && b instanceof JSONArray) {
      JSONArray x = (JSONArray) a;
      JSONArray y = (JSONArray) b;
      if (x.length() != y.length()) {
        return false;
      }
      for (int i = 0; i < x.length(); i++) {
        if (!jsonEquals(x.opt(i), y.opt(i))) {
          return false;
        }
      }
      return true;
    }
    if (a instanceof Number && b instanceof Number) {
      // Whole numbers compare as long, so an Integer 1 equals a Long 1, and large longs are not
      // rounded through double.
      if ((a instanceof Integer || a instanceof Long) && (b instanceof Integer || b instanceof Long)) {
        return ((Number) a).longValue() == ((Number) b).longValue();
      }
      // Mixed or fractional numbers compare as double, so 1 and 1.0 are equal.
      return ((Number) a).doubleValue() == ((Number) b).doubleValue();
    }
    // Strings, booleans and JSONObject.NULL fall back to equals, so a number never equals its
    // text.
    return a.equals(b);
  }

  public static boolean isValidEmail(String email) {
    return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * The password hash the server expects: PBKDF2-HMAC-SHA1, 1000 rounds, 256 bits, over the
   * URL-safe Base64 of the password, salted with the e-mail address and a fixed suffix; URL-safe
   * Base64 without padding (as ChangePasswordActivity.hashPassword).
   */
  public static String passwordHash(String email, String password) {
    try {
      // A change to the algorithm, rounds, length, salt or flags gives a different hash than the
      // server expects. 256 bits are 32 bytes, which make 43 characters without padding.
      SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
      int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
      String encodedPassword = Base64.encodeToString(password.getBytes("UTF8"), flags);
      byte[] salt = (email + " on appbrain").getBytes("UTF8");
      return Base64.encodeToString(factory.generateSecret(
          new PBEKeySpec(encodedPassword.toCharArray(), salt, 1000, 256)).getEncoded(), flags);
    } catch (Exception e) {
      // A missing algorithm, an encoding failure and a null password all end here, wrapped
      // unchecked.
      throw new RuntimeException(e);
    }
  }

  /** MD5 digest (16 bytes), e.g. of a signing certificate. */
  public static byte[] hashBytes(byte[] data) {
    try {
      return MessageDigest.getInstance("MD5").digest(data);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /** A 64-bit hash of the string: the first 8 bytes of its MD5 digest. */
  public static long hashString(String s) {
    byte[] digest;
    try {
      digest = hashBytes(s.getBytes("UTF-8"));
    } catch (java.io.UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
    long hash = 0;
    // Big-endian: digest[0] becomes the top byte, and & 0xff stops negative bytes from
    // sign-extending. Example: bytes 01 02 … 08 give 0x0102030405060708.
    for (int i = 0; i < 8; i++) {
      hash = (hash << 8) | (digest[i] & 0xff);
    }
    return hash;
  }

  /** The account status the login keeps (prefs "login", key account_status), or null. */
  private static StoredAccountStatus storedAccountStatus() {
    String base64 = AppContext.get().getSharedPreferences("login", Context.MODE_PRIVATE)
        .getString("account_status", null);
    // No stored status and an unparsable one both read as none.
    if (base64 == null) {
      return null;
    }
    try {
      return StoredAccountStatus.parseFrom(Base64.decode(base64, Base64.DEFAULT));
    } catch (InvalidProtocolBufferException e) {
      return null;
    }
  }

  /** The e-mail addresses of the stored account that are still to verify. */
  public static List<String> emailsToVerify() {
    StoredAccountStatus status = storedAccountStatus();
    // Never null: with no status the result is an empty list.
    return status == null ? Collections.<String>emptyList() : status.getEmailsToVerifyList();
  }

  /** The stored account's extra (display name, username, avatar), or def when there is none. */
  public static ClientRequest.AccountStatusExtra accountExtra(ClientRequest.AccountStatusExtra def) {
    StoredAccountStatus status = storedAccountStatus();
    // The extra is serialized bytes inside the status and is parsed again on every call.
    if (status == null || !status.hasExtra()) {
      return def;
    }
    try {
      return ClientRequest.AccountStatusExtra.parseFrom(status.getExtra());
    } catch (InvalidProtocolBufferException e) {
      return def;
    }
  }

  /**
   * Fills the package fields of an apps row that the manifest gives: the installer (kept in
   * versionName, column "installer") and the target SDK (kept in versionCode, column "targetv").
   */
  public static void applyPackageInfo(Context context, AppItem app, ApplicationInfo info) {
    // Null when the installer is unknown. PackageManager throws for a package that is not
    // installed.
    app.versionName = context.getPackageManager().getInstallerPackageName(info.packageName);
    app.versionCode = info.targetSdkVersion;
  }

  /**
   * Fills an item from an app of the server (FetchApps, FetchRecommendations): the keys are the
   * column names of the app tables ("f" the flags, "lversion"/"vstr" the latest version).
   */
  public static void fillFromJson(AppItem app, String packageName, JSONObject json) {
    app.packageName = packageName;
    // Missing keys give "" for the title, null for the strings with a null fallback, and 0 for the
    // numbers.
    app.title = json.optString("title");
    app.iconUrl = json.optString("asset", null);
    app.minVersion = json.optInt("version");
    app.installState = json.optInt("state");
    app.updateTime = json.optLong("time");
    app.apkSize = json.optInt("size");
    app.flags = json.optInt("f");
    app.requiredSdkVersion = json.optInt("lversion");
    app.versionString = json.optString("vstr", null);
    app.description = json.optString("price", null);
    app.downloads = json.optInt("downloads");
    app.rating = json.optDouble("rating", 0);
    app.ratingsCount = json.optInt("rcount");
    // Defaults to -1, so a missing score is told apart from a score of 0.
    app.score = json.optInt("score", -1);
  }
}
