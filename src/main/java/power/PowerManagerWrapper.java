/*
 * Extends ContextualHelperBase, passing the context and helper config straight to its constructor,
 * and exposes a public PowerManager field that this class does not set.
 */
package power;

import android.content.Context;
import android.os.PowerManager;

import helper.HelperConfig;
import helper.ContextualHelperBase;

public final class PowerManagerWrapper extends ContextualHelperBase {
    public PowerManager powerManager;

    public PowerManagerWrapper(Context context, HelperConfig helperConfig) {
        super(context, helperConfig);
    }
}
