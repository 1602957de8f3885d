/*
 * Settings screen built from the preferences XML that reacts to four keyed entries: sign-out,
 * clearing search history, clearing browse history and privacy settings. Sign-out and both clears
 * act only after a yes/no confirmation, and each ends with a short toast. The privacy entry opens
 * a web page only for a valid account and otherwise just warns. Every click, handled or not, is
 * still passed on to the superclass.
 */
package com.appspot.swisscodemonkeys.apps;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;
import android.widget.Toast;

import com.appspot.swisscodemonkeys.apps.ui.WebActivity;

import androidx.appcompat.app.AlertDialog;

import app.data.AppSyncManager;
import app.login.LoginManager;

public class Preferences extends PreferenceActivity {
  public LoginManager account;

  /**
   * No only dismisses the dialog; Yes runs r from the dialog's click listener on the UI thread.
   */
  public static void showConfirmDialog(Context context, String message, final Runnable r) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.confirm);
    builder.setMessage(message);
    builder.setNegativeButton(android.R.string.no, null);
    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> r.run());
    builder.show();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.preferences);
    // Fetched after the XML is loaded; the click handler dereferences it for sign-out and privacy.
    account = LoginManager.getInstance();
  }

  @Override
  public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
                                       Preference preference) {
    // getKey() is dereferenced directly, so every clickable preference in the XML needs a key.
    if (preference.getKey().equals(getString(R.string.pref_key_sign_out))) {
      AlertDialog.Builder builder
          = new AlertDialog.Builder(this);
      // Logout runs only after Yes; No has no listener and just closes the dialog.
      DialogInterface.OnClickListener dcl = (dialog, which) -> {
        account.logout();
        Toast.makeText(Preferences.this, R.string.signOutResult, Toast.LENGTH_SHORT).show();
      };
      builder.setTitle(R.string.signOutTitle);
      builder.setMessage(R.string.signOutDialog);
      builder.setPositiveButton(android.R.string.yes, dcl);
      builder.setNegativeButton(android.R.string.no, null);
      builder.create().show();
    } else if (preference.getKey().equals(getString(R.string.pref_key_clear_search))) {
      showConfirmDialog(this, getString(R.string.clearSearchDialog), () -> {
        // The authority and mode must match the suggestion provider's own setup, or clearHistory
        // targets a different store.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(Preferences.this,
            "appbrain.SuggestionProvider",
            SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);
        suggestions.clearHistory();
        Toast.makeText(this, R.string.clearSearchResult, Toast.LENGTH_SHORT).show();
      });
    } else if (preference.getKey().equals("clearBrowse")) {
      showConfirmDialog(this, getString(R.string.clearBrowseDialog), () -> {
        AppSyncManager appSync = AppSyncManager.getInstance(Preferences.this);
        // The loaded recent-browse data is reseeded and then written back through
        // saveRecentBrowse.
        appSync.loadRecentBrowse().seedScores(Preferences.this);
        appSync.saveRecentBrowse();
        Toast.makeText(
            Preferences.this, R.string.clearBrowseResult, Toast.LENGTH_SHORT).show();
      });
    } else if (preference.getKey().equals(getString(R.string.pref_key_privacy))) {
      if (!account.hasValidAccount()) {
        Toast.makeText(this, R.string.privacyWarning, Toast.LENGTH_SHORT).show();
      } else {
        WebActivity.start(this, "privacySettings");
      }
    }
    return super.onPreferenceTreeClick(preferenceScreen, preference);
  }
}
