/*
 * Runnable that opens its URL through PackageUtil.openUrl, passing FLAG_ACTIVITY_NEW_TASK so the
 * launch can start a new task.
 */
package app.core;

import android.content.Intent;

import app.core2.PackageUtil;

public class UrlOpenTask implements Runnable {
  public final String url;

  public UrlOpenTask(String url) {
    this.url = url;
  }

  @Override
  public void run() {
    PackageUtil.openUrl(null, url, Intent.FLAG_ACTIVITY_NEW_TASK, true);
  }
}
