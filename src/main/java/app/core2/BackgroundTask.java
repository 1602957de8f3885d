/*
 * Runs doInBackground2 on a pool thread and delivers its result to onPostExecute on the main
 * thread. execute requires PENDING, marks the task RUNNING, calls onPreExecute on the caller's
 * thread, stores params in worker and submits future to defaultExecutor. worker runs the work at
 * background priority and posts the result through the shared main-looper handler. The handler
 * calls onPostExecute unless cancelled is set, then marks FINISHED. future's done posts only when
 * worker never ran, so a task cancelled before starting still reaches FINISHED.
 */
package app.core2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Variant of android.os.AsyncTask that runs its tasks on its own thread pool.
 */
public abstract class BackgroundTask<Params, Progress, Result> {

	/**
	 * Names are numbered from 1 across every thread this factory creates.
	 */
	public static final ThreadFactory threadFactory = new ThreadFactory() {
		public final AtomicInteger count = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, new StringBuilder("_AsyncTask #").append(count.getAndIncrement()).toString());
		}
	};

	/**
	 * execute() uses whatever this holds at call time. The static block sets it to threadPool,
	 * sized as twice the processor count clamped to 4 through 16: 1 gives 4, 3 gives 6, 10 gives 16.
	 */
	public static volatile ExecutorService defaultExecutor;

	/**
	 * The thread pool to use in this library.
	 */
	public static final ExecutorService threadPool = Executors
			.newFixedThreadPool(Math.min(16, Math.max(4, PlatformSupport.getInstance().getProcessorCount() * 2)),
					threadFactory);
	
	static {
		new LinkedList<Object>();
		defaultExecutor = threadPool;
	}

	public enum Status {
		/**
		 * Indicates that the task has not been executed yet.
		 */
		PENDING,
		/**
		 * Indicates that the task is running.
		 */
		RUNNING,
		/**
		 * Indicates that {code onPostExecute} has finished.
		 */
		FINISHED
	}

	@SafeVarargs
	public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
		Executor exec = defaultExecutor;
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task:"
						+ " the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task:"
						+ " the task has already been executed "
						+ "(a task can be executed only once)");
			}
		}

		status = Status.RUNNING;

		// Runs on the caller's thread before the work is submitted.
		onPreExecute();

		// params is set before submission, so the worker thread sees it.
		worker.params = params;
		exec.execute(future);

		return this;
	}

	/**
	 * Created lazily under the class lock, so one handler serves all tasks.
	 */
	public static Handler getHandler() {
		synchronized (BackgroundTask.class) {
			if (handler == null) {
				handler = new InternalHandler();
			}
			return handler;
		}
	}

	public abstract Result doInBackground2(Params... params);

	public void onPreExecute() {
	}
	
	public void onPostExecute(Result result) {
	}
	
	/** Message indicating the task is finished */
    private static final int MESSAGE_POST_RESULT = 0x1;
 
	public static InternalHandler handler;

	public volatile Status status = Status.PENDING;

	/**
	 * When true, the handler skips onPostExecute but still marks the task FINISHED.
	 */
	public final AtomicBoolean cancelled = new AtomicBoolean();
	/**
	 * Set as soon as call starts; done checks it so a result is posted only once.
	 */
	public final AtomicBoolean taskInvoked = new AtomicBoolean();

	public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
		@Override
		public Result call() {
			taskInvoked.set(true);
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			// postResult returns its argument, so get() in done sees the same value.
			return postResult(doInBackground2(params));
		}
	};

	public final FutureTask<Result> future = new FutureTask<Result>(worker) {
		@Override
		public void done() {
			try {
				Result result = get();
				if (!taskInvoked.get()) {
					postResult(result);
				}
			} catch (InterruptedException e) {
			} catch (ExecutionException e) {
				// A failure in doInBackground2 is rethrown with its cause on the pool thread.
				throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
			} catch (CancellationException e) {
				if (!taskInvoked.get()) {
					postResult(null);
				}
			}
		}
	};

	public abstract static class WorkerCallable<Params, Result> implements Callable<Result> {
		public Params[] params;
	}

	/**
	 * Bound to the main looper, so handleMessage runs on the main thread whichever thread creates
	 * it.
	 */
	public static class InternalHandler extends Handler {
		public InternalHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			@SuppressWarnings("unchecked")
			AsyncResult result = (AsyncResult) msg.obj;
			switch (msg.what) {
			case MESSAGE_POST_RESULT:
				// There is only one result
				BackgroundTask task = result.task;
				if (!task.cancelled.get()) {
					task.onPostExecute(result.data[0]);
				}
				task.status = Status.FINISHED;
				break;
			}
		}
	}

	/**
	 * Varargs carry one value; the handler reads data[0].
	 */
	public static class AsyncResult<Data> {
		public final BackgroundTask task;
		public final Data[] data;

		@SafeVarargs
		public AsyncResult(BackgroundTask task2, Data... data2) {
			this.task = task2;
			this.data = data2;
		}
	}

	public final Result postResult(Result result) {
		@SuppressWarnings("unchecked")
		final Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
				new AsyncResult<Result>(this, result));
		message.sendToTarget();
		return result;
	}
}
