/*
 * When true, the job waits until storage is not low; false removes that constraint.
 */
package app.jobs;

import android.app.job.JobInfo;

public final class JobStorageHelper {

  public static void applyStorageNotLow(
      JobInfo.Builder jobBuilder,
      boolean requiresStorageNotLow
  ) {
    jobBuilder.setRequiresStorageNotLow(requiresStorageNotLow);
  }
}
