/*
 * TextView that makes ClickableSpan links respond to taps without a movement method: each touch is
 * mapped to a character offset in the laid-out text, and the span at that offset receives the
 * click.
 */
package scm.ui;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkTextView extends TextView {

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();

        if(text instanceof Spanned) {
            Spanned buffer = (Spanned) text;

            int action = event.getAction();

            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates to layout coordinates: a touch at x=50 with 10 pixels
                // of total left padding and no horizontal scroll lands at x=40 in the text layout.
                x -= getTotalPaddingLeft();
                y -= getTotalPaddingTop();

                x += getScrollX();
                y += getScrollY();

                Layout layout = getLayout();
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);

                if(link.length != 0) {
                    if(action == MotionEvent.ACTION_UP)
                        link[0].onClick(this);

                    // Consuming ACTION_DOWN on a link is what makes the framework deliver the
                    // matching ACTION_UP here; the click fires only on the up event.
                    return true;
                }
            }
        }

        // Touches off a link, and all moves, are left unconsumed without calling the TextView
        // handler.
        return false;
    }
}
