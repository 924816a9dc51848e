/*
 * Runnable that posts the stored notification under the stored id through the service's S55s55s5
 * when run, holding both values until then.
 */
package work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ShowNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final Notification notification;
    public final int notificationId;

    public ShowNotificationRunnable(SystemForegroundService service, int notificationId, Notification notification) {
        this.service = service;
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public final void run() {
        this.service.S55s55s5.notify(this.notificationId, this.notification);
    }
}
