/*
 * Interface for views that take measure specs and receive start, stop, pause and resume lifecycle
 * calls.
 */
package app.core;

public interface ViewLifecycle {
	void measure(int widthMeasureSpec, int heightMeasureSpec);
	public static interface ViewLifecycleListener {
	}

	void pause();

	void resume();

	void start();
	void stop();
}
