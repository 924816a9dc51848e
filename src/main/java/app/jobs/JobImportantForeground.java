/*
 * Marks a JobScheduler job as important while the app is in the foreground.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobImportantForeground {

  public static void applyImportantWhileForeground(JobInfo.Builder jobBuilder) {
    jobBuilder.setImportantWhileForeground(true);
  }
}
