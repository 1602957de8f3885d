/*
 * Base activity that takes a bitmap handed over through a static slot and saves it to a temporary
 * PNG in the background, so that a restored instance can reload it from the file's Uri. onCreate
 * either takes the pending bitmap or reloads from the saved Uri. onSaveInstanceState waits for the
 * save to finish before it stores that Uri.
 */
package com.appspot.swisscodemonkeys.image;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import cmn.SCMApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

abstract public class ImagePassingActivity extends SCMApp {
	
	static final String logTag = ImagePassingActivity.class.getSimpleName();
	
	BitmapLoader loader;
	
	/**
	 * Handed over once: onCreate clears it, so only the next new instance receives it.
	 */
	static private Bitmap pendingBitmap;
	static private boolean recycleOnDestroy;
	
	class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
		@Override
		protected Boolean doInBackground(Void... params) {
			BitmapToFileHelper saver = new BitmapToFileHelper(ImagePassingActivity.this);
			if (saver.saveBitmapToFile(getTempFileName(), bitmap)) {
				imageUri = Uri.fromFile(new File(saver.getTempDirName(), getTempFileName()));
				return true;
			}
			
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Clearing the task lets onSaveInstanceState skip waiting once the save has finished.
			saveTask = null;
		}
	}
	
	SaveBitmapTask saveTask;
	
	Uri imageUri;
	protected Bitmap bitmap;
	
	/**
	 * Returns the name of a temporary file that is specific to the calling
	 * package and activity class.
	 */
	protected final String getTempFileName() {
		// Hashing the package and class name together gives each subclass its own file name.
		return "tmp_" + (getPackageName() + getClass().getCanonicalName()).hashCode() + ".png";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loader = BitmapLoader.getInstance(this);
		
		/*
		 * Load the bitmap
		 */
		imageUri = null;
		if (savedInstanceState != null) {
			imageUri = savedInstanceState.getParcelable("imageUri");
			if (imageUri != null) {
				bitmap = loader.loadBitmap(imageUri, 2048);
			} else {
				finish();
			}
		} else {
			Bitmap bitmap = pendingBitmap;
			pendingBitmap = null;
			this.bitmap = bitmap;
			
			/*
			 * Write the pending bitmap to a temporary file in the background.
			 */		
			if (bitmap != null) {
				saveTask = new SaveBitmapTask();
				saveTask.execute((Void[]) null);
			}
		}
		
		// Finishes when there is no pending bitmap or when reloading from the saved Uri fails.
		if (bitmap == null) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		if (recycleOnDestroy && bitmap != null) {
			bitmap.recycle();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (bitmap == null) {
			return;
		}

		/*
		 * Wait up to five seconds for the background save to complete.
		 */
		if (saveTask != null) {
			try {
				// A timeout or failure is ignored, so imageUri may still be null, and the next
				// onCreate then finishes.
				saveTask.get(5000, TimeUnit.MILLISECONDS);
			} catch (Exception e) {
			}
		}
		
		outState.putParcelable("imageUri", imageUri);
		
		super.onSaveInstanceState(outState);
	}
	
}
