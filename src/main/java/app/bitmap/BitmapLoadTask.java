/*
 * Decodes an image URI down to a size limit and corrects its EXIF rotation as a BackgroundTask.
 * onPostExecute then hands the bitmap, or null if decoding failed, to the callback.
 */
package app.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import app.core2.BackgroundTask;
import app.core2.Callback;
import app.core2.Utils;

public class BitmapLoadTask extends BackgroundTask<Void, Void, Bitmap> {

	private final Context context;
	private final Uri uri;
	private final int maxSize;
	private final Callback<Bitmap> callback;

	public BitmapLoadTask(Context context, Uri uri, int maxSize, Callback<Bitmap> callback) {
		super();
		this.context = context;
		this.uri = uri;
		this.maxSize = maxSize;
		this.callback = callback;
	}

	@Override
	public Bitmap doInBackground2(Void... params) {
		Context context = this.context;
		Uri uri = this.uri;
		int maxSize = this.maxSize;
		// The lambda lets decodeSampled open the stream again, because it reads the image twice.
		Bitmap bitmap = ImagePicker.decodeSampled(() -> ImagePicker.openStream(context, uri), maxSize);
		if (bitmap != null) {
			try {
				BitmapRotator bitmapRotator = new BitmapRotator();
				bitmap = bitmapRotator.fixRotation(context, uri, bitmap);
			} catch (RuntimeException e) {
				Utils.logWarning("fixRotation", e);
			}
		}
		return bitmap;
	}

	@Override
	public void onPostExecute(Bitmap result) {
		callback.onResult(result);
	}
}
