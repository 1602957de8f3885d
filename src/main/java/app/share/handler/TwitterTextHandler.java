/*
 * Share filter that rewrites the shared text for listed Twitter client packages so that it ends
 * with a replacement URL and fits in 140 characters. It edits the outgoing intent in place and
 * always returns false, so it never claims the share.
 */
package app.share.handler;

import android.content.Context;
import android.content.Intent;

import chooser.ShareActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.util.Strings;

public class TwitterTextHandler implements ShareActivity.ShareFilter {

  public static final Set<String> TWITTER_PACKAGES =
          Collections
                  .unmodifiableSet(new HashSet<String>(
                          Arrays.asList("com.twidroidpro", "com.thedevcats.twit2go",
                                  "com.disretrospect.twidgit", "com.code.twitter",
                                  "com.twidroid", "com.htc.htctwitter", "com.seesmic",
                                  "com.swift_app.app", "com.xeeku_market.twitter.core",
                                  "com.handmark.tweetcaster", "com.hootsuite.droid.full",
                                  "com.hootsuite.droid.lite", "com.twitter.android",
                                  "com.levelup.touiteur", "com.levelup.touiteurpremium",
                                  "com.handmark.tweetcaster.premium",
                                  "com.thedeck.android.app")));

  @Override
  public boolean canHandle(Context context, String chosenPackage, Intent customExtras,
          Intent data) {

    if (TWITTER_PACKAGES.contains(chosenPackage)) {

      String replacementUrl = customExtras.getStringExtra("replacement_url");

      // The custom twitter_text extra takes precedence over the intent's own EXTRA_TEXT.
      String twitterText = customExtras.getStringExtra("twitter_text");
      if (twitterText == null) {
        twitterText = data.getStringExtra(Intent.EXTRA_TEXT);
      }

      String modifiedText = twitterText;
      if (twitterText != null) {
        twitterText = twitterText.trim();
        modifiedText = twitterText;

        // Without a usable replacement URL, meaning null or over 140 characters, the text is only
        // trimmed.
        if (replacementUrl != null && replacementUrl.length() <= 140) {
          // Strip out old url
          if (twitterText.endsWith(replacementUrl)) {
            modifiedText =
                    twitterText.substring(0, twitterText.length() - replacementUrl.length());
          }

          // Add replacement url
          if (modifiedText.length() + 1 + replacementUrl.length() <= 140) {
            // The modified text and the url fits in 140
            modifiedText = Strings.concat(Strings.builder(modifiedText), " ", replacementUrl);
          } else if (replacementUrl.length() < 136) {
            // This branch is reached only when text plus space plus URL exceeds 140, so the text
            // is longer than this length and the substring is in range. For example, a
            // 23-character URL with 130 characters of text keeps 113 characters, then adds "... "
            // and the URL for exactly 140.
            int allowedTextLength = 140 - 4 - replacementUrl.length(); // 4 for "... "

            StringBuilder builder = new StringBuilder();
            builder.append(modifiedText.substring(0, allowedTextLength).trim());
            modifiedText = Strings.concat(builder, "... ", replacementUrl);
          } else {
            // Only the url is kept
            modifiedText = replacementUrl;
          }
        }
      }
      // The subject is dropped and EXTRA_TEXT is replaced even when no text was found, in which
      // case null is stored.
      data.removeExtra(Intent.EXTRA_SUBJECT);
      data.putExtra(Intent.EXTRA_TEXT, modifiedText);
    }
    return false;
  }
}
