/*
 * Builds a new low-importance NotificationChannel under the fixed id notification.room with the
 * caller's display name; it takes effect only once registered with NotificationManager.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannelFactory {
    public static NotificationChannel createRoomChannel(String name) {
        return new NotificationChannel("notification.room", name,
                NotificationManager.IMPORTANCE_LOW);
    }
}
