/*
 * A share filter that edits the outgoing intent in place for three listed mail packages; the
 * subject is taken from the chooser's EXTRA_TITLE extra, and an existing subject is never
 * replaced.
 */
package app.share.handler;

import android.content.Context;
import android.content.Intent;

import chooser.ShareActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * For e-mail apps: a share without a subject gets the chooser's title as its subject.
 */
public class EmailHandler implements ShareActivity.ShareFilter {

  public static final Set<String> EMAIL_PACKAGES = new HashSet<String>(Arrays.asList(
          "com.google.android.gm", "com.android.email", "com.htc.android.mail"));

  @Override
  public boolean canHandle(Context context, String packageName, Intent customExtras,
          Intent data) {
    CharSequence title = customExtras.getCharSequenceExtra(Intent.EXTRA_TITLE);
    if (EMAIL_PACKAGES.contains(packageName) && !data.hasExtra(Intent.EXTRA_SUBJECT)
            && title != null) {
      data.putExtra(Intent.EXTRA_SUBJECT, title.toString());
    }
    // canHandle returns false in every case, including after it sets the subject, so adding the
    // subject is its only effect.
    return false;
  }
}
