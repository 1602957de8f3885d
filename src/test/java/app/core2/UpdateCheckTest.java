package app.core2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import com.zalnonex.login.LoginTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerRule;

/** The update check that a screen's first resume starts, against the stand-in's update ping. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule public ServerRule server = new ServerRule();

    /**
     * Empty on purpose: BaseActivity's own first resume starts the check.
     */
    public static class Screen extends BaseActivity {
    }

    @Before
    public void newProcess() {
        // What a device would start afresh in a new process: no check running, no warning shown.
        UpdateChecker.updateRunning = false;
        ActivityDelegate.outdatedWarningShown = false;
    }

    /** A newer version on the server: its dialog shows, and only once for its update id. */
    @Test
    public void newerVersionShowsItsDialogOnce() throws Exception {
        // A version above the app's, so the check offers an update.
        server.server.backend.currentVersion = 7;
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // The check runs in the background and clears updateRunning when it is done.
        LoginTest.waitFor(() -> !UpdateChecker.updateRunning);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 7 is available.", shadowOf(dialog).getMessage().toString());

        // Set by hand because run() is called directly. Without it the wait below would return at
        // once.
        UpdateChecker.updateRunning = true;
        new UpdateCheckTask(new UpdateChecker(screen)).run();
        LoginTest.waitFor(() -> !UpdateChecker.updateRunning);
        // Still only the first dialog: a stored lastPopup of 7 stops a second popup for the same
        // update.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(7, PreferenceManager.getDefaultSharedPreferences(screen).getInt("lastPopup", 0));
    }

    /** A minimum version above the app's: the next screen forces the upgrade. */
    @Test
    public void minimumVersionForcesUpgrade() throws Exception {
        server.server.backend.minVersion = 5;
        Robolectric.buildActivity(Screen.class).setup();
        LoginTest.waitFor(() -> !UpdateChecker.updateRunning);
        // The minimum version is stored as a string under "minver".
        assertEquals("5", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("minver", null));

        // The next screen reads the stored minver at start. The flag reset in @Before lets the
        // warning show here.
        Robolectric.buildActivity(Screen.class).setup();
        assertEquals("This app is outdated. Please update to the latest version.",
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
