/*
 * Prepares a fixed cache file for camera captures and launches the camera app to write into it
 * through a FileProvider URI. After a capture, getPhotoUri returns a file URI for that same file
 * if it can be read.
 */
package app.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import app.core2.Utils;

import app.res.ResourceIds2;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

public final class CameraIntents {

	public static void launchCamera(Activity activity, int requestCode) {
		try {
			// This must match a FileProvider authority declared for the package; otherwise
			// getUriForFile throws and the toast shows.
			String authority = activity.getPackageName() + ".fileprovider";
			File photoFile = getPhotoFile(activity);
			Uri photoUri = FileProvider.getUriForFile(activity, authority, photoFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			Toast.makeText(activity, "Error while opening camera", Toast.LENGTH_SHORT).show();
		}
	}

	public static Uri getPhotoUri(Context context) {
		try {
			File photoFile = getPhotoFile(context);
			// Null is returned when no capture has been written yet.
			if (photoFile.isFile() && photoFile.canRead()) {
				return Uri.fromFile(photoFile);
			}
		} catch (Exception e) {
			Utils.logWarning("getPhotoUri", e);
		}
		return null;
	}

	public static File getPhotoFile(Context context) throws IOException {
		File cacheDir = new File(context.getCacheDir(), context.getString(ResourceIds2.fileprovider_image_folder));
		if (!cacheDir.exists()) {
			if (!cacheDir.mkdirs()) {
				throw new IOException("Couldn't create " + cacheDir);
			}
		}
		// One fixed name, so each capture replaces the previous one.
		return new File(cacheDir, "temp_photo.jpg");
	}
}
