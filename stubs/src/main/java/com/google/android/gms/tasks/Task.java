// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks), as far as the stand-in
// Firebase calls need it: a finished task, failed or with a result.
package com.google.android.gms.tasks;

public final class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  public Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  public TResult getResult() {
    // Real Task throws RuntimeExecutionException here.
    if (exception != null) {
      throw new IllegalStateException(exception);
    }
    return result;
  }

  public Exception getException() {
    return exception;
  }
}
