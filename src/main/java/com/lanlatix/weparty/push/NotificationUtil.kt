/*
 * Creates notification channels and turns push events into notifications.
 * showInBroadcastNotification prefetches a resized large icon when the event carries a URL, then
 * hands the event, with or without a bitmap, to showInBroadcastNotificationTask on the UI
 * dispatcher. buildDeepLinkIntent builds the view intent that sends a tapped notification through
 * RouterDeepLinkActivity.
 */
package com.lanlatix.weparty.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.ScreenUtil
import app.image.ImageLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pushnotify.PushNotifyEvent

object NotificationUtil {

    fun createChannel(channelId: String) {
        // Notification channels exist only from API 26, so on older devices this method does
        // nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            PushWarmup.warmUp()
            // The channel id is used as both the id and the visible name.
            val channel = NotificationChannelFactory.create(channelId, channelId)
            //通知渠道的描述
            channel.description = channelId
            ChannelLockscreenConfigurer.configure(channel)
            // The cast is nullable, so if the service lookup returns null no channel is created
            // and no error is raised.
            val manager = AppManager.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            manager?.createNotificationChannel(channel)
        }
    }

    /**
     * 发送通知
     */
    fun showInBroadcastNotification(pushMessage: PushNotifyEvent) {
        // The event is dropped only when both ids are negative; for example, pushId -1 with
        // messageType 3 still goes on.
        if (pushMessage.pushId < 0 && pushMessage.messageType < 0) {
            return
        }
        // A 48dp square is converted to pixels and used for both the width and the height of the
        // icon URL.
        val iconSize = ScreenUtil.dpToPx(48f)
        val largeIconUrl = pushMessage.paramMap?.get("large_icon_url")
        if (!largeIconUrl.isNullOrEmpty()) {
            val url = imageService.getResizedUrl(iconSize, iconSize, largeIconUrl)
            imageService.prefetchWithListener(url, object : ImageLoadCallback {
                // The load callbacks run the task without an icon when loading starts and with the
                // bitmap when it arrives.
                override fun onLoadStart() {
                    CoroutineScope(Dispatcher.uiDispatcher).launch {
                        showInBroadcastNotificationTask(pushMessage, null)
                    }
                }

                override fun onLoadEnd() {
                }

                override fun onBitmapLoaded(bitmap: Bitmap) {
                    CoroutineScope(Dispatcher.uiDispatcher).launch {
                        showInBroadcastNotificationTask(pushMessage, bitmap)
                    }
                }
            })
        } else {
            CoroutineScope(Dispatcher.uiDispatcher).launch {
                showInBroadcastNotificationTask(pushMessage, null)
            }
        }
    }

    fun buildDeepLinkIntent(event: PushNotifyEvent): Intent {
        // A null or empty deeplink falls back to the "/main" route, but the "deeplink" extra below
        // still holds the event's raw value.
        val deeplink = if (event.deeplink.isNullOrEmpty()) Router.resolveUrl("/main") else event.deeplink
        val intent = Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            `package` = AppManager.getContext().packageName
            setClass(AppManager.getContext(), RouterDeepLinkActivity::class.java)
            putExtra("push_id", event.pushId)
            putExtra("msgtype", event.messageType)
            putExtra("deeplink", event.deeplink)
            setAction(Intent.ACTION_VIEW)
            data = Uri.parse(deeplink)
        }
        return intent
    }
}
