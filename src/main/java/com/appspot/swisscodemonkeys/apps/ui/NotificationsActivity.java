/*
 * Lists the user's notifications from the server and opens a tapped one's permalink in
 * WebActivity. onCreate either rebuilds the list from protos saved in the instance state or calls
 * loadNotifications. A successful load fills the list in the reverse of the server's order,
 * refreshes the adapter, and sends a mark-read request carrying the first stored item's time. On
 * failure a dialog offers retry or cancel. The notifications list is shared state: the adapter
 * reads it by position, and onSaveInstanceState writes it out as ItemsCount plus Item0, Item1, and
 * so on as byte arrays.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.apps.R;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest;

import app.core2.AppHelpers;

import app.data.CacheAccessor;
import app.browse.NotificationsCallback;
import app.market.client.common.HostActivity;
import com.google.protobuf.InvalidProtocolBufferException;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import api.ApiException;
import app.resources2.StringIds;
import common.tasks.ProgressTask;

public class NotificationsActivity extends HostActivity {

  /**
   * Final and changed in place, because the adapter and the click listener read it directly; index
   * i here is row i on screen.
   */
  public final List<ClientRequest.Notification> notifications =
      new ArrayList<ClientRequest.Notification>();

  public ListView notificationsList;
  public Button okButton;
  public NotificationAdapter adapter;
  public CacheAccessor apiClient;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setContentView(R.layout.notifications);
    apiClient = CacheAccessor.getInstance();
    notificationsList = (ListView) findViewById(R.id.notifications);
    okButton = (Button) findViewById(R.id.ok);
    adapter = new NotificationAdapter();
    notificationsList.setAdapter(adapter);
    notificationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's position indexes the same list the adapter shows.
        ClientRequest.Notification n = notifications.get(position);
        Bundle extras = new Bundle();
        extras.putString("permalink", n.getPermalink());
        WebActivity.start(NotificationsActivity.this, "permalink", extras);
      }
    });
    okButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // restore stays true only if every saved item parses; one bad entry stops parsing and falls
    // back to a fresh load, and items already parsed stay until a successful load clears the list.
    boolean restore = false;
    if (savedInstanceState != null) {
      // With no ItemsCount key getInt yields 0, so an empty saved list counts as restored and no
      // request is made.
      int count = savedInstanceState.getInt("ItemsCount");
      restore = true;
      for (int i = 0; i < count; i++) {
        try {
          this.notifications.add(ClientRequest.Notification.parseFrom(
              savedInstanceState.getByteArray("Item" + i)));
        } catch (InvalidProtocolBufferException e) {
          restore = false;
          break;
        }
      }
    }
    if (restore) {
      adapter.notifyDataSetChanged();
    } else {
      loadNotifications();
    }
  }

  /**
   * Fetches with request type GET; the ProgressTask built with the loading string then receives
   * onError or onSuccess.
   */
  public final void loadNotifications() {
    final ClientRequest.NotificationsRequest.Builder b = ClientRequest.NotificationsRequest.newBuilder();
    b.setRequestType(
        ClientRequest.NotificationRequestType.NOTIFICATION_REQUEST_GET);
    apiClient.client.call(b.build(), "NotificationsRequest",
        ClientRequest.NotificationsResponse.getDefaultInstance(),
        new ProgressTask(this, R.string.loading) {
          @Override
          public void onError(Throwable e) {
            // An ApiException's own message is shown as is; any other failure shows the generic
            // internet error string.
            String message = e instanceof ApiException ? e.getMessage()
                : NotificationsActivity.this.getString(R.string.internet_error);
            AlertDialog.Builder builder = new AlertDialog.Builder(NotificationsActivity.this);
            builder.setTitle("Error").setMessage(message);
            // Method references fit DialogInterface.OnClickListener, whose onClick takes the
            // dialog and the pressed button.
            builder.setPositiveButton(R.string.retry, NotificationsActivity.this::onRetry);
            builder.setNegativeButton(android.R.string.cancel, NotificationsActivity.this::onCancel);
            builder.show();
          }

          @Override
          public void onSuccess(Object result) {
            ClientRequest.NotificationsResponse response = (ClientRequest.NotificationsResponse) result;
            List<ClientRequest.Notification> list = response.getNotificationsList();
            // Cleared first so a retry or reload replaces the list rather than appending,
            // including items left from a partly failed restore.
            notifications.clear();
            // Starts the iterator past the end so previous walks back from the last element;
            // server order A, B, C is stored as C, B, A.
            ListIterator<ClientRequest.Notification> li = list.listIterator(list.size());
            // Store the notifications in reverse order.
            while (li.hasPrevious()) {
              notifications.add(li.previous());
            }
            adapter.notifyDataSetChanged();
            // Skipped when the list is empty, since there is no first item whose time could be
            // sent.
            if (adapter.getCount() > 0) {
              // Time of the first stored item, which is the last element of the server's list.
              long latestTime = notifications.get(0).getTime();
              // No error handling needed.
              final ClientRequest.NotificationsRequest.Builder b = ClientRequest.NotificationsRequest.newBuilder();
              b.setRequestType(
                  ClientRequest.NotificationRequestType.NOTIFICATION_REQUEST_MARK_READ);
              b.setLatestTime(latestTime);
              // The mark-read result goes to NotificationsCallback, which gets this activity in
              // both arguments; no retry dialog is shown for this request.
              apiClient.client.call(b.build(), "NotificationsRequest",
                  ClientRequest.NotificationsResponse.getDefaultInstance(), new NotificationsCallback(
                      NotificationsActivity.this, NotificationsActivity.this));
            }
          }
        });
  }

  /**
   * Shaped like DialogInterface.OnClickListener.onClick so it can be passed as a method reference;
   * which is ignored.
   */
  public void onRetry(DialogInterface dialog, int which) {
    loadNotifications();
    // Reloads first, then passes the dialog to AppHelpers.dismissQuietly.
    AppHelpers.dismissQuietly(dialog);
  }

  /**
   * Closes the dialog and then the whole screen, since there is no data to show.
   */
  public void onCancel(DialogInterface dialog, int which) {
    AppHelpers.dismissQuietly(dialog);
    finish();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Key layout must match what onCreate reads: the count under ItemsCount, then each proto's
    // bytes under Item plus its index.
    outState.putInt("ItemsCount", notifications.size());
    for (int i = 0; i < notifications.size(); i++) {
      outState.putByteArray("Item" + i, notifications.get(i).toByteArray());
    }
  }

  /**
   * Backed directly by the outer notifications list, so notifyDataSetChanged must follow every
   * change to that list for rows to update.
   */
  public class NotificationAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return notifications.size();
    }

    @Override
    public Object getItem(int position) {
      return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
      // The id is just the position, so the same notification can get a different id after a
      // reload.
      return position;
    }

    @Override
    public View getView(int position, View reuse, ViewGroup parent) {
      View result = reuse;
      // Reuses a recycled row when given; otherwise inflates the item layout without attaching it
      // to the parent.
      if (result == null) {
        LayoutInflater inflater =
            (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        result = inflater.inflate(R.layout.notification_list_item, null);
      }
      ClientRequest.Notification notification = notifications.get(position);
      if (notification != null) {
        TextView message = (TextView) result.findViewById(R.id.message);
        TextView time = (TextView) result.findViewById(R.id.time);
        message.setText(notification.getText());
        Context context = NotificationsActivity.this;
        long timestamp = notification.getTime();
        String timeText;
        // A zero time is treated as unknown and shown as an empty label.
        if (timestamp == 0L) {
          timeText = "";
        } else {
          // Elapsed seconds pick the format: 5000 s gives 1 hour 23 minutes (5000/3600 = 1,
          // 5000%3600/60 = 23), 100000 s gives 1 day 3 hours, and from 604800 s (one week) the
          // medium date is shown; a future time yields negative seconds and falls in the
          // seconds-ago case.
          long seconds = (System.currentTimeMillis() - timestamp) / 1000L;
          if (seconds < 60L) {
            timeText = context.getString(StringIds.format_time_seconds_ago);
          } else if (seconds < 3600L) {
            timeText = context.getString(StringIds.format_time_minutes_ago, seconds / 60L);
          } else if (seconds < 86400L) {
            timeText = context.getString(StringIds.format_time_hours_min_ago, seconds / 3600L,
                seconds % 3600L / 60L);
          } else if (seconds < 172800L) {
            timeText = context.getString(StringIds.format_time_days_hours_ago, seconds / 86400L,
                seconds % 86400L / 3600L);
          } else if (seconds < 604800L) {
            timeText = context.getString(StringIds.format_time_days_ago, seconds / 86400L);
          } else {
            timeText = DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timestamp));
          }
        }
        time.setText(timeText);
        // Unread rows get the highlight color and read rows -1, which as an ARGB int is opaque
        // white; setting both cases also resets recycled rows.
        result.setBackgroundColor(notification.getIsUnread() ? getResources().getColor(
            R.color.appbrain_e2) : -1);
      }
      return result;
    }
  }

}
