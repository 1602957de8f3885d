/*
 * Reads the EXIF orientation of an image behind a content or file URI and rotates an already
 * decoded bitmap to match. fixRotation picks how to open the EXIF data from the URI scheme.
 * getExifRotation maps the orientation tag to degrees, and rotateBitmap applies them, recycling
 * the bitmap it replaces.
 */
package app.bitmap;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import app.core2.StreamUtil;
import app.core2.Utils;

import java.io.IOException;
import java.io.InputStream;

public class BitmapRotator {

	public Bitmap fixRotation(Context context, Uri uri, Bitmap bitmap) {
		int degrees = 0;
		String scheme = uri.getScheme();
		// Any other scheme leaves degrees at 0, so the bitmap comes back unchanged.
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			InputStream stream = null;
			try {
				stream = context.getContentResolver().openInputStream(uri);
				ExifInterface exif = new ExifInterface(stream);
				// Any failure here is only logged, and degrees stays 0.
				degrees = getExifRotation(exif);
			} catch (Exception e) {
				Utils.logDebug("getDegreesFromContentUri", e);
			} finally {
				StreamUtil.closeQuietly(stream);
			}
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			String path = uri.getPath();
			try {
				ExifInterface exif = new ExifInterface(path);
				degrees = getExifRotation(exif);
			} catch (IOException e) {
				// ignore
			}
		}

		if (degrees != 0) {
			try {
				// On OutOfMemoryError the input bitmap is returned as it is.
				bitmap = rotateBitmap(bitmap, degrees);
			} catch (OutOfMemoryError e) {
				// ignore, just fall back to the non-rotated bitmap
			}
		}

		return bitmap;
	}

	public final int getExifRotation(ExifInterface exif) {
		if (exif == null) {
			throw new NullPointerException();
		}

		// 1 is the EXIF normal orientation, kept when the tag is absent or cannot be parsed.
		int orientation = 1;
		String orientationValue = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
		if (orientationValue != null) {
			try {
				orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
			} catch (NumberFormatException e) {
				// ignore
			}
		}

		int rotation;
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_180:
		// Flip-vertical maps to 180 like a true rotation, and any orientation not listed gives 0.
		case ExifInterface.ORIENTATION_FLIP_VERTICAL:
			rotation = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_90:
			rotation = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			rotation = 270;
			break;
		default:
			rotation = 0;
			break;
		}

		return rotation;
	}

	public Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
		if (degrees != 0 && bitmap != null) {
			Matrix m = new Matrix();
			// Rotates around the center. createBitmap sizes the result to the rotated bounds, so
			// 90 degrees on a 400x300 bitmap gives 300x400.
			m.setRotate(degrees, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);
			boolean wasMutable = bitmap.isMutable();
			Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
			// A mutable input gets a mutable copy, drawn from the matrix result, and the
			// intermediate bitmap is then recycled.
			if (wasMutable) {
				Bitmap newBitmap = Bitmap.createBitmap(rotated.getWidth(), rotated.getHeight(), bitmap.getConfig());
				Canvas canvas = new Canvas(newBitmap);
				canvas.drawBitmap(rotated, 0, 0, null);
				rotated.recycle();
				rotated = newBitmap;
			}
			// The caller's bitmap is recycled once it is replaced, so callers must use only the
			// returned one.
			if (bitmap != rotated) {
				bitmap.recycle();
				bitmap = rotated;
			}
		}
		return bitmap;
	}
}
