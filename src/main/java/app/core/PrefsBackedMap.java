/*
 * Implements Map<String, V> over an in-memory HashMap that is filled lazily from a single
 * preference string. Every overridden Map method first calls ensureLoaded. put, putAll, remove and
 * clear then call saveToPrefs, which rewrites all entries. Each entry is stored as one line: the
 * key, a space, then the Base64 of the message bytes.
 */
package app.core;

import android.util.Base64;

import base.prefs.PrefsUtil;
import lib.data.proto.MessageParser;
import lib.data.proto.SerializableMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A map of messages which is backed by a preference string.
 *
 * @param <V>
 *         The type of entries stored in the map.
 */
public class PrefsBackedMap<V extends SerializableMessage> implements Map<String, V> {
  public final String prefKey;
  public final MessageParser<V> serializer;
  public Map<String, V> entries;

  public PrefsBackedMap(String prefKey, MessageParser<V> serializer) {
    this.prefKey = prefKey;
    this.serializer = serializer;
  }

  /**
   * Load up the values from preferences unless it is already loaded
   */
  public final void ensureLoaded() {
    // Loading happens only once, so later changes to the preference made elsewhere are not reread.
    // Lines without a space, with an empty key, or whose value parses to null are skipped, so an
    // absent or empty string gives an empty map. Keys must not contain a space or a newline,
    // because on reload the first space ends the key.
    if (entries == null) {
      entries = new HashMap<>();
      String existingString = AsyncTask2.Holder.instance.prefStore().getString(prefKey, "");
      for (String line : existingString.split("\n")) {
        String[] entry = line.split(" ", 2);
        if (entry.length == 2) {
          String language = entry[0];
          V events = PrefsUtil.parseBase64(serializer, entry[1]);
          if (language.length() > 0 && events != null) {
            entries.put(entry[0], events);
          }
        }
      }
    }
  }

  /**
   * Needs entries to be loaded; every caller here calls ensureLoaded first. NO_WRAP keeps each
   * value on one line, so the newline stays a reliable separator. Example: key a with bytes 1,2 is
   * written as "a AQI=".
   */
  public final void saveToPrefs() {
    StringBuilder sb = new StringBuilder();
    for (Entry<String, V> e : entries.entrySet()) {
      if (sb.length() > 0) {
        sb.append("\n");
      }
      sb.append(e.getKey());
      sb.append(" ");
      sb.append(Base64.encodeToString(e.getValue().toByteArray(), Base64.NO_WRAP));
    }
    PrefsUtil.putString(prefKey, sb.toString());
  }

  @Override
  public void clear() {
    ensureLoaded();
    entries.clear();
    saveToPrefs();
  }

  @Override
  public boolean containsKey(Object key) {
    ensureLoaded();
    return entries.containsKey(key);
  }

  @Override
  public boolean containsValue(Object value) {
    ensureLoaded();
    return entries.containsValue(value);
  }

  @Override
  public Set<Entry<String, V>> entrySet() {
    ensureLoaded();
    // The returned views are live. Changes made through them skip saveToPrefs and are not
    // persisted until a later put, putAll, remove or clear.
    return entries.entrySet();
  }

  @Override
  public V get(Object key) {
    ensureLoaded();
    return entries.get(key);
  }

  @Override
  public boolean isEmpty() {
    ensureLoaded();
    return entries.isEmpty();
  }

  @Override
  public Set<String> keySet() {
    ensureLoaded();
    return entries.keySet();
  }

  @Override
  public V put(String key, V value) {
    ensureLoaded();
    V previousValue = entries.put(key, value);
    saveToPrefs();
    return previousValue;
  }

  @Override
  public void putAll(Map<? extends String, ? extends V> value) {
    ensureLoaded();
    entries.putAll(value);
    saveToPrefs();
  }

  @Override
  public V remove(Object key) {
    ensureLoaded();
    V previousValue = entries.remove(key);
    saveToPrefs();
    return previousValue;
  }

  @Override
  public int size() {
    ensureLoaded();
    return entries.size();
  }

  @Override
  public Collection<V> values() {
    ensureLoaded();
    return entries.values();
  }

}
