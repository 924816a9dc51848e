package com.lanlatix.weparty.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.R
import pushnotify.PushNotifyEvent

/**
 * Posts the event as a notification on its channel: title, text, the large icon when loaded, and
 * a tap that opens the event's deeplink. The push id is the notification id, so a second post of
 * the same event (with its icon) replaces the first.
 */
fun showInBroadcastNotificationTask(event: PushNotifyEvent, largeIcon: Bitmap?) {
    val context = AppManager.getContext()
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager? ?: return
    val notificationId = event.pushId.toInt()
    val contentIntent = PendingIntent.getActivity(
        context,
        notificationId,
        NotificationUtil.buildDeepLinkIntent(event),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, event.channelId)
        .setSmallIcon(R.drawable.notification_ic)
        .setContentTitle(event.title)
        .setContentText(event.content)
        .setLargeIcon(largeIcon)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(contentIntent)
        .build()
    manager.notify(notificationId, notification)
}
