/*
 * Wraps Activity.shouldShowRequestPermissionRationale in a static helper for API 32 and above,
 * marked not to be inlined.
 */
package app.metrics;

import android.app.Activity;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(32)
public final class ActivityPermissions {

    @DoNotInline
    public static boolean shouldShowRationale(Activity activity, String permissionName) {
        return  activity.shouldShowRequestPermissionRationale(permissionName);
    }
}
