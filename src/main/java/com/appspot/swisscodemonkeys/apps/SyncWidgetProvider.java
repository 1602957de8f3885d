/*
 * Home-screen widget with a button and a search area, both wired to WidgetService. updateWidget
 * rebuilds the RemoteViews for one widget id, shows either the button or a progress view, and
 * attaches a service PendingIntent to each area. onUpdate calls it for every id, always without
 * the progress view.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

public class SyncWidgetProvider extends AppWidgetProvider {
  public static void updateWidget(int id, boolean showAnimation,
                                  AppWidgetManager appWidgetManager, Context context) {
    Intent serviceIntent = new Intent(context, WidgetService.class);
    // A random data URI makes each intent distinct under Intent.filterEquals. With request code 0
    // and no flags, getService therefore returns a new PendingIntent instead of reusing an earlier
    // one that holds a different widget id extra.
    serviceIntent.setData(Uri.parse("uri::random" + Math.random()));
    serviceIntent.putExtra("com.appspot.swisscodemonkeys.apps.widgetid", id);
    PendingIntent pendingIntent = PendingIntent.getService(context, 0,
        serviceIntent, 0);

    RemoteViews views = new RemoteViews(context.getPackageName(),
        R.layout.widget);
    // showAnimation swaps the button for the progress view; the click intent is attached to the
    // button either way.
    if (showAnimation) {
      views.setViewVisibility(R.id.widgetbutton, View.GONE);
      views.setViewVisibility(R.id.widgetprogress, View.VISIBLE);
    } else {
      views.setViewVisibility(R.id.widgetbutton, View.VISIBLE);
      views.setViewVisibility(R.id.widgetprogress, View.GONE);
    }
    views.setOnClickPendingIntent(R.id.widgetbutton, pendingIntent);

    Intent troopIntent = new Intent(context, WidgetService.class);
    // This intent carries only the "search" type extra and no widget id; it gets its own random
    // URI for the same reason as above.
    troopIntent.putExtra("com.appspot.swisscodemonkeys.apps.type", "search");
    troopIntent.setData(Uri.parse("uri::random" + Math.random()));
    PendingIntent troopPendingIntent = PendingIntent.getService(context, 0,
        troopIntent, 0);
    views.setOnClickPendingIntent(R.id.widget_search, troopPendingIntent);

    // Replaces the whole layout for this one widget id.
    appWidgetManager.updateAppWidget(id, views);
  }

  @Override
  public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                       int[] appWidgetIds) {
    for (int i = 0; i < appWidgetIds.length; i++) {
      updateWidget(appWidgetIds[i], false, appWidgetManager, context);
    }
  }
}
