/*
 * Lets an activity pick an image through the system chooser and loads the result. loadFromIntent
 * takes the URI from the returned intent, shows a progress dialog and runs a BitmapLoadTask capped
 * at 1024 pixels. That task uses decodeSampled, which reads the bounds first and then a subsampled
 * bitmap, halving the cap on OutOfMemoryError.
 */
package app.bitmap;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.Toast;

import app.core2.AppHelpers;

import app.core2.SettingsHost;
import app.core2.StreamUtil;
import app.core2.Utils;
import app.core2.Callback;

import app.res.ResourceIds2;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ImagePicker {

	public static void startPicker(Activity activity, int requestCode) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "Get a Picture"), requestCode);
	}

	public static <T extends Activity & SettingsHost> void loadFromIntent(final T activity, Intent data,
			final Callback<Bitmap> callback) {

		System.gc();

		Uri fileUri = data.getData();
		// Share-style intents carry the image in EXTRA_STREAM rather than in the data URI.
		if (fileUri == null && data.hasExtra(Intent.EXTRA_STREAM)) {
			fileUri = data.getParcelableExtra(Intent.EXTRA_STREAM);
		}
		// With no URI the callback gets null at once, and no dialog is shown.
		if (fileUri == null) {
			callback.onResult(null);
			return;
		}
		
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(activity.getText(ResourceIds2.loading));
		activity.attachDialog(dialog);

		// Runs when the task finishes and dismisses the dialog before reporting.
		Callback<Bitmap> loadCallback = c -> {
			AppHelpers.dismissQuietly(dialog);
			if (c != null) {
				callback.onResult(c);
			} else {
				callback.onResult(null);
				Toast.makeText(activity, "Error loading image", Toast.LENGTH_SHORT).show();
			}
		};

		new BitmapLoadTask(activity, fileUri, 1024, loadCallback).execute(new Void[0]);
	}

	public static Bitmap rotate90(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		System.gc();
		Matrix matrix = new Matrix();
		matrix.postRotate(90);
		// Returns a new rotated bitmap; the input is not recycled here.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		return bitmap;
	}

	public static InputStream openStream(Context context, Uri fileUri) throws FileNotFoundException {
		return context.getContentResolver().openInputStream(fileUri);
	}

	public static Bitmap decodeSampled(StreamSource streamSource, int maxDimensionSize) {
		Bitmap bitmap = null;
		InputStream input = null;
		BitmapFactory.Options decodeBoundsOptions = new BitmapFactory.Options();
		decodeBoundsOptions.inJustDecodeBounds = true;
		decodeBoundsOptions.inDither = false;
		decodeBoundsOptions.inScaled = false;
		decodeBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		try {
			try {
				// The first pass decodes the bounds only, filling outWidth and outHeight. That
				// stream is then spent, so a second one is opened for the real decode.
				input = streamSource.open();
				BitmapFactory.decodeStream(input, null, decodeBoundsOptions);

				StreamUtil.closeQuietly(input);
				input = streamSource.open();
				setSampleSize(decodeBoundsOptions, maxDimensionSize);
				bitmap = BitmapFactory.decodeStream(input, null, decodeBoundsOptions);
			}
			catch (IOException e) {
				bitmap = null;
			}
			catch (SecurityException e) {
				bitmap = null;
			}
			catch (Exception e) {
				Utils.logWarning("IU loadBitmap", e);
				bitmap = null;
			}
			catch (OutOfMemoryError e) {
				System.gc();

				// Retries with half the limit, 1024 then 512 then 256; an OutOfMemoryError at 256
				// or below gives null.
				final int newMaxSize = maxDimensionSize / 2;
				if (maxDimensionSize <= 256) {
					return null;
				}
				return decodeSampled(streamSource, newMaxSize);
			}
		} finally {
			// Closes only this call's stream; a recursive retry opens and closes its own.
			StreamUtil.closeQuietly(input);
		}

		return bitmap;
	}

	public static void setSampleSize(BitmapFactory.Options decodeBoundsOptions, int maxDimensionSize) {
		// Uses integer division, so a 4000x3000 image with a 1024 limit gives 3, and the decoded
		// bitmap can still exceed the limit. A result of 0 or 1 means no subsampling.
		decodeBoundsOptions.inSampleSize = Math.max(
				decodeBoundsOptions.outWidth,
				decodeBoundsOptions.outHeight
				) / maxDimensionSize;
		// Turning bounds-only off makes the same options object perform the full decode.
		decodeBoundsOptions.inJustDecodeBounds = false;
	}
}
