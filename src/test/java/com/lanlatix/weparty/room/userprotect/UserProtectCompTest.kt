package com.lanlatix.weparty.room.userprotect

import android.os.Looper
import app.chat.message.BanUserByReportedMsgContent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * The room page's user-protect comp: when the server tells (a global room broadcast) that a user
 * was reported and banned, the room's chat gets one "user banned for reports" row, with the
 * reason; a second report notify the same day adds none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserProtectCompTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val reason = ReportReason.values().first()

    private fun reported(seq: Long, uid: Long, name: String) = app.server.state.notifier!!.notify(ProfileModule.getSelfUid(), "GLOBAL_ROOM_BROADCAST", jsonOf(
        "seqid" to seq, "broadcastUri" to "USER_BE_REPORTED_NOTIFY",
        "userReportedNotify" to jsonOf("uid" to uid, "name" to name, "reasonType" to reason.value),
    ))

    private fun banRows() = call { getChatMessageManager().loadMessages() }.filter { it.type == MessageType.BAN_USER_BY_REPORTED }

    @Test
    fun aReportedUsersBanShowsOnceInTheRoomsChat() = inRoomPage(app) { _, _ ->
        reported(11L, 4242L, "Spammer")
        val ban = awaitValue("the ban row in the room's chat") { banRows().firstOrNull() }.content as BanUserByReportedMsgContent
        assertEquals(4242L, ban.banUid)
        assertEquals("Spammer", ban.banUserName)
        assertEquals(reason.reportReasonDesc, ban.banReason)

        reported(12L, 4343L, "Other")
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(1, banRows().size)
    }
}
