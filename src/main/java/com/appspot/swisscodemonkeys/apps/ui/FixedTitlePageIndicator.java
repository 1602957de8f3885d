/*
 * Extends TitlePageIndicator only to change how its height is measured. The constructors pass
 * straight through to the parent.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.viewpagerindicator.TitlePageIndicator;

public class FixedTitlePageIndicator extends TitlePageIndicator {

	public FixedTitlePageIndicator(Context context) {
		super(context);
	}

	public FixedTitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixedTitlePageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Measures the height from the text size and paddings unless an exact
	// height is given.
	@Override
	protected void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
			// Measure our width
			int width = View.MeasureSpec.getSize(widthMeasureSpec);

			float height;
			final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
			final int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

			// With an EXACTLY spec, the given size is used. With AT_MOST or UNSPECIFIED, the
			// height is computed and the spec's size is not applied.
			if (heightSpecMode == View.MeasureSpec.EXACTLY) {
				//Use the given size.
				height = heightSpecSize;
			} else {
				final RectF bounds = new RectF();
				final Paint textPaint = new Paint();
				textPaint.setTextSize(a.getTextSize());

				// ascent() is negative, so descent minus ascent is the full text height; for
				// example, ascent -12 and descent 3 give 15.
				bounds.bottom = textPaint.descent() - textPaint.ascent();
				height = (bounds.bottom - bounds.top) + c + d + e_2;
				// c is added a second time unless b equals None.
				if  (b != com.viewpagerindicator.o.None) {
					height += c;
				}
			}
			// The float height is truncated, not rounded, to an int.
			setMeasuredDimension(width, (int)height);
		}
	
}
