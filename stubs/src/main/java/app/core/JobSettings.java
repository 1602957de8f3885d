// Stand-in for the ad network SDK's job settings (missing with the SDK): no job id is configured,
// so SchedulerUtil uses its default id.
package app.core;

public final class JobSettings {
  private static final JobSettings instance = new JobSettings();

  public Integer jobId;

  public static JobSettings getInstance() {
    return instance;
  }
}
