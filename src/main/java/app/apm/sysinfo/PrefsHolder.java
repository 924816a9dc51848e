/*
 * Holds one lazily opened SharedPreferences file shared across the process.
 */
package app.apm.sysinfo;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHolder {
  public static final Lazy<SharedPreferences> prefs =
      new Lazy<SharedPreferences>() {
        @Override
        public final SharedPreferences create(Object... args) {
          // args[0] must be a Context; only the first call's Context is used, and mode 0 opens the
          // file as private.
          return ((Context) args[0]).getSharedPreferences("ug_install_settings_pref", 0);
        }
      };
}
