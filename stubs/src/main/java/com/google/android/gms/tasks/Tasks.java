// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks): the stand-in tasks are
// finished already, so await only hands back the result or the failure.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
  public static <TResult> TResult await(Task<TResult> task) throws ExecutionException {
    // Skips the real main-thread check.
    if (!task.isSuccessful()) {
      throw new ExecutionException(task.getException());
    }
    return task.getResult();
  }
}
