/*
 * A Runnable that calls retrySetLicense on TCEffectManager$retrySetLicenseRunnable$2 when run.
 */
package com.lanlatix.frame.tceffect;

public final class LicenseRetryRunnable implements Runnable {
  
  @Override
  public final void run() {
    TCEffectManager$retrySetLicenseRunnable$2.retrySetLicense();
  }
}
