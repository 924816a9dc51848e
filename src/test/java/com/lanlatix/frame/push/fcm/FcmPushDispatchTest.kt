package com.lanlatix.frame.push.fcm

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.lanlatix.weparty.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An FCM data message reaches the push service the manifest declares and, with the app in the
 * background, is shown as a notice by the handler App registers; uninstall-tracking pings are not.
 */
@RunWith(RobolectricTestRunner::class)
class FcmPushDispatchTest {

    @Test
    fun dataMessageBecomesANoticeButUninstallPingDoesNot() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val notices = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.buildService(WeNextFirebaseMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("af-uinstall-tracking", "1").addData("push_id", "41")
                .addData("msgtype", "1").addData("title", "ping").build()
        )
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("push_id", "42").addData("msgtype", "1")
                .addData("title", "Party tonight").addData("message", "Join the room")
                .addData("deeplink", "partyjoy://weparty/main").build()
        )

        waitFor("the notice", { notices.allNotifications }) { notices.getNotification(42) != null }
        val notice = shadowOf(notices.getNotification(42))
        assertEquals("Party tonight", notice.contentTitle.toString())
        assertEquals("Join the room", notice.contentText.toString())
        assertNull(notices.getNotification(41))
    }
}
