package app.core2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

/**
 * Adds API 17 behaviour: framework-generated view ids, the runtime's processor count and the web
 * view's default user agent.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class CompatApi17 extends CompatApi16 {

    @Override
    public int nextId() {
        return View.generateViewId();
    }

    @Override
    public int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    @Override public String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch(Throwable e) {
            // Any Throwable, including one from the WebView setup, falls back to the superclass's
            // user agent.
            return super.getUserAgent(context);
        }
    }
}
