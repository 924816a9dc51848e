/*
 * Builds a notification channel from the given id and display name at importance 4, the platform's
 * high importance level.
 */
package com.lanlatix.weparty.push;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel create(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, 4);
    }
}
