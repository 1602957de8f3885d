/*
 * Text view that draws a number centered on a colored oval whose fill depends on the score. init,
 * run by every constructor, sets white bold centered text, installs the oval as background and
 * calls setScore(-1) for the empty state. setScore maps score/20 onto a fixed blue below 1, the
 * low palette color up to 3, linear blends between low, mid and high palette colors up to 4.7, and
 * the high color beyond. onMeasure forces a square sized from the text size.
 */
package com.appspot.swisscodemonkeys.apps.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.Gravity;

import com.appspot.swisscodemonkeys.apps.R;

import androidx.appcompat.widget.AppCompatTextView;

import app.core2.PlatformSupport;

import app.data.ColorPalette;

/**
 * Shows the score on a filled circle. The color depends on the score.
 */
public class ScoreView extends AppCompatTextView {

  public ScoreView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  public ScoreView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ScoreView(Context context) {
    super(context);
    init();
  }

  public final void init() {
    setTextColor(Color.WHITE);
    setTypeface(getTypeface(), Typeface.BOLD);
    setGravity(Gravity.CENTER);
    circle = new ShapeDrawable(new OvalShape());
    PlatformSupport.getInstance().setBackground(this, circle);
    setScore(-1);
  }

  /**
   * Created in init before setScore first runs; setScore recolors it with a color filter instead
   * of replacing it.
   */
  public Drawable circle;

  public void setScore(int score) {
    int color;
    // Any negative score shows no text and the neutral color.
    if (score < 0) {
      setText(null);
      color = getResources().getColor(R.color.appbrain_e2);
    } else {
      setText(String.valueOf(score));
      // Score 70 gives 3.5, which falls in the low-to-mid blend band.
      double colorScale = score / 20.0;
      if (colorScale < 1) {
        color = 0xFF008AC4;
      } else {
        int[] colors;
        if (colorScale < 3) {
          colors = ColorPalette.LOW;
        } else if (colorScale < 3.8) {
          colors = new int[3];
          // 3 - 3.8: interpolate between the low and the middle color
          double prop = (colorScale - 3.0) * 1.2500000000000002;
          for (int i = 0; i < 3; i++) {
            colors[i] = (int) Math.round(prop * ColorPalette.MID[i]
                + (1.0 - prop) * ColorPalette.LOW[i]);
          }
        } else if (colorScale < 4.7) {
          colors = new int[3];
          // 3.8 - 4.7: interpolate between the middle and the high color
          double prop = (colorScale - 3.8) * 1.1111111111111107;
          for (int i = 0; i < 3; i++) {
            colors[i] = (int) Math.round(prop * ColorPalette.HIGH[i]
                + (1.0 - prop) * ColorPalette.MID[i]);
          }
        } else {
          colors = ColorPalette.HIGH;
        }
        color = Color.rgb(colors[0], colors[1], colors[2]);
      }
    }
    // SRC mode replaces the shape's fill with this color; invalidate then redraws the view.
    circle.setColorFilter(color, PorterDuff.Mode.SRC);
    invalidate();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Ignores the measure specs and returns a square of 2.5 times the text size; 16 px text gives
    // a 40 px circle.
    final int dim = (int) (2.5f * getTextSize());
    setMeasuredDimension(dim, dim);
  }
}
