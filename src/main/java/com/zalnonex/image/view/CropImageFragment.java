/*
 * Lets the user pick a crop rectangle over the bitmap held in BitmapStore, then writes the cropped
 * result back to the store and finishes with RESULT_OK. The "outputX" and "outputY" intent extras
 * fix the aspect ratio and cap the output size. The button listeners receive the fragment, and the
 * static helpers read its fields, so both rely on onCreateView having set cropImageView, outputX
 * and outputY.
 */
package com.zalnonex.image.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appspot.swisscodemonkeys.bitmap.BitmapPool;
import com.appspot.swisscodemonkeys.bitmap.BitmapTransformer;
import com.appspot.swisscodemonkeys.image.Ids;
import com.appspot.swisscodemonkeys.image.Layouts;
import com.zalnonex.image.BaseBitmapFragment;
import com.zalnonex.image.BitmapStore;

/**
 * <p>
 * The CropImageFragment is using {@link BitmapStore} to store and retrieve bitmap data. The
 * aspect ratio is passed in the intent using "outputX" and "outputY" extra.
 * </p>
 */
public class CropImageFragment extends BaseBitmapFragment{
  CropImageView cropImageView;
  /**
   * This is the requested output width; 0 when the extra is absent, which leaves the width
   * uncapped.
   */
  int outputX;
  int outputY;

  /**
   * Replaces the stored bitmap with BitmapTransformer's result for the bitmap this fragment
   * currently holds.
   */
  static void storeTransformedBitmap(CropImageFragment fragment) {
    BitmapStore.getInstance().setBitmap(fragment.C, BitmapTransformer.transform(fragment.bitmap));
  }

  static void cropAndFinish(CropImageFragment fragment) {
    BitmapStore store = BitmapStore.getInstance();
    FragmentActivity activity = fragment.C;
    CropImageView view = fragment.cropImageView;
    int width = fragment.outputX;
    int height = fragment.outputY;
    Bitmap cropped;
    if (view.bitmap == null) {
      cropped = null;
    } else {
      // The crop rectangle's coordinates are truncated to whole pixels.
      int left = (int) view.cropRect.left;
      int top = (int) view.cropRect.top;
      int cropWidth = (int) (view.cropRect.right - view.cropRect.left);
      int cropHeight = (int) (view.cropRect.bottom - view.cropRect.top);
      // The crop applies only when its origin is non-negative and its size fits the bitmap;
      // otherwise the whole view bitmap is stored uncropped.
      if (left >= 0 && top >= 0 && cropWidth <= view.bitmap.getWidth()
          && cropHeight <= view.bitmap.getHeight()) {
        // The output is never larger than the cropped area.
        if (width <= 0 || cropWidth <= width) {
          // For example, with outputX 200 a crop 500 wide gives width 200, scaling down, while a
          // crop 150 wide stays 150, so nothing is scaled up; outputX 0 keeps the crop width.
          width = cropWidth;
        }
        if (height <= 0 || cropHeight <= height) {
          height = cropHeight;
        }
        // The source keeps the measured crop size, and only the target is clamped, so the draw
        // scales the crop into the output size.
        Rect source = new Rect(left, top, cropWidth + left, cropHeight + top);
        Rect target = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        // Filtering smooths the result when source and target sizes differ.
        paint.setFilterBitmap(true);
        BitmapPool pool = BitmapPool.getInstance();
        // The output bitmap comes from BitmapPool at the final size and is drawn through the
        // pool's canvas for it.
        cropped = pool.obtainBitmap(width, height);
        pool.getCanvas(cropped).drawBitmap(view.bitmap, source, target, paint);
      } else {
        cropped = view.bitmap;
      }
    }
    // A null is stored when the view has no bitmap.
    store.setBitmap(activity, cropped);
    fragment.C.setResult(Activity.RESULT_OK);
    fragment.C.finish();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View v = inflater.inflate(Layouts.cropImage, container, false);
    cropImageView = (CropImageView) v.findViewById(Ids.cropImageView);
    outputX = C.getIntent().getIntExtra("outputX", 0);
    outputY = C.getIntent().getIntExtra("outputY", 0);
    // The ratio is set only when both extras are positive; for example, 300 and 200 give 1.5.
    if (outputX > 0 && outputY > 0) {
      cropImageView.setAspectRatio((float) outputX / (float) outputY);
    }

    v.findViewById(Ids.rotateButton).setOnClickListener(new CropImageOnClickListener(this));
    v.findViewById(Ids.cancelButton).setOnClickListener(new CropImageSecondOnClickListener(this));
    v.findViewById(Ids.doneButton).setOnClickListener(new CropImageThirdOnClickListener(this));

    return v;
  }

  @Override
  public final void onBitmapChanged() {
    // Pushes each new bitmap, possibly null, into the crop view.
    cropImageView.setImageBitmap(bitmap);
  }
}
