package com.lanlatix.weparty.room.invite

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.invite.view.RoomInvitedBellTimeLayout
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
 * The owner of the joined room sees the invite bell's countdown: when the server pushes the bell's
 * next refresh time (seconds), the bell comp starts the time layout counting down from it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomInvitedBellCountdownTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theOwnersBellCountsDownFromThePushedRefreshTime() {
        startWithSocket(app)

        val self = ProfileModule.getSelfUid()
        val room = app.server.state.rooms.create(self, "Bell Room")
        joinRoom(room.roomId)
        try {
            assertEquals(self, RoomModule.getOwnerId())
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val bell = RoomInvitedBellTimeLayout(host, null)
            host.setContentView(bell)
            RoomInvitedBellComp(host, bell).registerLifecycle()
            shadowOf(Looper.getMainLooper()).idle()
            val time = bell.findViewById<TextView>(R.id.tv_time)
            assertEquals(View.GONE, time.visibility)

            app.server.state.notifier!!.notify(self, "URI_NEW_ROOM_INVITE_BUILD",
                jsonOf("roomId" to room.roomId, "refreshTime" to 90L, "status" to 0))
            waitFor("the bell's countdown") { time.visibility == View.VISIBLE && time.text.toString() == "01:30" }
        } finally {
            leaveRoom()
        }
    }
}
