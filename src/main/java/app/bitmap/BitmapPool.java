/*
 * Reuses bitmaps and int arrays, and caches a Canvas and BitmapShader per bitmap, to avoid
 * repeated allocation. Pooled items live as soft references in the two PoolPolicy lists.
 * obtainBitmap takes a matching bitmap from its list or falls back to createNewBitmap, which
 * clears the pool and garbage-collects when memory runs out. getInstance supplies one process-wide
 * pool, and getBitmap, obtainBitmap, getCanvas and clear are synchronized on it. Debug tracking
 * registers new bitmaps with weak references that a daemon thread drains.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import app.core2.Debug;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapPool {

	public final PoolPolicy<Bitmap> bitmapPolicy = new PoolPolicy<Bitmap>() {

		@Override
		public boolean isReusable(Bitmap bitmap) {
			// Only mutable, unrecycled bitmaps can be handed out again for drawing.
			return bitmap.isMutable() && !bitmap.isRecycled();
		}

		@Override
		public void dispose(Bitmap bitmap) {
			bitmap.recycle();
		}

		@Override
		public boolean matchesSize(Bitmap bitmap, int width, int height, int colorOrdinal) {
			// A pooled bitmap matches only an exact width, height and config.
			return bitmap.getWidth() == width
					&& bitmap.getHeight() == height
					&& bitmap.getConfig().ordinal() == colorOrdinal;
		}
	};

	public final PoolPolicy<int[]> intArrayPolicy = new PoolPolicy<int[]>() {

		@Override
		public boolean matches(int[] ints, int size) {
			// Arrays are reused only at exactly the requested length.
			return ints.length == size;
		}
	};

	public static BitmapPool instance;
	private static final boolean TRACK_BITMAPS = false;
	/**
	 * TRACK_BITMAPS is false, so tracking stays off even when debugging is enabled.
	 */
	public final boolean trackingEnabled = Debug.isEnabled() && TRACK_BITMAPS;
	public final Paint paint = new Paint();
	public final ReferenceQueue<Bitmap> referenceQueue = trackingEnabled ? new ReferenceQueue<Bitmap>() : null;
	public final Map<Bitmap, PooledBitmapRef> trackedBitmaps = trackingEnabled ? new WeakHashMap<Bitmap, PooledBitmapRef>() : null;
	/**
	 * Weak keys drop an entry once its bitmap is collected. Weak values let the canvas itself be
	 * collected and rebuilt on the next call.
	 */
	public final Map<Bitmap, WeakReference<Canvas>> canvasCache = new WeakHashMap<Bitmap, WeakReference<Canvas>>();
	public final Map<Bitmap, WeakReference<BitmapShader>> shaderCache = new WeakHashMap<Bitmap, WeakReference<BitmapShader>>();

	public BitmapPool() {
		// SRC replaces destination pixels, alpha included, instead of blending with them;
		// filtering smooths scaled draws.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		paint.setFilterBitmap(true);
		if (trackingEnabled) {
			new ReferenceCleaner().start();
		}
	}

	public static synchronized BitmapPool getInstance() {
		if (instance == null) {
			instance = new BitmapPool();
		}
		return instance;
	}

	public synchronized Bitmap getBitmap(int width, int height) {
		return obtainBitmap(width, height, Bitmap.Config.ARGB_8888, false);
	}

	public synchronized Bitmap obtainBitmap(int width, int height, Bitmap.Config config, boolean erase) {
		StackTraceElement[] elements = new Throwable().getStackTrace();
		StringBuilder builder = new StringBuilder();
		for (int i = 0, trace = 0; i < elements.length && trace < 3; i++) {
			StackTraceElement element = elements[i];
			String line = element.toString();
			if (!line.startsWith("com.appspot.swisscodemonkeys.image.BitmapPool")) {
				builder.append("\n    ").append(line);
				trace++;
			}
		}

		// Take the first pooled bitmap of the requested size, dropping unusable entries on the way
		int colorOrdinal = config.ordinal();
		Iterator<SoftReference<Bitmap>> iterator = bitmapPolicy.items.iterator();
		Bitmap bitmap = null;
		while (iterator.hasNext()) {
			Bitmap candidate = iterator.next().get();
			if (candidate == null || !bitmapPolicy.isReusable(candidate)) {
				// Cleared, recycled or immutable entries are pruned while scanning.
				iterator.remove();
				continue;
			}
			if (bitmapPolicy.matchesSize(candidate, width, height, colorOrdinal)) {
				// The match leaves the pool so the same bitmap is not handed out twice.
				iterator.remove();
				bitmap = candidate;
				break;
			}
		}
		if (bitmap == null) {
			return createNewBitmap(width, height, config);
		}
		if (erase) {
			// Erasing to 0 makes every pixel transparent black.
			bitmap.eraseColor(0);
		}
		if (trackingEnabled) {
			PooledBitmapRef bitmapRef = trackedBitmaps.get(bitmap);
			if (bitmapRef == null) {
				describe(bitmap, "Unknown");
			}
		}
		return bitmap;
	}

	public final Bitmap createNewBitmap(int width, int height, Bitmap.Config config) {
		Bitmap bitmap = null;
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		}
		catch (OutOfMemoryError e) {
			// Free the pool and retry after garbage collections
			clear();
			// Up to three collect-and-retry rounds follow the first failure. A last attempt after
			// one more collection lets its OutOfMemoryError reach the caller, so there are at most
			// five allocations in all.
			for (int j = 0; j < 3; j++) {
				System.gc();
				try {
					bitmap = Bitmap.createBitmap(width, height, config);
					break;
				}
				catch (OutOfMemoryError e2) {
					// retry
				}
			}
			if (bitmap == null) {
				System.gc();
				bitmap = Bitmap.createBitmap(width, height, config);
			}
		}
		if (trackingEnabled) {
			PooledBitmapRef bitmapRef = new PooledBitmapRef(bitmap, referenceQueue);
			trackedBitmaps.put(bitmap, bitmapRef);
		}
		return bitmap;
	}

	/**
	 * Yields, for example, "[Bitmap #3, 100x50 ARGB_8888, immutable]".
	 */
	public static String describe(Bitmap bitmap, String title) {
		StringBuilder description = new StringBuilder();
		description.append('[').append(title).append(", ");
		description.append(bitmap.getWidth()).append('x').append(bitmap.getHeight());
		description.append(' ').append(bitmap.getConfig());
		if (!bitmap.isMutable()) {
			description.append(", immutable");
		}
		if (bitmap.isRecycled()) {
			description.append(", recycled");
		}
		description.append(']');
		return description.toString();
	}

	public static String memoryInfo() {
		// Bytes divided by 1048576 give megabytes, so 3145728 free bytes prints as 3.00MB.
		final float MEGABYTE = 1024.0f * 1024.0f;
		Runtime runtime = Runtime.getRuntime();
		return String.format("memory free: %.2fMB, total: %.2fMB, max: %.2fMB",
				runtime.freeMemory() / MEGABYTE, runtime.totalMemory() / MEGABYTE, runtime.maxMemory() / MEGABYTE);
	}

	public synchronized Canvas getCanvas(Bitmap bitmap) {
		WeakReference<Canvas> canvasRef = canvasCache.get(bitmap);
		Canvas canvas = canvasRef == null ? null : canvasRef.get();
		if (canvas == null) {
			canvas = new Canvas(bitmap);
			canvasCache.put(bitmap, new WeakReference<Canvas>(canvas));
		}
		return canvas;
	}

	public synchronized void clear() {
		bitmapPolicy.clearAll();
		canvasCache.clear();
		shaderCache.clear();
		intArrayPolicy.clearAll();
	}

	public static class PooledBitmapRef extends WeakReference<Bitmap> {

		public static int instanceCount = 0;
		public final String description;
		public volatile boolean enqueued;

		public PooledBitmapRef(Bitmap referent, ReferenceQueue<Bitmap> q) {
			super(referent, q);
			instanceCount++;
			// Captured at creation, because the referent is already gone by the time the reference
			// is enqueued.
			description = describe(referent, "Bitmap #" + instanceCount);
		}
	}

	public class ReferenceCleaner extends Thread {

		public ReferenceCleaner() {
			setPriority(Thread.MAX_PRIORITY);
			setName("BitmapPool");
			// A daemon thread, so this endless loop does not keep the process alive.
			setDaemon(true);
		}

		@Override
		public void run() {
			while (true) {
				try {
					// Blocks until a tracked bitmap has been collected.
					PooledBitmapRef bitmapRef = (PooledBitmapRef) referenceQueue.remove();
					boolean enqueued = bitmapRef.enqueued;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
