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
 * voice room, so the room's audio goes on with the app in the background.
 */
class KeepForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(ResourceUtils.getString(R.string.room_chat))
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
        private const val TAG = "KeepForegroundService"
        private const val CHANNEL_ID = "room_keep_foreground"
        private const val NOTIFICATION_ID = 0x7d01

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
