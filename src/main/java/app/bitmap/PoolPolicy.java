/*
 * Holds pooled items as soft references, with hooks to override for matching, reuse checks and
 * disposal. By default nothing matches, every item is reusable and disposal does nothing.
 */
package app.bitmap;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public abstract class PoolPolicy<T> {

	public final List<SoftReference<T>> items = new ArrayList<SoftReference<T>>();

	public boolean matches(T item, int value) {
		return false;
	}

	public boolean matchesSize(T item, int width, int height, int colorOrdinal) {
		// By default only the width is compared, through matches.
		return matches(item, width);
	}

	public boolean isReusable(T item) {
		return true;
	}

	public void clearAll() {
		// Items the collector has already cleared are skipped, and then every reference is
		// dropped.
		for (SoftReference<T> itemRef : items) {
			T item = itemRef.get();
			if (item != null) {
				dispose(item);
			}
		}
		items.clear();
	}

	public void dispose(T item) {

	}
}
