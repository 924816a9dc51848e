/*
 * Static checks on whether a Context is an Activity that is finishing, destroyed, or has no
 * Application. A non-Activity context counts as neither finishing nor destroyed, and so as valid.
 * The class also holds a replaceable SwitchConfig provider that defaults to the all-false
 * NoOpSwitchConfig.
 */
package app.switches;

import android.app.Activity;
import android.content.Context;

public final class ActivityUtils {

  public static SwitchConfig provider = new NoOpSwitchConfig();

  public static final boolean isActivityFinishing(Context context) {
    boolean finishing = false;
    if (context instanceof Activity) {
      finishing = ((Activity)context).isFinishing();
    }
    return finishing;
  }

  public static final boolean isActivityUnusable(Context context) {
    return (context instanceof Activity && ((Activity)context).getApplication() == null)
        || isActivityFinishing(context)
        || isActivityDestroyed(context);
  }

  /**
   * An Activity is valid while it is still usable (see isActivityUnusable).
   */
  public static final boolean isActivityValid(Context context) {
    return !isActivityUnusable(context);
  }

  public static final boolean isActivityDestroyed(Context context) {
    boolean destroyed = false;
    if (context instanceof Activity) {
      destroyed = ((Activity)context).isDestroyed();
    }
    return destroyed;
  }

  public void setEnabled(boolean enabled) {
    throw null;
  }

}
