/*
 * Backs PrefsStore.Backend with platform flags: contains reports whether the flag named key.name
 * is set, and put sets that flag whatever value is passed.
 */
package app.core;

import android.content.Context;

import app.model.Setting;

import platform.settings.AppSettings;

public class ContextPrefs extends PrefsStore.Backend {
    public final Context context;

    @Override
    public boolean contains(Setting key) {
        return AppSettings.isFlagSet(context, key.name);
    }

    @Override
    public void put(Setting key, boolean value) {
        AppSettings.setFlag(context, key.name);
    }

    public ContextPrefs(String prefix, Context context) {
        super(prefix);
        this.context = context;
    }
}
