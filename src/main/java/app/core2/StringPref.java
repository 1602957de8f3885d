/*
 * Timed preference holding a string: reads it from a PrefStore with the given default and writes
 * it through an editor under the same key.
 */
package app.core2;

import android.content.SharedPreferences;

public abstract class StringPref extends TimedPref<String> {

  public final String key;
  public final String defaultValue;

  public StringPref(String defaultValue, String key, long maxAgeMillis) {
    super(key, maxAgeMillis);
    this.defaultValue = defaultValue;
    this.key = key;
  }

  @Override
  public String read(PrefStore preferences) {
    return preferences.getString(key, defaultValue);
  }

  @Override
  public void write(SharedPreferences.Editor editor, String value) {
    editor.putString(key, (String) value);
  }
}
