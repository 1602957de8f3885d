/*
 * Modal crash dialog that asks whether to send a crash report. Part of the message text opens
 * ExCatchLogActivity. Cancel calls CrashReporter.ignore and Send calls CrashReporter.send. With
 * the checkbox ticked, each button first stores the choice through setRemembered. The dialog
 * finishes only through these two buttons, because outside touches and Back are both disabled.
 */
package cmn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.core2.CrashReporter;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

/**
 * Exceptions catcher
 * 
 *
 */
public class ExCatchActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		setContentView(LayoutIds.activity_ex_catch);

		TextView message = (TextView) findViewById(ViewIds.excatch_dialog_message);

		String sourceString = getString(StringIds.excatch_dialog_message);
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(ExCatchActivity.this, ExCatchLogActivity.class);
				startActivity(intent);
			}

		};

		// The link text is marked by the first and last underscore. After all underscores are
		// removed, the span is start to end - 1, which makes up for the removed opening
		// underscore. For example, "see _log_ now" gives start 4 and end 8, so the span covers 4
		// to 7, which is "log" in "see log now".
		int start = sourceString.indexOf('_');
		int end = sourceString.lastIndexOf('_');
		String s2 = sourceString.replace("_", "");
		SpannableStringBuilder ssb = new SpannableStringBuilder(s2);
		ssb.setSpan(clickableSpan, start, end - 1, 0);

		message.setText(ssb);
		// LinkMovementMethod is needed for the ClickableSpan to receive taps.
		message.setMovementMethod(LinkMovementMethod.getInstance());

		final CheckBox rememberBox = (CheckBox) findViewById(ViewIds.excatch_remember_box);
		View cancelButton = findViewById(ViewIds.excatch_cancel_button);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel with the box ticked stores false, and Send with the box ticked stores
				// true.
				if (rememberBox.isChecked()) {
					CrashReporter.setRemembered(false);
				}
				CrashReporter.ignore();
				finish();
			}
		});
		View sendButton = findViewById(ViewIds.excatch_send_button);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (rememberBox.isChecked()) {
					CrashReporter.setRemembered(true);
				}
				CrashReporter.send();
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// can't go back
	}

}
