/*
 * Synchronized cyclic counter: Counter(1, 3) yields 1, 2, 3, 1, and so on.
 */
package app.core2;

public class Counter {

	public final int min;
	public final int max;

	public int current;

	public Counter(int min, int max) {
		this.min = min;
		this.max = max;
		current = min;
	}

	public synchronized int next() {
		int temp = current;
		current++;
		if (current > max) {
			current = min;
		}
		return temp;
	}
}
