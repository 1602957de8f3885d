/*
 * A FrameLayout that, only when its context is an Activity, adds a PlusOneButton child in every
 * constructor. When attached to a window, it builds a client object from the two listener fields
 * and calls a() on it. When detached, it calls c() on that same client. The url field links the
 * pieces: setUrl stores it and, if the window already has focus, hands it to the button at once
 * with a null handler. Each later gain of focus hands the stored url over again with a new
 * PlusOneClickHandler. The listener setters must run before attachment to reach the client that
 * gets built.
 */
package cmn.libplayservices;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.common.d;
import com.google.android.gms.common.e;
import com.google.android.gms.plus.PlusOneButton;

public class PlusOneHolder extends FrameLayout {

    private final static String logTag = PlusOneHolder.class.getSimpleName();

    private PlusOneButton plusOneButton;
    /**
     * These defaults wrap this holder. The two setters replace them, but only a client built in a
     * later onAttachedToWindow uses the replacements.
     */
    private d connectionCallbacks = new PlusOneConnectionCallbacks(this);
    private e connectionFailedListener = new PlusOneConnectionFailedListener(this);
    private String url;
    /**
     * Package-private and assigned on each attach, so it is null until onAttachedToWindow has run
     * in an Activity context.
     */
    com.google.android.gms.plus.a_2 plusClient;

    public PlusOneHolder(Context context) {
        super(context);
        addPlusOneButton();
    }

    public PlusOneHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPlusOneButton();
    }

    public PlusOneHolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addPlusOneButton();
    }

    private void addPlusOneButton() {
        // In any other context no button is created and plusOneButton stays null; every other
        // method repeats this same instanceof check before using the button or client.
        if (getContext() instanceof Activity) {
            plusOneButton = new PlusOneButton(getContext());
            addView(plusOneButton);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getContext() instanceof Activity) {
            // The view is attached to an Activity. Establish connection to the PlusClient.
            plusClient = new com.google.android.gms.plus.b(getContext(),
                    connectionCallbacks,
                    connectionFailedListener).a().b();
            plusClient.a();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getContext() instanceof Activity) {
            // The view is attached to an Activity. Disconnect the PlusClient.
            plusClient.c();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus alone is not enough: with a null url the button is left as it is.
        if (getContext() instanceof Activity
                && hasWindowFocus && url != null) {
            plusOneButton.a(url, new PlusOneClickHandler(this));
        }
    }

    public void setConnectionCallbacks(d connectionCallbacks) {
        this.connectionCallbacks = connectionCallbacks;
    }

    public void setOnConnectionFailedListener(e connectionFailedListener) {
        this.connectionFailedListener = connectionFailedListener;
    }

    public void setUrl(String url) {
        this.url = url;

        // If the window already has focus, update the url right away
        if (getContext() instanceof Activity && hasWindowFocus()) {
            plusOneButton.a(url, null);
        }
    }

}
