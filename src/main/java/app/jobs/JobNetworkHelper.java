/*
 * Sets a JobScheduler job's network constraint from a full NetworkRequest.
 */
package app.jobs;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {

  public static void applyRequiredNetwork(
      JobInfo.Builder jobBuilder,
      NetworkRequest networkRequest) {
    jobBuilder.setRequiredNetwork(networkRequest);
  }
}
