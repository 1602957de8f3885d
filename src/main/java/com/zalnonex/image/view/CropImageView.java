package com.zalnonex.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a bitmap with a crop frame that a drag moves. The frame is the largest one of the aspect
 * ratio that fits the bitmap (the whole bitmap when no ratio is set); cropRect is in bitmap
 * pixels.
 */
public class CropImageView extends ImageView {
    public Bitmap bitmap;
    public final RectF cropRect = new RectF();
    public float aspectRatio;

    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Width divided by height of the frame; 0 leaves the frame free. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        resetCropRect();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        resetCropRect();
    }

    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        // A ratio of 0 or less leaves the frame the size of the whole bitmap.
        if (aspectRatio > 0) {
            // Example: a 400x300 bitmap at ratio 1. Since 400/300 > 1, width becomes 300, giving a
            // 300x300 frame with left 50 and top 0.
            if (width / height > aspectRatio) {
                width = height * aspectRatio;
            } else {
                height = width / aspectRatio;
            }
        }
        // Centres the frame on the bitmap.
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    /**
     * The part of the bitmap in the frame, scaled down to outputX by outputY; a size of 0 or one
     * larger than the frame keeps the frame's size. Null without a bitmap.
     */
    public Bitmap getCroppedBitmap(int outputX, int outputY) {
        if (bitmap == null) {
            return null;
        }
        Rect source = new Rect();
        // Rounded to whole bitmap pixels.
        cropRect.round(source);
        // Never scales up. With a 300-pixel frame, outputX 256 gives 256, while 400 or 0 gives
        // 300.
        int width = outputX <= 0 || source.width() <= outputX ? source.width() : outputX;
        int height = outputY <= 0 || source.height() <= outputY ? source.height() : outputY;
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // Filtering smooths the image when it is scaled down.
        paint.setFilterBitmap(true);
        new Canvas(cropped).drawBitmap(bitmap, source, new Rect(0, 0, width, height), paint);
        return cropped;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            RectF frame = new RectF();
            getViewMatrix().mapRect(frame, cropRect);
            canvas.drawRect(frame, framePaint);
        }
    }

    private Matrix getViewMatrix() {
        // The image matrix maps bitmap pixels into the area inside the padding; adding the padding
        // offset gives view coordinates.
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        return matrix;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a bitmap, touches are not consumed.
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Matrix inverse = new Matrix();
            getViewMatrix().invert(inverse);
            float[] delta = {event.getX() - lastX, event.getY() - lastY};
            // mapVectors ignores translation, turning a drag distance in view pixels into one in
            // bitmap pixels.
            inverse.mapVectors(delta);
            // Clamped so the frame stays inside the bitmap.
            float dx = Math.max(-cropRect.left, Math.min(delta[0], bitmap.getWidth() - cropRect.right));
            float dy = Math.max(-cropRect.top, Math.min(delta[1], bitmap.getHeight() - cropRect.bottom));
            cropRect.offset(dx, dy);
            invalidate();
        }
        // Updated on every event, ACTION_DOWN included, so the first move is measured from the
        // touch point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
