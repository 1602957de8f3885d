/*
 * Serves search suggestions by merging locally stored recent queries with suggestions fetched from
 * the server for the typed prefix. The inherited recent-suggestions query runs first; its rows are
 * copied into a MatrixCursor with a history icon, and their lowercased texts are remembered. A
 * background thread then appends server suggestions not already present, while the calling thread
 * waits up to three seconds. A shared flag, read and written only under the result cursor's lock,
 * stops the thread from adding rows once the cursor has been handed back.
 */
package com.appspot.swisscodemonkeys.apps.search;

import android.app.SearchManager;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestItem;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestRequest;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest.SearchSuggestResponse;

import app.data.CacheAccessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

import api.ApiException;

/**
 * Also report suggestions from SuggestRequest.
 */
public class SearchSuggestionSampleProvider extends SearchRecentSuggestionsProvider {
  
  /**
   * Column layout of every returned row: format, display text, query text to submit, icon
   * resource, and a row id counted from 1.
   */
  public static final String[] columns = new String[] {
    SearchManager.SUGGEST_COLUMN_FORMAT, SearchManager.SUGGEST_COLUMN_TEXT_1, 
    SearchManager.SUGGEST_COLUMN_QUERY, SearchManager.SUGGEST_COLUMN_ICON_1,
    "_id"
  };

  public SearchSuggestionSampleProvider() {
    // Binds the superclass's recent-query store to this authority in queries-only mode, so its
    // rows carry the text and query columns read below.
    setupSuggestions("appbrain.SuggestionProvider", DATABASE_MODE_QUERIES);
  }

  @Override
  public Cursor query(final Uri uri, final String[] projection, final String selection,
      final String[] selectionArgs, final String sortOrder) {
    final Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
    final HashSet<String> suggestions = new HashSet<String>();
    // Only the first selection argument is read as the typed text; with none, the server lookup
    // below is skipped and only recent queries are returned.
    final String queryText = selectionArgs.length > 0 ? selectionArgs[0] : "";
    final MatrixCursor result = new MatrixCursor(columns);
    // Row ids start at 1 and continue into the server rows through startId, so with 3 recent
    // queries the server rows get ids 4, 5, and so on.
    int i = 1;
    while (cursor.moveToNext()) {
      String suggestion =
          cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1));
      // Stored lowercased, so a later server suggestion with the same lowercase text is not shown
      // a second time.
      suggestions.add(suggestion.toLowerCase());
      ArrayList<Object> row = new ArrayList<Object>();
      row.add(0);
      row.add(suggestion);
      row.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
      row.add(android.R.drawable.ic_menu_recent_history);
      row.add(i);
      result.addRow(row);
      i++;
    }
    cursor.close();
    if (queryText.length() > 0) {
      final SearchSuggestRequest request =
          SearchSuggestRequest.newBuilder().setPrefix(queryText).build();
      final int startId = i;
      // One-element array so the anonymous thread and this method can share a mutable flag.
      final boolean[] returned = new boolean[1];
      Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
          try {
            int id = startId;
            CacheAccessor apiClient = CacheAccessor.getInstance();
            for (SearchSuggestItem item : apiClient.client.request(request,
                "SearchSuggestRequest", SearchSuggestResponse.getDefaultInstance()).getSuggestList()) {
              // Also drops repeats within the server list itself, since each added suggestion
              // joins the set.
              if (!suggestions.contains(item.getSuggestion())) {
                synchronized (result) {
                  // Once query has returned the cursor, the thread stops instead of changing a
                  // cursor the caller may already be reading.
                  if (returned[0]) {
                    return;
                  }
                  result.addRow(new Object[] {0, item.getSuggestion(), item.getSuggestion(),
                      android.R.drawable.ic_menu_search, id});
                }
                suggestions.add(item.getSuggestion());
                id++;
              }
            }
          } catch (IOException e) {
            e.printStackTrace();
          } catch (ApiException e) {
            e.printStackTrace();
          }
        }
      });
      thread.start();
      // Wait at most three seconds for the server suggestions.
      try {
        // Blocks the provider call up to three seconds; if the thread is still running, the cursor
        // is returned with whatever rows were added so far, and the thread adds no more rows.
        thread.join(3000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      // Setting the flag under the same lock lets a row being added finish first and keeps any row
      // from being added afterward.
      synchronized (result) {
        returned[0] = true;
      }
    }
    return result;
  }
}
