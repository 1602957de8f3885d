package com.appspot.swisscodemonkeys.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core2.UiUtils;
import app.lists.TestAppCacheProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.appspot.swisscodemonkeys.apps.ui.IntroTour;

import stub.server.ServerRule;

/**
 * Not a test: "start the app" (README). The real Application is created, the stand-in server is started on
 * loopback ports and the app's server settings point at it; a few apps of the server's data file are
 * installed in Robolectric's package manager (the device's part); then the launcher Activity of the manifest
 * starts, or with -Dscreen=CLASS another declared Activity. Each run is the app's first start: the main
 * screen opens its intro tour (shown, then skipped with its own button) and, back on the main screen, its
 * terms dialog (shown, then accepted with its own button). -Dnav=N taps drawer item N, -Dclick=ID taps the
 * view with that id (e.g. Recommended's updateButton), -Dback=true then presses Back. It prints what the
 * screen shows and the dialogs over it (a dialog over the intro tour, the forced upgrade, ends the run);
 * with -Dscreenshot=FILE.png it also draws them to a PNG. Its name matches no Surefire pattern, so plain
 * "mvn test" leaves it out: mvn -q test -Dtest=LaunchApp [-D...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppBrainApplication.class)
public class LaunchApp {
    @Rule public final ServerRule server = new ServerRule();

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package names and titles must match apps in the server's data file.
        String[][] apps = {{"org.example.pocketnotes", "Pocket Notes"}, {"org.example.trailmap", "Trail Map"},
            {"org.example.minigolf", "Mini Golf Run"}};
        for (String[] app : apps) {
            File apk = File.createTempFile("app", ".apk");
            // A temp file for each app; deleteOnExit removes them when the JVM ends.
            apk.deleteOnExit();
            TestAppCacheProvider.install(app[0], app[1], 1, apk);
        }

        String screen = System.getProperty("screen", "");
        Intent intent;
        if (screen.isEmpty()) {
            // setPackage limits the lookup to this app's own manifest.
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("no launcher activity in the manifest");
            screen = info.activityInfo.name;
        } else {
            // With -Dscreen the Intent is left empty; setClassName below makes it explicit.
            intent = new Intent();
        }
        intent.setClassName(context, screen);
        // An unknown class throws ClassNotFoundException, and a class that is not an Activity
        // throws ClassCastException.
        Class<? extends Activity> cls = Class.forName(screen).asSubclass(Activity.class);
        // visible() attaches the window, so the decor view has children to measure, dump and draw.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup().visible();
        Activity activity = controller.get();
        System.out.println("launched " + screen + " (application " + context.getClass().getName() + ")");
        settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only the main screen opens the intro tour on a first start.
        if (activity instanceof AppsActivity && next != null
                && IntroTour.class.getName().equals(next.getComponent().getClassName())) {
            // The first start: the program opens its intro tour over the main screen.
            controller.pause().stop();
            ActivityController<IntroTour> intro = Robolectric.buildActivity(IntroTour.class, next).setup();
            View tour = show("first start, the intro tour:", intro.get());
            // show() just filled dialogs with those open over the tour.
            if (!dialogs.isEmpty()) {
                // A dialog that can't be passed (the forced upgrade): the run ends here.
                screenshot(tour);
                return;
            }
            System.out.println("tap Skip");
            intro.get().findViewById(R.id.skipButton).performClick();
            intro.pause().stop().destroy();
            controller.restart().resume();
            settle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // isShowing skips a latest dialog that was already dismissed.
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            System.out.println("dialog:");
            dump(dialog.getWindow().getDecorView(), "  ");
            System.out.println("tap Accept");
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            settle();
        }
        String nav = System.getProperty("nav", "");
        if (!nav.isEmpty() && activity instanceof AppsActivity) {
            // A tap on the drawer's item, as the user makes it.
            ListView list = ((AppsActivity) activity).navListView;
            // A -Dnav that is not a number throws NumberFormatException.
            int position = Integer.parseInt(nav);
            System.out.println("tap drawer item " + position + " \"" + list.getItemAtPosition(position) + "\"");
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
            settle();
        }
        // An empty or missing -Dclick splits into one empty string, which is skipped.
        for (String id : System.getProperty("click", "").split(",")) {
            if (id.isEmpty()) continue;
            System.out.println("tap #" + id);
            activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName())).performClick();
            settle();
        }
        // Only -Dback=true, in any case, counts.
        if (Boolean.getBoolean("back")) {
            System.out.println("press Back");
            activity.onBackPressed();
            settle();
        }
        screenshot(show("screen:", activity));
    }

    /** With -Dscreenshot, draws the screen and the dialogs over it to the PNG. */
    private void screenshot(View root) throws Exception {
        String png = System.getProperty("screenshot");
        if (png != null && !png.isEmpty()) {
            // The size comes from show(), so it is 480x800.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            for (View decor : dialogs) {
                canvas.save();
                // Each dialog sits 20 px from the left, which centres a 440-wide dialog on the
                // 480-wide screen, and in the middle of the 800 height: a 300-high dialog is drawn
                // at y = 250.
                canvas.translate(20, (800 - decor.getHeight()) / 2f);
                decor.draw(canvas);
                canvas.restore();
            }
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless; the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png);
        }
    }

    /** Lets the background work (server calls, database) finish and the screen update. */
    private static void settle() throws InterruptedException {
        // About 4 seconds in total: 40 sleeps of 100 ms. Each one lets background threads run,
        // then runs what they posted to the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dialogs showing over the screen last shown. */
    private final List<View> dialogs = new ArrayList<>();

    private View show(String what, Activity activity) {
        System.out.println(what + " " + activity.getClass().getName() + ", title: " + activity.getTitle());
        View root = activity.getWindow().getDecorView();
        // There is no real display, so the screen is measured and laid out by hand at a fixed
        // 480x800.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        dump(root, "  ");
        dialogs.clear();
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Dialogs belonging to another Activity, such as the covered main screen's, are left
            // out.
            if (shown.isShowing() && UiUtils.getActivity(shown.getContext()) == activity) {
                // A dialog the program opened over the screen (e.g. the update check's).
                System.out.println("dialog over it:");
                View decor = shown.getWindow().getDecorView();
                // 440 wide leaves 20 px on each side of 480; the height is the dialog's own, up to
                // 800.
                decor.measure(View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
                dump(decor, "  ");
                dialogs.add(decor);
            }
        }
        return root;
    }

    private static void dump(View v, String indent) {
        // Hidden subtrees of GONE views are skipped; INVISIBLE ones are still printed and marked
        // "(hidden)".
        if (v.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        // A resource id carries its package in the top byte, so an id whose top byte is 0, such as
        // one made with View.generateViewId, has no entry name to look up.
        if (v.getId() != View.NO_ID && (v.getId() >>> 24) != 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof AbsListView) line.append(" (").append(((AbsListView) v).getCount()).append(" rows)");
        if (v.getVisibility() != View.VISIBLE) line.append(" (hidden)");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
