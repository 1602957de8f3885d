/*
 * Tests the app's share chooser. The first test registers two apps that accept text shares and
 * opens the chooser. It checks that the apps are grouped and ranked, that a pick is started with
 * the text rewritten, and that the pick is saved to a JSON file. The second test fills that saved
 * list to 15 entries and checks that the oldest entry is dropped. The third test checks that the
 * system chooser's broadcast reaches the static listeners.
 */
package chooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ListView;

import app.res3.ViewIds;
import app.share.ShareTarget;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
  /** The chooser as ShareListTask opens it: ranked groups; a pick goes out rewritten and is remembered. */
  @Test
  public void ranksTargetsAndStartsThePick() throws Exception {
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    // Each app gets an ACTION_SEND filter for text/plain, so both appear as targets for the share
    // below.
    for (String pkg : new String[] {"org.example.notes", "com.twitter.android"}) {
      ComponentName cn = new ComponentName(pkg, pkg + ".Send");
      pm.addActivityIfNotPresent(cn);
      IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
      filter.addCategory(Intent.CATEGORY_DEFAULT);
      filter.addDataType("text/plain");
      pm.addIntentFilterForActivity(cn, filter);
    }
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_SUBJECT, "My list").putExtra(Intent.EXTRA_TEXT, "My list");
    // The chooser receives the share as EXTRA_INTENT; replacement_url is appended to the shared
    // text of the intent that goes out, as the assertion on EXTRA_TEXT shows.
    Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
        .putExtra(Intent.EXTRA_INTENT, send).putExtra(Intent.EXTRA_TITLE, "Share list")
        .putExtra("replacement_url", "https://l.example/u/me");
    ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

    ListView list = activity.findViewById(ViewIds.optionList);
    // header "Top apps", twitter (boosted), header "Other apps", the other app
    assertEquals(4, list.getAdapter().getCount());
    // Position 0 is the "Top apps" header, so position 1 is the first ranked app.
    ShareTarget top = (ShareTarget) list.getAdapter().getItem(1);
    assertEquals("com.twitter.android", top.getPackageName());
    list.performItemClick(null, 1, 0);

    // The pick is started for a result, so it is read from the queue of activities started for
    // result.
    Intent out = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals("com.twitter.android", out.getPackage());
    assertEquals("My list https://l.example/u/me", out.getStringExtra(Intent.EXTRA_TEXT));
    // The subject is removed from the intent that goes out, so only the rewritten text remains.
    assertTrue(!out.hasExtra(Intent.EXTRA_SUBJECT));
    // Picks are saved as a JSON array of package names in this file in the app's files folder.
    File recent = new File(activity.getFilesDir(), "shareactivity_picker");
    assertEquals("[\"com.twitter.android\"]", new String(Files.readAllBytes(recent.toPath())));
  }

  /** A share without a MIME type opens the chooser; a pick with 15 remembered makes the oldest go. */
  @Test
  public void typelessShareRemembersThePickWhenFull() throws Exception {
    ComponentName cn = new ComponentName("org.example.notes", "org.example.notes.Send");
    ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    pm.addActivityIfNotPresent(cn);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    // The filter has no data type, so it matches the typeless share started below.
    pm.addIntentFilterForActivity(cn, filter);
    List<String> recent = new ArrayList<>();
    for (int i = 0; i < 15; i++) {
      recent.add("org.example.app" + i);
    }
    File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shareactivity_picker");
    // The file is written before the activity starts so that setup reads the 15 saved picks.
    Files.write(file.toPath(), new JSONArray(recent).toString().getBytes());
    Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
        .putExtra(Intent.EXTRA_INTENT, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "hi"));
    ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, start).setup().get();

    ListView list = activity.findViewById(ViewIds.optionList);
    // The last row is the notes app, the only registered target.
    list.performItemClick(null, list.getAdapter().getCount() - 1, 0);
    // Expected result: app0 drops out, app1 to app14 stay in order and notes is appended, which
    // keeps 15 entries.
    recent.remove(0);
    recent.add("org.example.notes");
    assertEquals(new JSONArray(recent).toString(), new String(Files.readAllBytes(file.toPath())));
  }

  /** The system chooser's result: the listeners hear which app was chosen. */
  @Test
  public void nativeChooserResultReachesListeners() {
    List<String> chosen = new ArrayList<>();
    ShareActivity.listeners.add((pkg, extras) -> chosen.add(pkg));
    // The receiver takes the package from EXTRA_CHOSEN_COMPONENT and passes it to each listener.
    new ShareExperiment$ShareReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent()
        .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("org.example.notes", "Send")));
    // The static list is cleared before the assertion, so a failing check still leaves no listener
    // behind for later tests.
    ShareActivity.listeners.clear();
    assertEquals(Collections.singletonList("org.example.notes"), chosen);
  }
}
