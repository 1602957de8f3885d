/*
 * Shows the photos of one album in a grid. It builds its own Facebook client from the app id,
 * attaches the saved session, then loads photos from the graph path in the album extra through a
 * PhotoLoadTask. The load-more button, offset parameters, adapter and paging cursor are held in
 * package-visible fields alongside the task and click listeners that receive this activity.
 */
package com.appspot.swisscodemonkeys.facebook;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;

import cmn.SCMApp;

import com.fbsdk.android.FacebookClient;
import com.fbsdk.android.id;
import com.fbsdk.android.layout;

public class PhotoList extends SCMApp {

  FacebookClient session;

  String pagingCursor;

  Button loadMoreButton;

  Bundle params;

  ArrayAdapter adapter;

  String albumId;

  private void loadPhotos(String path) {
    // Disabled before each load so repeated clicks can't start overlapping loads.
    this.loadMoreButton.setEnabled(false);
    new PhotoLoadTask(this, path).execute();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(layout.photo_list);
    this.setTitle((String) this.getIntent().getExtras().getString("title"));
    this.session = new FacebookClient(FacebookConnectHelper.getAppId(this));
    FacebookConnectHelper.attachSession(this, this.session);
    GridView grid = (GridView) this.findViewById(id.photo_grid);
    adapter =
        new PhotoGridAdapter(this, this, layout.photo_grid_item);
    grid.setAdapter(adapter);
    albumId = this.getIntent().getExtras().getString("album");
    params = new Bundle();
    // Paging starts at offset 0.
    params.putString("offset", "0");
    loadMoreButton = (Button) this.findViewById(id.load_more);
    loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
    loadPhotos(albumId);
    grid.setOnItemClickListener(new PhotoItemClickListener(this));
    vw.ActivityHelper.init(this);
  }
}
