/*
 * Forwards analytics events to Firebase Analytics, with the count as "value" and a non-empty value
 * as "label". Category "menu" with action "open" logs "menu" and then "menu_open". An empty
 * category logs just the action, and an empty action logs just the category.
 */
package app.push;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import ads.view.Analytics;

import app.context.AppContext;

public class EventLogger implements Analytics.Listener {
    @Override
    public void logEvent(String category, String action, String value, long count) {
        Bundle fbBundle = new Bundle();
        fbBundle.putLong("value", count);
        // The value must be non-null, because isEmpty is called on it; the same holds for category
        // and, when the category is empty, for action.
        if (!value.isEmpty())
            fbBundle.putString("label", value);
        FirebaseAnalytics fb = FirebaseAnalytics.getInstance(AppContext.get());

        // With both parts present, the category event is logged as well as the combined one
        if (!category.isEmpty()) {
            if (!action.isEmpty()) {
                action = category + "_" + action;
                fb.logEvent(category, fbBundle);
                category = action;
            }
        } else {
            category = action;
        }
        fb.logEvent(category, fbBundle);
    }

    @Override
    public void ignoreEvent(String category) {
    }
}
