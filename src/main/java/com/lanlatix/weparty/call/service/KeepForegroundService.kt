package com.lanlatix.weparty.call.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanlatix.weparty.call.R
import resource.ResourceUtils

/**
 * Keeps the app in the foreground (an ongoing "call running" notification) while a voice call
 * goes on, so its audio goes on with the app in the background. CallServiceImpl starts it with
 * the action "com.partyjoy.weparty.KeepForeground" and stops it.
 */
class KeepForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, ResourceUtils.getString(R.string.call_channel_name), NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(ResourceUtils.getString(R.string.call_notification_running))
            .setOngoing(true)
            .build()
        startForeground(NOTIFICATION_ID, notification)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    companion object {
        private const val CHANNEL_ID = "call_keep_foreground"
        private const val NOTIFICATION_ID = 0x6901
    }
}
