package com.lanlatix.weparty.room.invite

import android.view.View
import android.widget.TextView
import app.chat.message.InvitedBellMsgContent
import app.common.base.Result2
import com.lanlatix.frame.commonui.R as CommonuiR
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.InviteBellApi

/**
 * The new-room invite bell, for the owner of a new room: his bell counts down to the server's next
 * round, a user who entered by the bell and confirmed it shows in the room's chat as the invite-bell
 * line, and the bell's switch in the settings sheet ("new room support plan"), turned off and
 * confirmed, stays off as the server keeps it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class NewRoomInviteBellTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theBellCountsDownTellsOfAnInviteeAndStaysOffOnceSwitchedOff() {
        val state = app.server.state
        val noa = Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Noa") } })
        inRoomPage(app) { page, roomId ->
            val settings = tapSettings(page)
            val time = part<ChatRoomFragment>(page).requireView().findViewById<View>(R.id.layout_invite_bell).findViewById<TextView>(R.id.tv_time)
            waitFor("the bell's countdown", { time.text }) { time.visibility == View.VISIBLE && Regex("0[45]:\\d\\d").matches(time.text) }

            noa.socket("JOINROOM", "roomId" to roomId)
            noa.call("activity/newRoom/confirmJoinRoom", "roomId" to roomId)
            val line = awaitValue("the invite-bell line in the room's chat") {
                RoomTestSteps.call { getChatMessageManager().loadMessages() }
                    .firstOrNull { it.type == MessageType.INVITED_BELL }?.content as InvitedBellMsgContent?
            }
            assertEquals(noa.account.uid to "Noa", line.userId to line.name)

            val switch = settings.requireView().findViewById<SwitchButton>(R.id.switch_btn)
            waitFor("the bell's switch, on") { switch.isChecked }
            switch.performClick()
            part<CommonDialog>(page).requireView().findViewById<View>(CommonuiR.id.tvConfirm).performClick()
            waitFor("the switch off on the server's answer") { !switch.isChecked }
            val kept = RoomTestSteps.call { OperationModule.fetchRewardsByIds(roomId, listOf(InviteBellApi.CONFIG_INVITE_BELL)) }
            assertEquals(listOf(InviteBellApi.CLOSED), (kept as Result2.Success).data[InviteBellApi.CONFIG_INVITE_BELL])
            assertFalse(switch.isChecked)
        }
    }
}
