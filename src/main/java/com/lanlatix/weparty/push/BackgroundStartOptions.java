/*
 * Sets background activity start mode 1 (allowed) on the given options and returns the setter's
 * result, so calls can be chained.
 */
package com.lanlatix.weparty.push;

import android.app.ActivityOptions;

public final class BackgroundStartOptions {
    public static ActivityOptions configure(ActivityOptions options) {
        return options.setPendingIntentBackgroundActivityStartMode(1);
    }
}
