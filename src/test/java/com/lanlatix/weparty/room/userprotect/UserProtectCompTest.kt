package com.lanlatix.weparty.room.userprotect

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.chat.message.BanUserByReportedMsgContent
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.viewmodel.ChatMessageViewModel
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * A signed-in user's device with every built split (the room service lets a global broadcast
 * through the headline view's room filter while its key's switch is on).
 */
class UserProtectCompApp : SplitLaterApp()

/**
 * The room's user-protect comp: when the server tells (a global room broadcast) that a user was
 * reported and banned, the room's chat gets one "user banned for reports" row, with the reason;
 * a second report notify the same day adds none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserProtectCompApp::class)
class UserProtectCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as UserProtectCompApp

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aReportedUsersBanShowsOnceInTheRoomsChat() {
        startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val chat = ViewModelProvider(host, RoomViewModelFactory())[ChatMessageViewModel::class.java]
        UserProtectComp(host).registerLifecycle()
        shadowOf(Looper.getMainLooper()).idle()

        fun banRows() = chat.messages.value.orEmpty().filter { it.type == MessageType.BAN_USER_BY_REPORTED }
        val reason = ReportReason.values().first()
        state.notifier!!.notify(self, "GLOBAL_ROOM_BROADCAST", jsonOf(
            "seqid" to 11L, "broadcastUri" to "USER_BE_REPORTED_NOTIFY",
            "userReportedNotify" to jsonOf("uid" to 4242L, "name" to "Spammer", "reasonType" to reason.value),
        ))
        waitFor("the ban row in the room's chat") { banRows().isNotEmpty() }
        val ban = banRows().single().content as BanUserByReportedMsgContent
        assertEquals(4242L, ban.banUid)
        assertEquals("Spammer", ban.banUserName)
        assertEquals(reason.reportReasonDesc, ban.banReason)

        state.notifier!!.notify(self, "GLOBAL_ROOM_BROADCAST", jsonOf(
            "seqid" to 12L, "broadcastUri" to "USER_BE_REPORTED_NOTIFY",
            "userReportedNotify" to jsonOf("uid" to 4343L, "name" to "Other", "reasonType" to reason.value),
        ))
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, banRows().size)
    }
}
