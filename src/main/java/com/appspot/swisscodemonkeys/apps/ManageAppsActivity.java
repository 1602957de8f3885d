/*
 * Runs the app-management screen: a pager with a sectioned list of apps and a history list, all
 * fed by cursors queried from the backend's app data set. onCreate builds the cursors, adapters,
 * section headers and action-bar actions. loadPreferences and reloadPendingCursor swap in fresh
 * cursors when the sort order or the update filter changes. onResume registers three broadcast
 * receivers, starts a refresh task and requeries every cursor, and onPause unregisters the
 * receivers. The static helpers take the activity as a parameter so the separate listener classes
 * can bind rows, open option, block-type and list dialogs, and defer dialogs while the paused flag
 * is set. In two-pane layouts, app pages open as a fragment in the side container instead of as a
 * new activity.
 */
package com.appspot.swisscodemonkeys.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cmn.ActionBar;
import cmn.AppPageArguments;
import cmn.ImageLoader;

import com.appspot.swisscodemonkeys.apps.account.AccountManager2;
import com.appspot.swisscodemonkeys.apps.logic.AppDataSet;
import com.appspot.swisscodemonkeys.apps.logic.AppInfoReader;
import com.appspot.swisscodemonkeys.apps.logic.BackgroundService;
import com.appspot.swisscodemonkeys.apps.logic.BlockManager;
import com.appspot.swisscodemonkeys.apps.logic.MarketActions;
import com.appspot.swisscodemonkeys.apps.model.AppInfo;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppList;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$AppListsResponse;
import com.appspot.swisscodemonkeys.apps.proto.ClientRequest$BlockType;
import com.appspot.swisscodemonkeys.apps.tabs.Tab;
import com.appspot.swisscodemonkeys.apps.tabs.TabBar;
import com.appspot.swisscodemonkeys.apps.ui.AppPageActivity;
import com.appspot.swisscodemonkeys.apps.ui.AppPageFragment;
import com.appspot.swisscodemonkeys.apps.ui.HistoryAdapter;
import com.appspot.swisscodemonkeys.apps.ui.TabIndicatorHelper;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ManageAppsActivity extends AppBrainActivity implements DetailListener {

  /**
   * Indexed directly by AppInfo.getState(), so states must stay in 0..3; for example, state 2
   * shows "Uninstall".
   */
  public static final CharSequence[] actionLabels = { "installed", "Install",
    "Uninstall", "not installed" };
  /**
   * A single shared span instance, attached to each new builder in bindAppView to bold the storage
   * hint.
   */
  private static final CharacterStyle boldSpan = new StyleSpan(Typeface.BOLD);

  /**
   * Index of the checked item in sort dialog 5, persisted under "sort"; 3 is also the default when
   * the preference is missing.
   */
  int sortOrder = 3;
  /**
   * Passed to apps.query for the first list section; loadPreferences reads it with a default of
   * true.
   */
  boolean includeUpdates;

  /**
   * First visible row of sessionList, recorded in onPause and restored in onResume only while it
   * is still within the list's count.
   */
  private int lastPosition = 0;
  /**
   * True only in two-pane layouts; this decides whether state-0 clicks and showAppPage use the
   * side container.
   */
  boolean hasAppContainer = false;
  /**
   * The fragment currently in R.id.appcontainer, removed by showAppPage before a new one is added.
   */
  private Fragment currentFragment = null;

  private View.OnClickListener itemClickListener = new AppButtonListener(this);

  /**
   * Fills one list row from app; a null app turns the row into a two-line placeholder, and the
   * installed flag decides whether the state label or the storage hint and update prefix are
   * shown.
   */
  public static void bindAppView(Activity activity, View view, AppInfo app,
    boolean installed, View.OnClickListener listener) {
    TextView entry = (TextView)view.findViewById(R.id.entry);
    TextView smallText = (TextView)view.findViewById(R.id.smallText);
    TextView state = (TextView)view.findViewById(R.id.state);

    ImageView imageView = (ImageView)view.findViewById(R.id.ImageView01);
    ImageButton button = (ImageButton)view.findViewById(R.id.ImageButton01);

    view.findViewById(R.id.priceInfo).setVisibility(View.GONE);
    // A null app shows "no pending changes" when installed is true and the loading text otherwise,
    // with the icon, button and state hidden.
    if (app == null) {
      String no_pending = activity
        .getString(R.string.no_pending_changes);
      String text = no_pending;
      if (!installed) {
        text = activity.getString(R.string.loading_apps);
      }
      entry.setEllipsize(null);
      entry.setHorizontallyScrolling(false);
      entry.setLines(2);
      entry.setText(text);
      entry.setClickable(false);
      smallText.setText("");

      state.setVisibility(View.GONE);
      imageView.setVisibility(View.GONE);
      button.setVisibility(View.GONE);
    } else {
      entry.setHorizontallyScrolling(true);
      entry.setLines(1);
      entry.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      if (!installed) {
        state.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
      } else {
        state.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        // The label comes from actionLabels by state, but state 0 with a pending update reads
        // "Update" instead of "installed".
        CharSequence label = actionLabels[app.getState()];
        if (app.getState() == 0 && app.hasUpdate()) {
          label = "Update";
        }
        state.setText(label);
      }
      String additionalInfo = "";
      // The storage hint appears only when installed is false, the platform supports moving apps
      // and this app can move.
      if (AppUtils.canMoveApps() && !installed && app.canMove()) {
        additionalInfo =
          " "
            + activity.getString(app.isOnExternalStorage() ? R.string.storageExternal
              : R.string.storagePhone);
      }

      entry.setText(app.getName());
      boolean priv = false;
      // Any block type other than NOT_BLOCKED marks the app as private, which appends the private
      // label to the small text.
      if (BlockManager.getInstance(activity).getBlockType(app.getPackageName()) != ClientRequest$BlockType.NOT_BLOCKED) {
        priv = true;
      }
      // A message, if present, replaces the whole size/time line with the message and its detail.
      if (app.getMessage() != null) {
        smallText.setText(app.getMessage() + " " + app.getMessageDetail());
      } else {
        String time = "";
        if (app.getTimestamp() != 0) {
          // The timestamp is in milliseconds and is passed as whole seconds, truncated to int.
          time = AppUtils.formatTime(activity.getResources(),
            (int)(app.getTimestamp() / 1000));
        }

        SpannableStringBuilder all = new SpannableStringBuilder();
        // For example, version name "2.10.5" yields "UPDATE 2.10.5 ". Names longer than 20
        // characters keep their first 20, and updateEnd stops one short so the trailing space is
        // not bolded.
        if (!installed && app.getVersionCode() < app.getLatestVersionCode()) {
          String update = "UPDATE ";
          String name = app.getLatestVersionName();
          if (name == null) {
            name = "";
          }
          if (name.length() > 20) {
            name = name.substring(0, 20);
          }
          update += name + " ";
          int updateStart = all.length();
          all.append(update);
          int updateEnd = all.length() - 1;

          all.setSpan(new StyleSpan(Typeface.BOLD), updateStart,
            updateEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With size 0 the text is time, storage hint, then the private label, and it is set as a
        // plain String, so the spans are not shown in this branch.
        if (app.getSize() == 0) {
          all.append(time);
          if (additionalInfo.length() > 0) {
            int start = all.length();
            all.append(additionalInfo);
            int end = all.length();
            all.setSpan(boldSpan, start, end,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          all.append(priv ? ", "
            + activity.getString(R.string.app_state_private) : "");
          smallText.setText(all.toString());
        } else {
          // Size in bytes is integer-divided by 1024; for example, 1,500,000 bytes shows as
          // "1464kb".
          all.append("" + (app.getSize() / 1024) + "kb");
          if (additionalInfo.length() > 0) {
            int start = all.length();
            all.append(additionalInfo);
            int end = all.length();
            all.setSpan(boldSpan, start, end,
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }
          if (time.length() > 0) {
            all.append(" - " + time);
          }
          all.append(priv ? ", "
            + activity.getString(R.string.app_state_private) : "");
          smallText.setText(all);
        }
      }
      AppBrainApplication apb =
        (AppBrainApplication)activity.getApplication();
      apb.loadIcon(imageView, app);
      // Both the row and its button carry the AppInfo as a tag, so click listeners can recover the
      // app from the view.
      view.setTag(app);
      button.setTag(app);
      // Without a listener the button stays visible but is made non-clickable.
      if (listener != null) {
        button.setOnClickListener(listener);
        button.setClickable(true);
      } else {
        button.setClickable(false);
      }
    }
  }

  /**
   * Shows the per-app options menu; it does nothing for a null app. A move entry is appended when
   * moving is supported, and the first item becomes the Market update entry when the app has an
   * update.
   */
  public static void showAppOptions(AppBrainActivity activity, AppInfo app) {
    boolean hasUpdate = true;
    if (app != null) {
      CharSequence[] options =
        activity.getResources().getTextArray(R.array.appOptionMenu);
      CharSequence[] items;
      boolean copied;
      // Appending builds a fresh array, so copied is true and the update branch below can
      // overwrite items[0] without a second copy.
      if (AppUtils.canMoveApps() && app.canMove()) {
        items = new CharSequence[options.length + 1];
        System.arraycopy(options, 0, items, 0, options.length);
        items[items.length - 1] = activity.getResources().getString(
          app.isOnExternalStorage() ? R.string.moveToPhone : R.string.moveToSd);
        copied = true;
      } else {
        items = options;
        copied = false;
      }
      if (app.hasUpdate()) {
        // copy so that the shared resource array is not changed
        if (!copied) {
          CharSequence[] copy = new CharSequence[items.length];
          System.arraycopy(items, 0, copy, 0, items.length);
          items = copy;
        }
        items[0] = "Update (in Market)";
      } else {
        hasUpdate = false;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setTitle("Options");
      // hasUpdate is true only when the update entry replaced the first item, and it goes to the
      // listener together with the activity and the app.
      builder.setItems(items, new AppOptionsListener(hasUpdate, activity, app));
      builder.create().show();
    }
  }

  /**
   * While paused, the id is only remembered; a later request overwrites an earlier one, so only
   * the last deferred dialog survives.
   */
  static void showDialogSafely(ManageAppsActivity activity, int id) {
    if (activity.paused) {
      activity.pendingDialogId = id;
    } else {
      activity.showDialog(id);
    }
  }

  /**
   * Adds one tab per list, in response order, to the bar over the view-pager indicator; each tab's
   * listener gets its list and the bar, and refresh is called once after all tabs are added.
   */
  static void showAppLists(ManageAppsActivity activity,
    ClientRequest$AppListsResponse response) {
    TabBar tabs = new TabBar(activity.findViewById(R.id.viewpagerindicator));
    for (ClientRequest$AppList list : (List<ClientRequest$AppList>) response.getLists()) {
      tabs.addTab(new Tab(list.getName(), new AppListTabListener(activity, list, tabs)));
    }
    tabs.refresh();
  }

  /**
   * The title names the package's current block type (0 for any other value), and the items offer
   * each other type as an action.
   */
  static void showBlockTypeDialog(String packageName, AppBrainActivity activity) {
    BlockManager blockManager = BlockManager.getInstance(activity);
    ClientRequest$BlockType current = blockManager.getBlockType(packageName);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    int title;
    switch (current) {
    case NOT_BLOCKED:
      title = R.string.description_public;
      break;
    case FILTERED:
      title = R.string.description_private;
      break;
    case REMOVED:
      title = R.string.description_hidden;
      break;
    default:
      title = 0;
      break;
    }
    builder.setTitle(title);
    List<ClientRequest$BlockType> types = new ArrayList<>();
    List<CharSequence> labels = new ArrayList<>();
    // types and labels are filled in the same pass, so for the three named types the clicked item
    // index selects the same index in types.
    for (ClientRequest$BlockType type : ClientRequest$BlockType.values()) {
      if (type != current) {
        types.add(type);
        switch (type) {
        case NOT_BLOCKED:
          labels.add(activity.getString(R.string.make_app_public));
          break;
        case FILTERED:
          labels.add(activity.getString(R.string.make_app_private));
          break;
        case REMOVED:
          labels.add(activity.getString(R.string.hide_app_completely));
          break;
        default:
          break;
        }
      }
    }
    builder.setItems(labels.toArray(new CharSequence[0]),
      new BlockTypeListener(types, blockManager, packageName, activity));
    builder.create().show();
  }

  static void hideDialog(ManageAppsActivity activity, int id) {
    activity.dismissDialogSafely(id);
  }

  /**
   * State 0 opens the app page when two-pane, otherwise the options menu; state 1 opens the Market
   * page and state 2 starts uninstall, each tracked as an event; any other state is ignored.
   */
  static void onAppClicked(ManageAppsActivity activity, AppInfo app) {
    switch (app.getState()) {
    case 0:
      if (activity.hasAppContainer) {
        AppPageActivity.open(activity, app, true);
        break;
      }
      showAppOptions(activity, app);
      break;
    case 1:
      MarketActions.showApp(activity, app.getPackageName());
      ActivityHelper.tracker.trackEvent("manage", "viewapp", app.getPackageName(), 1);
      break;
    case 2:
      MarketActions.uninstall(activity, app.getPackageName());
      ActivityHelper.tracker.trackEvent("manage", "remapp", app.getPackageName(), 1);
      break;
    default:
      break;
    }
  }

  /**
   * Syncs only when an account exists and the last sync time is still 0.
   */
  static void syncIfNeverSynced(ManageAppsActivity activity) {
    if (activity.accountManager2.hasAccount() && activity.backend.getLastSyncTime() == 0L) {
      activity.syncIfNeeded();
    }
  }

  /**
   * Resets the flag that makes showDialogSafely and dismissDialogSafely defer.
   */
  static void clearPaused(ManageAppsActivity activity) {
    activity.paused = false;
  }

  /**
   * 0 marks that no dialog is waiting to be shown.
   */
  static void clearPendingDialog(ManageAppsActivity activity) {
    activity.pendingDialogId = 0;
  }

  /**
   * Bound to installedCursor, the apps.query(includeUpdates) result, and shown in the first
   * section under the pending-changes header.
   */
  CursorAdapter installedAdapter;
  /**
   * Bound to pendingCursor, the sorted query, and shown in the second section under the
   * installed-apps header.
   */
  CursorAdapter pendingAdapter;
  CursorAdapter historyAdapter;
  private ListView sessionList;
  /**
   * The first section's header; refreshPendingList rewrites its text and toggles its button.
   */
  private ViewGroup headerLayout;
  View installedView;
  View historyView;

  /**
   * The three cursors are managed by the activity; each replacement stops managing the old one
   * before managing the new one.
   */
  private Cursor installedCursor;
  private Cursor pendingCursor;
  private Cursor historyCursor;

  private Button resyncButton;
  private TextView headerText;

  private Button headerButton;

  private SectionedAdapter mainAdapter;

  AppDataSet appData;

  AccountManager2 accountManager2;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    mode = AppCategory.SOCIAL;
    super.onCreate(savedInstanceState);


    accountManager2 = AccountManager2.getInstance((Context) this);

    actionBar.setTitle(getString(R.string.title_manage_your_apps));
    ActionBar actionHelper = actionBar;
    actionHelper.addAction(android.R.drawable.ic_menu_help,
      getString(R.string.help), new HelpAction(this), false);
    actionHelper.addAction(
      android.R.drawable.ic_menu_sort_by_size,
      getString(R.string.sort), new SortAction(this), false);
    actionHelper.addAction(
        android.R.drawable.ic_menu_today,
        "Recent apps", new RecentAppsAction(this), false);
    actionHelper.addAction(R.drawable.ic_menu_list,
        "More lists...", new MoreListsAction(this), false);

    setContentView(R.layout.manage_apps);

    ActivityHelper.tracker.trackPageView("/manage_apps");

    // Restores the scroll position saved by onSaveInstanceState.
    if (savedInstanceState != null) {
      lastPosition = savedInstanceState.getInt("lastPos", 0);
    }
    
    if (AppPageArguments.isTwoPane(this)) {
      hasAppContainer = true;
    } else {
      findViewById(R.id.appcontainer).setVisibility(View.GONE);
    }
    // load the image loader class up front
    try {
      // Forces ImageLoader's class to load and initialize now; a failure is only printed.
      Class.forName(ImageLoader.class.getName());
    } catch (ClassNotFoundException e1) {
      e1.printStackTrace();
    }

    installedView =
      LayoutInflater.from(this).inflate(R.layout.manage_list, null);
    historyView =
      LayoutInflater.from(this).inflate(R.layout.manage_history, null);

    sessionList = (ListView)installedView.findViewById(R.id.session_grid);

      appData = backend.getAppData();
    // Both app cursors come from the same table, one filtered by includeUpdates and one sorted by
    // sortOrder, and both are handed to the activity's cursor management.
    installedCursor = appData.apps.query(includeUpdates);
    pendingCursor = appData.apps.querySorted(sortOrder);
    startManagingCursor(installedCursor);
    startManagingCursor(pendingCursor);
    installedAdapter =
      new AppCursorAdapter(this, installedCursor, true, itemClickListener);
    pendingAdapter =
      new AppCursorAdapter(this, pendingCursor, false, itemClickListener);

      historyCursor = appData.history.query();
    startManagingCursor(historyCursor);
    historyAdapter =
      new HistoryAdapter(this, historyCursor);
    ListView historyList =
      (ListView)historyView.findViewById(R.id.history_list);
    historyList.setAdapter(historyAdapter);
    historyList.setOnItemClickListener(new HistoryItemListener(this));
    mainAdapter = new SectionedAdapter();

    headerLayout = (LinearLayout)getLayoutInflater().inflate(
      R.layout.header, null);
    headerText = (TextView)headerLayout.findViewById(R.id.headerText);

    headerText.setText(R.string.pending_changes);
    headerButton = (Button)headerLayout.findViewById(R.id.headerbutton);
    headerButton.setText(R.string.execute);
    headerButton.setOnClickListener(new ExecuteChangesListener(this));

    // Sections appear in the order added: this header with the execute button first, then the
    // header with the sort button.
    mainAdapter.addSection(headerLayout, installedAdapter);
    LinearLayout layout2 = (LinearLayout)getLayoutInflater().inflate(
      R.layout.header, null);

    // These locals shadow the fields, so headerText and headerButton keep pointing at the first
    // header only.
    TextView headerText = (TextView)layout2.findViewById(R.id.headerText);
    headerText.setText(R.string.installed_apps);
    Button headerButton = (Button)layout2.findViewById(R.id.headerbutton);
    headerButton.setText("Sort");
    headerButton.setOnClickListener(new SortButtonListener(this));

    mainAdapter.addSection(layout2, pendingAdapter);
    sessionList.setOnItemClickListener(new AppListItemListener(this));

    sessionList.setAdapter(mainAdapter);

    resyncButton = (Button)installedView.findViewById(R.id.resync);

    resyncButton.setOnClickListener(new ResyncListener(this));

    Button shareButton = (Button)installedView.findViewById(R.id.share);
    shareButton.setOnClickListener(new ShareListener(this));

    // The pager adapter takes the activity, and the tab indicator follows the pager's pages.
    TabPageIndicator indicator =
      (TabPageIndicator)findViewById(R.id.viewpagerindicator);
      TabIndicatorHelper.setup(indicator);
    ViewPager pager = (ViewPager)findViewById(R.id.viewpager);

    pager.setAdapter(new ManagePagerAdapter(this));
    indicator.setViewPager(pager);
  }

  /**
   * While set, requested dialogs are remembered in pendingDialogId instead
   * of being shown.
   */
  boolean paused = false;
  /**
   * Set in onResume and cleared in onPause.
   */
  boolean resumed = false;
  Handler handler = new Handler();
  int pendingDialogId = 0;
  /**
   * Not read or written in the shown code.
   */
  AppInfo currentApp;

  /**
   * Builds dialogs by id: 7 update choice, 3 remove change, 5 sort, 4 help, 2 sync progress and 1
   * refresh progress; any other id throws IllegalArgumentException.
   */
  @Override
  protected Dialog onCreateDialog(final int id) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    switch (id) {
    case 7:
      // The one-element array is shared by both listeners, so the radio choice reaches the OK
      // handler; temp[0] starts at 0, which checks "Skip this update".
      final int temp[] = new int[1];
      DialogInterface.OnClickListener allListener = new UpdateChoiceListener(this, temp);

      DialogInterface.OnClickListener clickListener = new UpdateConfirmListener(this, temp);

      builder
        .setSingleChoiceItems(new CharSequence[] { "Skip this update",
          "Never update this app", "Uninstall this app" }, temp[0],
          allListener);
      builder.setTitle("App update")
        .setPositiveButton(android.R.string.ok, clickListener)
        .setNegativeButton(android.R.string.cancel, null)
        .setIcon(android.R.drawable.ic_dialog_alert);

      AlertDialog updDialog = builder.create();
      return updDialog;

    case 3:
      builder.setTitle(R.string.remove_change);
      builder.setMessage(R.string.remove_change_desc);
      DialogInterface.OnClickListener removeListener = new RemoveChangeListener(this);
      builder.setPositiveButton(android.R.string.yes, removeListener);
      builder.setNegativeButton(android.R.string.no, null);
      builder.setIcon(android.R.drawable.ic_dialog_alert);

      AlertDialog appMenu = builder.create();
      return appMenu;
    case 5:

      // With moving supported, the storage sort is appended last; for example, with four sort
      // values it takes index 4, and sortOrder selects the checked item.
      CharSequence[] sortValues =
        getResources().getTextArray(R.array.sortValues);
      CharSequence[] items;
      if (AppUtils.canMoveApps()) {
        items =
          new CharSequence[sortValues.length + 1];
        System.arraycopy(sortValues, 0, items, 0, sortValues.length);
        items[items.length - 1] =
          getResources().getString(R.string.sortByStorage);
      } else {
        items = sortValues;
      }

      builder.setTitle("Sort");

      builder.setSingleChoiceItems(items, sortOrder,
        new SortChoiceListener(this, items));

      AlertDialog alert = builder.create();
      return alert;

    case 4:
      DialogInterface.OnClickListener okListener = new HelpDismissListener(this);
      builder.setTitle(R.string.help);
      builder
        .setMessage(getResources().getString(R.string.about))
        .setPositiveButton("Ok", okListener);

      AlertDialog helpDialog = builder.create();
      return helpDialog;

    // Sync progress cannot be cancelled by the user; onResume dismisses it through
    // dismissDialogSafely.
    case 2:
      ProgressDialog pDialog = new ProgressDialog(this);
      pDialog.setMessage(getString(R.string.progress_synchronizing_apps));
      pDialog.setIndeterminate(true);
      pDialog.setCancelable(false);
      return pDialog;
    case 1:
      ProgressDialog pDialog2 = new ProgressDialog(this);
      pDialog2.setMessage(getString(R.string.progress_refreshing));
      pDialog2.setIndeterminate(true);
      pDialog2.setCancelable(false);
      return pDialog2;
    default:
      throw new IllegalArgumentException("Unknown dialog " + id);
    }
  }

  @Override
  public final boolean savePreferences(SharedPreferences.Editor editor) {
    editor.putInt("sort", sortOrder);
    return true;
  }

  @Override
  public final void loadPreferences(SharedPreferences sharedPreferences) {
    super.loadPreferences(sharedPreferences);
    sortOrder = sharedPreferences.getInt("sort", 3);
    includeUpdates =
      sharedPreferences.getBoolean(getString(R.string.includeUpdates),
        true);
    reloadPendingCursor();

    // The old cursor must leave managed state before it is replaced, or the activity would keep a
    // closed cursor in its managed list.
    if (installedCursor != null) {
      stopManagingCursor(installedCursor);
    }
    installedCursor = appData.apps.query(includeUpdates);

    installedAdapter.changeCursor(installedCursor);
    startManagingCursor(installedCursor);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    setIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    lastPosition = sessionList.getFirstVisiblePosition();
    unregisterReceiver(updateReceiver);
    unregisterReceiver(syncReceiver);
    unregisterReceiver(authReceiver);
    resumed = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    resumed = true;

    dismissDialogSafely(2);
    registerReceiver(updateReceiver, new IntentFilter("scm.UPDATE_APPS"));
    registerReceiver(syncReceiver, new IntentFilter("scm.SYNC_EVENT"));
    registerReceiver(authReceiver, new IntentFilter("scm.AUTH_EVENT"));

    new RefreshAppsTask(this).execute();

    refreshPendingList();
    int position = lastPosition;
    // The saved position may exceed the new row count after data changes, so it is applied only
    // when it is in range.
    if (position >= 0 && position < sessionList.getCount()) {
      sessionList.setSelection(position);
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("lastPos", sessionList.getFirstVisiblePosition());
  }

  /**
   * Created together with the activity; the sync and auth receivers share the activity's handler.
   */
  private BroadcastReceiver updateReceiver = new UpdateAppsReceiver(this);

  private BroadcastReceiver syncReceiver = new SyncEventReceiver(this, handler);

  /**
   * Receives authentication events.
   */
  private BroadcastReceiver authReceiver = new AuthEventReceiver(this,
    handler);

  /**
   * Starts a background sync only when an account is present.
   */
  final void syncIfNeeded() {
    if (accountManager2.hasAccount()) {
      BackgroundService.startSync(this);
    }
  }

  /**
   * Queries the sorted list again and hands it to its adapter.
   */
  final void reloadPendingCursor() {
    if (pendingCursor != null) {
      stopManagingCursor(pendingCursor);
    }
    // The new query uses the current sortOrder, so call this after changing it.
    pendingCursor = appData.apps.querySorted(sortOrder);
    pendingAdapter.changeCursor(pendingCursor);
    startManagingCursor(pendingCursor);
  }

  /**
   * Requeries all cursors and updates the header with the last sync time.
   */
  final void refreshPendingList() {
    // Requeries all three cursors before reading counts, so the button visibility below reflects
    // fresh data.
    installedCursor.requery();
    pendingCursor.requery();
    historyCursor.requery();
    // The execute button appears only when the first section has at least one row.
    headerButton.setVisibility(installedCursor.getCount() > 0 ? View.VISIBLE
      : View.GONE);
    // Milliseconds become int seconds for formatTime; for example, 1,700,000,000,000 ms gives
    // 1,700,000,000.
    String syncTime =
      backend.getLastSyncTime() == 0 ? getString(R.string.not_synced_yet)
        : "(synced "
          + AppUtils.formatTime(getResources(),
            (int)(backend.getLastSyncTime() / 1000)) + ")";
    headerText.setText("Pending changes" + " " + syncTime);
    headerLayout.invalidate();
    mainAdapter.notifyDataSetChanged();
  }

  /**
   * Adds the apps of both lists to the application's cache.
   */
  protected final void cacheAppsFromCursors() {
    AppBrainApplication apb = (AppBrainApplication)getApplication();

      Cursor db = appData.apps.querySorted(sortOrder);
    db.moveToFirst();
    // One AppInfo instance is refilled by each read and passed to addToCache for every row.
    AppInfo info = new AppInfo();
    // The row count bounds the loop, and moveToNext follows each read, so every row from the first
    // is read once.
    for (int i = 0; i < db.getCount(); i++) {
      AppInfoReader.read(db, info);
      db.moveToNext();
      apb.addToCache(info);
    }
    db.close();

    // Uses query(false), the unfiltered form, regardless of includeUpdates.
    db = appData.apps.query(false);
    db.moveToFirst();
    for (int i = 0; i < db.getCount(); i++) {
      AppInfoReader.read(db, info);
      db.moveToNext();
      apb.addToCache(info);
    }
    db.close();

    loadAppsInBackground(apb);
  }

  /**
   * Dismisses the dialog; while paused only the remembered dialog is
   * cleared.
   * @param dialog
   */
  private void dismissDialogSafely(int dialog) {
    try {
      // While paused, any remembered dialog id is cleared, not only the one passed in.
      if (paused) {
        pendingDialogId = 0;
      } else {
        dismissDialog(dialog);
      }
    } catch (IllegalArgumentException e) {
      // the dialog was never shown
    }
  }

  /**
   * Starts the background task for the cached apps.
   */
  protected final void loadAppsInBackground(AppBrainApplication apb) {
    new LoadAppsTask(this, apb).execute();
  }

  @Override
  public final boolean showAppPage(Intent intent) {
    if (!hasAppContainer) {
        return false;
    } else {
        AppPageFragment fragment = new AppPageFragment();
        fragment.setArguments(AppPageArguments.fromIntent(intent));
        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(currentFragment).add(R.id.appcontainer, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.appcontainer, fragment).commit();
        }
        currentFragment = fragment;
        return true;
    }
  }

  protected static void trackEvent(String packageWithUpdate, String eventType,
    int rank) {
    ActivityHelper.tracker.trackEvent("manage_apps", packageWithUpdate,
      eventType, rank);
  }

}
