/*
 * Fills its whole drawing area with a diagonal stripe pattern that the constructor draws once into
 * a small bitmap and then tiles.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.core2.DensityUtils;

/**
 * Class for drawing striped background color
 */
public class StripedDrawable extends Drawable {

    public Paint paint;

    public StripedDrawable(int color, int stripeColor) {
        // The tile is 4dp square and the stroke is one fifth as wide: if 4dp is 12px, the stroke
        // is 2.4px.
        int bitmapSize = DensityUtils.dpToPx(4.0F);
        Bitmap image = Bitmap.createBitmap(bitmapSize, bitmapSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(stripeColor);
        paint.setStrokeWidth((float) bitmapSize / 5);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(color);
        // The middle line is the tile's diagonal. The two lines shifted one tile up-left and
        // down-right fill the corners the thick stroke leaves bare, so stripes join across tile
        // edges.
        canvas.drawLine(0, bitmapSize, bitmapSize, 0, paint);
        canvas.drawLine(-bitmapSize, bitmapSize, bitmapSize, -bitmapSize, paint);
        canvas.drawLine(0, 2 * bitmapSize, 2 * bitmapSize, 0, paint);
        this.paint = new Paint();
        this.paint.setShader(new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void draw(Canvas canvas) {
        // drawPaint fills the whole canvas clip rather than getBounds.
        canvas.drawPaint(this.paint);
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * @return PixelFormat.OPAQUE
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

}
