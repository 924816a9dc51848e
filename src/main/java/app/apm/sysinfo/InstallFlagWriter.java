/*
 * Runnable that records in shared preferences that the install flow has started.
 */
package app.apm.sysinfo;

import android.content.Context;
import android.content.SharedPreferences;

public final class InstallFlagWriter implements Runnable {
  public final Context context;

  public InstallFlagWriter(Context context) {
    this.context = context;
  }

  @Override
  public final void run() {
    SharedPreferences prefs = PrefsHolder.prefs.get(context);
    // apply() writes the flag asynchronously, so run returns before it reaches disk.
    prefs.edit().putBoolean("_install_started_v2", true).apply();
  }
}
