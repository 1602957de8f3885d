/*
 * Tests the crash prompt. A saved trace makes CrashReporter start ExCatchActivity. The link in the
 * prompt's message opens ExCatchLogActivity, which shows the trace text. Checking "remember" and
 * pressing send closes the prompt, removes the trace files and stores the choice.
 */
package cmn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core2.CrashReporter;
import app.core2.TraceFiles;
import app.resources2.ViewIds;
import com.zalnonex.login.LoginTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExCatchActivityTest {
  /** A kept trace opens the prompt at start; its link shows the decoded trace; "send" + "remember" sends it. */
  @Test
  public void showsTraceAndSendsIt() throws Exception {
    TraceFiles.writeTraceData("java.lang.RuntimeException: boom");
    // checkTraces posts the prompt's start to the main looper; idle runs it so that the started
    // intent can be read.
    CrashReporter.checkTraces();
    shadowOf(Looper.getMainLooper()).idle();
    Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(ExCatchActivity.class.getName(), prompt.getComponent().getClassName());
    ExCatchActivity activity = Robolectric.buildActivity(ExCatchActivity.class, prompt).setup().get();

    TextView message = activity.findViewById(ViewIds.excatch_dialog_message);
    Spanned text = (Spanned) message.getText();
    // The first clickable span in the message is the link to the log screen.
    text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
    Intent log = shadowOf(activity).getNextStartedActivity();
    ExCatchLogActivity logActivity = Robolectric.buildActivity(ExCatchLogActivity.class, log).setup().get();
    TextView logText = logActivity.findViewById(ViewIds.excatch_log_text);
    // The log text is loaded in the background and becomes visible only when it is ready.
    LoginTest.waitFor(() -> logText.getVisibility() == View.VISIBLE);
    assertEquals("java.lang.RuntimeException: boom", logText.getText().toString());

    ((CheckBox) activity.findViewById(ViewIds.excatch_remember_box)).setChecked(true);
    activity.findViewById(ViewIds.excatch_send_button).performClick();
    assertTrue(activity.isFinishing());
    // The trace files are removed after the send, not before the prompt finishes, so the test
    // polls for that.
    LoginTest.waitFor(() -> !TraceFiles.hasTraceFiles());
    assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("excatch_send", false));
  }
}
