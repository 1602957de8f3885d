// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid): push registration gives no
// token here, so getInstanceId is a failed task.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;

public final class FirebaseInstanceId {
  private static final FirebaseInstanceId instance = new FirebaseInstanceId();

  public static FirebaseInstanceId getInstance() {
    return instance;
  }

  public Task<InstanceIdResult> getInstanceId() {
    return new Task<InstanceIdResult>(null, new java.io.IOException("no push service"));
  }
}
