/*
 * Reports the target info through ErrorReporter, then stores its value in app settings under the
 * target's name.
 */
package app.core;

import app.proto.ReportInfo;
import app.util.AppSettings;

public class ReportTask implements Runnable {
  public final ReportInfo target;

  public ReportTask(ReportInfo target) {
    super();
    this.target = target;
  }

  @Override
  public void run() {
    ErrorReporter.report(target, true);
    AppSettings.update(null, target.name, target.getValue());
  }
}
