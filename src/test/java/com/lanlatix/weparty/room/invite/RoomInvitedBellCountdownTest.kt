package com.lanlatix.weparty.room.invite

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * The owner of the joined room sees the room page's invite bell count down: when the server pushes
 * the bell's next refresh time (seconds), the bell comp starts the bell's time counting down from it
 * again, whatever it counted down from before.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomInvitedBellCountdownTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnersBellCountsDownFromThePushedRefreshTime() = inRoomPage(app) { page, roomId ->
        val time = part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.layout_invite_bell).findViewById<TextView>(R.id.tv_time)
        // The page's own read of the bell (the server's next round, minutes away) starts it first.
        waitFor("the bell's countdown from the server's round") { time.visibility == View.VISIBLE && time.text.toString() != "01:30" }

        app.server.state.notifier!!.notify(ProfileModule.getSelfUid(), "URI_NEW_ROOM_INVITE_BUILD",
            jsonOf("roomId" to roomId, "refreshTime" to 90L, "status" to 0))
        waitFor("the bell's countdown") { time.visibility == View.VISIBLE && time.text.toString() == "01:30" }
    }
}
