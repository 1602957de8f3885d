/*
 * Lists Facebook albums so the user can pick one. A fixed "Photos of You" entry pointing at
 * me/photos comes first, followed by one entry per album parsed from the JSON string in the albums
 * intent extra. Each entry holds a name, the graph path of its photos and, for real albums, the
 * photo count. Clicks go to AlbumClickListener, which is given the adapter.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cmn.SCMApp;

import com.fbsdk.android.id;
import com.fbsdk.android.layout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlbumList extends SCMApp {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layout.album_list);
    this.setTitle("Select Facebook Album");
    final ListView listView = (ListView) this.findViewById(id.album_list);
    final AlbumAdapter adapter =
        new AlbumAdapter(this, this, layout.album_list_item);
    listView.setAdapter(adapter);
    AlbumItem photosOfYou = new AlbumItem();
    photosOfYou.name = "Photos of You";
    photosOfYou.graphPath = "me/photos";
    adapter.add(photosOfYou);
    // A JSON error stops adding albums after the last good one; entries already added, at least
    // Photos of You, still show.
    try {
      final JSONArray albums =
          new JSONObject(this.getIntent().getExtras().getString("albums"))
          .getJSONArray("data");
      for (int i = 0; i < albums.length(); i++) {
        JSONObject album = albums.getJSONObject(i);
        AlbumItem item = new AlbumItem();
        item.name = album.getString("name");
        // An album with id 123 gets the graph path 123/photos.
        item.graphPath = album.getString("id") + "/photos";
        item.count = album.getInt("count");
        adapter.add(item);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    adapter.notifyDataSetChanged();
    listView
        .setOnItemClickListener(new AlbumClickListener(this, adapter));
    vw.ActivityHelper.init(this);
  }
}
