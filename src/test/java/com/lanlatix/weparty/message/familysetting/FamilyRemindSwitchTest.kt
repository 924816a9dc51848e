package com.lanlatix.weparty.message.familysetting

import android.view.View
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.family.FamilyPages
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.remote.MessageLocalService
import com.lanlatix.weparty.message.sessiondetail.GroupSessionDetailActivity
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.family.data.GroupMsgRemindType
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.UserConfigApi

/**
 * The family settings page opened from the family group chat's more button: its "receive as red
 * dot" switch, turned on, is kept on the server for the member (family/update_user_info_in_family)
 * and shows as set the next time the page opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class FamilyRemindSwitchTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRedDotSwitchIsKeptForTheMember() {
        val state = app.server.state
        val me = selfUid(app)
        val sun = synchronized(state.conversations) {
            state.conversations.createFamily(state.createAccount().uid, "Sun family").apply { members += me }
        }
        Peer(app.server, state.createAccount()).call("family/joinLeaveFamily", "id" to sun.groupId, "type" to 1)
        val main = FamilyPages.start(app)
        awaitValue("the user's family", Duration.ofMillis(10)) { FamilyModule.myFamily }
        val chat = FamilyPages.open(main, "/group_session_list", GroupSessionDetailActivity::class.java)
        chat.findViewById<View>(R.id.more_iv).performClick()
        val settings = shadowOf(chat).nextStartedActivity

        // The member has set nothing yet: the switch is off. He turns it on.
        val page = Robolectric.buildActivity(FamilySettingActivity::class.java, settings).setup().get()
        val switch = page.findViewById<SwitchButton>(R.id.disturb_switch_btn)
        assertFalse(switch.isChecked)
        switch.performClick()
        FamilyPages.waitFor("the red dot kept", { switch.isChecked }) {
            MessageLocalService.groupMsgRemindType == GroupMsgRemindType.RED_DOT.type && switch.isChecked
        }
        assertEquals("1", UserConfigApi.of(state).let { synchronized(it) { it[me]?.get(45) } })

        // The page opened again reads the member's setting from the server.
        MessageLocalService.groupMsgRemindType = GroupMsgRemindType.UNKNOWN.type
        val again = Robolectric.buildActivity(FamilySettingActivity::class.java, settings).setup().get()
        val switchAgain = again.findViewById<SwitchButton>(R.id.disturb_switch_btn)
        FamilyPages.waitFor("the switch set on the new page") {
            switchAgain.isChecked && MessageLocalService.groupMsgRemindType == GroupMsgRemindType.RED_DOT.type
        }
    }
}
