/*
 * Stores the periodic flag in job extras under EXTRA_IS_PERIODIC.
 */
package app.jobs;

import android.os.PersistableBundle;

public final class JobExtras {

  public static void putPeriodic(PersistableBundle extras, boolean isPeriodic) {
    extras.putBoolean("EXTRA_IS_PERIODIC", isPeriodic);
  }
}
