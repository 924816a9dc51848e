/*
 * Makes a notification channel's notifications fully visible on the lock screen by setting
 * visibility 1 (public).
 */
package com.lanlatix.weparty.push;

import android.app.NotificationChannel;

public final class ChannelLockscreenConfigurer {
    public static void configure(NotificationChannel channel) {
        channel.setLockscreenVisibility(1);
    }
}
