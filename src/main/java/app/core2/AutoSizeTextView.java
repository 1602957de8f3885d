/*
 * Shrinks a text view's font until its text fits the width and height given during measuring. It
 * starts from a base size and searches down to a floor size, testing each candidate with a
 * throwaway layout. The width, text and chosen size from the last pass are cached so an unchanged
 * measure skips the search. Changes of text size made through the public setters become the new
 * base size.
 */
package app.core2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoSizeTextView extends TextView {

    private static final float MIN_TEXT_SIZE = 8.0f;

    /**
     * Largest size to try, in pixels, taken from the view's text size at construction or after a
     * public setTextSize call.
     */
    public float baseTextSize;
    public int maxLines;
    /**
     * -1 forces a fresh search on the next measure, because no real measure width matches it.
     */
    public int lastWidth = -1;
    public float lastFittedSize = -1;
    public String lastText = "";

    public AutoSizeTextView(Context context) {
        super(context);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        baseTextSize = getTextSize();
    }

    /**
     * Measures once normally, picks a fitting size, then measures again only if that size differs
     * from the current one. A width of 0 leaves the base size in place.
     */
    @Override public void onMeasure(int origWidthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(origWidthMeasureSpec, heightMeasureSpec);
        float fittedSize = baseTextSize;
        int width = MeasureSpec.getSize(origWidthMeasureSpec);
        if(width > 0) {
            // Zeroth, don't recompute if nothing changed
            String currentText = getText().toString();
            // Cache hit: the same width and text reuse the size found before, even if the height
            // spec changed.
            if((width == lastWidth) && (currentText.equals(lastText))) {
                fittedSize = lastFittedSize;
            } else {
                lastWidth = width;
                lastText = currentText;
                // First, figure out our available height
                int height;
                int heightMode = MeasureSpec.getMode(heightMeasureSpec);
                if((heightMode == MeasureSpec.AT_MOST)
                        || (heightMode == MeasureSpec.EXACTLY)) {
                    height = MeasureSpec.getSize(heightMeasureSpec);
                } else {
                    // An unbounded height spec becomes Integer.MAX_VALUE, so only the line limit
                    // can cause overflow.
                    height = Integer.MAX_VALUE;
                }

                // Get padding
                int paddingLeft = getCompoundPaddingLeft();
                int paddingRight = getCompoundPaddingRight();
                int paddingTop = getCompoundPaddingTop();
                int paddingBottom = getCompoundPaddingBottom();

                // One extra pixel is taken off each direction, so text that fills the space
                // exactly still counts as fitting.
                int viableWidth = width - (paddingRight + paddingLeft + 1);
                int viableHeight = height - (paddingBottom + paddingTop + 1);

                // Skip math if no viable space
                if(viableWidth > 0) {
                    // Now, compute the layouts
                    String text = getText().toString();

                    // Default or given max line count
                    int maxLines = this.maxLines;
                    // Current layout size
                    float high = baseTextSize;
                    // Smallest layout size
                    float low = DensityUtils.dpToPx(MIN_TEXT_SIZE);

                    float bestSize = high;

                    // Sizes are tried on a copy of the paint with the view's typeface, so the
                    // search never changes the view's own paint.
                    TextPaint newPaint = new TextPaint(new Paint(getPaint()));
                    newPaint.setTypeface(getTypeface());
                    // Binary search for the largest size that fits, if the current one doesn't
                    if(overflows(high, newPaint, text, viableWidth, viableHeight, maxLines)) {
                        // high always overflows and low is taken to fit, though low is never
                        // tested, so the floor is used even when it too overflows. With a 40 px
                        // base and a 16 px floor, the gap shrinks 24, 12, 6, 3, 1.5, 0.75, 0.375,
                        // giving six steps.
                        while((high - low) > 0.5f) {
                            float mid = (high + low) / 2;
                            if(overflows(mid, newPaint, text, viableWidth, viableHeight, maxLines)) {
                                high = mid;
                            } else {
                                low = mid;
                            }
                        }
                        bestSize = low;
                    }

                    // Round down sizes of 10 and above
                    if(bestSize >= 10.0f) {
                        fittedSize = (float) Math.floor(bestSize);
                    } else {
                        fittedSize = bestSize;
                    }
                }
                lastFittedSize = fittedSize;
            }
        }

        // Only re-measure when the size actually changes
        if(Math.abs(getTextSize() - fittedSize) > 0.1f) {
            // The superclass setter is called here so the base size and cache are left alone; the
            // overrides below would reset them.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
            super.onMeasure(origWidthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Lays the text out at the test size with no extra line spacing and reports overflow if it
     * needs more lines than allowed or more height than is available. The size is set on the given
     * paint, so the paint keeps it afterwards.
     */
    public static boolean overflows(float testSize, TextPaint paint, String text,
            int viableWidth, int viableHeight, int maxLines) {
        paint.setTextSize(testSize);
        StaticLayout layout = new StaticLayout(text, paint,
                viableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        return (layout.getLineCount() > maxLines) || (layout.getHeight() > viableHeight);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
    }

    /**
     * Resetting lastWidth makes the next measure search again from the new base size.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        baseTextSize = getTextSize();
        lastWidth = -1;
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseTextSize = getTextSize();
        lastWidth = -1;
    }
}
