package com.lanlatix.weparty.room.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import applog.Logger
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.room.R
import resource.ResourceUtils

/**
 * Keeps the app in the foreground (an ongoing "in a room" notification) while the user is in a
 * voice room, so the room's audio goes on with the app in the background. A voice call keeps
 * itself alive through it too, handing its own channel, title and notification id with the start
 * ([putNotification]); a start without them shows the room's.
 */
class KeepForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = intent?.getStringExtra(EXTRA_CHANNEL_ID) ?: CHANNEL_ID
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = intent?.getStringExtra(EXTRA_CHANNEL_NAME) ?: channelId
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(intent?.getStringExtra(EXTRA_TITLE) ?: ResourceUtils.getString(R.string.room_chat))
            .setOngoing(true)
            .build()
        startForeground(intent?.getIntExtra(EXTRA_NOTIFICATION_ID, NOTIFICATION_ID) ?: NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    companion object {
        private const val TAG = "KeepForegroundService"
        private const val CHANNEL_ID = "room_keep_foreground"
        private const val NOTIFICATION_ID = 0x7d01
        private const val EXTRA_CHANNEL_ID = "extra_channel_id"
        private const val EXTRA_CHANNEL_NAME = "extra_channel_name"
        private const val EXTRA_TITLE = "extra_title"
        private const val EXTRA_NOTIFICATION_ID = "extra_notification_id"

        /** Puts a caller's own notification channel, title and id on its start intent. */
        fun putNotification(intent: Intent, channelId: String, channelName: String, title: String, notificationId: Int): Intent =
            intent.putExtra(EXTRA_CHANNEL_ID, channelId)
                .putExtra(EXTRA_CHANNEL_NAME, channelName)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_NOTIFICATION_ID, notificationId)

        fun startKeepRoomForeground() {
            Logger.i(TAG, "startKeepRoomForeground, keep room alive", null)
            val context = AppManager.getAppContext()
            try {
                val intent = Intent(context, KeepForegroundService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                Logger.e(TAG, "startKeepRoomForeground, e:", e)
            }
        }

        fun stopKeepRoomForeground() {
            Logger.i(TAG, "stopKeepRoomForeground", null)
            val context = AppManager.getAppContext()
            try {
                context.stopService(Intent(context, KeepForegroundService::class.java))
            } catch (e: Exception) {
                Logger.e(TAG, "stopKeepRoomForeground, e:", e)
            }
        }
    }
}
