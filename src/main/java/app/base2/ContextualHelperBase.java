/*
 * Base for helpers that keep an Android Context and a HelperConfig, both set once at construction
 * as public final fields.
 */
package app.base2;

import android.content.Context;

public abstract class ContextualHelperBase {
    public final HelperConfig mode;
    public final Context context;
    public ContextualHelperBase(final Context context,
                                final HelperConfig mode) {
        this.context = context;
        this.mode = mode;
    }
}
