package com.lanlatix.weparty.room.attr.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.R as AppR
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.pk.setup.RoomPKSetupFragment
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapPlayEntrance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room's super mic (the settings sheet's super mic row, shown to the room's admins): an admin reads
 * it off, turns it on in its sheet, and the PK set-up page (play center, PK) then offers the super-mic
 * team row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SuperMicSettingTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anAdminTurnsTheSuperMicOnAndThePkSetUpOffersItsTeam() {
        val state = app.server.state
        val main = startWithSocket(app)
        val room = state.rooms.create(state.createAccount().uid, "Mic Hall").also { synchronized(state.rooms) { it.admins += selfUid(app) } }
        try {
            val settings = openRoomSettings(app, main, room.roomId)
            val page = settings.requireActivity()
            settings.requireView().findViewById<View>(R.id.super_mic_switch_layout).performClick()
            val dialog = part<CommonBottomListDialog>(page)
            val list = dialog.requireView().findViewById<RecyclerView>(AppR.id.rv_list)
            waitFor("the super mic rows") { (list.adapter?.itemCount ?: 0) == 2 }
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1000)
            val superMic = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwitchButton>(AppR.id.switch_btn)
            assertFalse("off until set", superMic.isChecked)
            superMic.performClick()
            waitFor("the sheet closed on the server's answer") { !dialog.isAdded }
            settings.dismiss()

            tapPlayEntrance(page, "PK")
            val setUp = awaitValue("the PK set-up page") {
                allFragments(page.supportFragmentManager).firstOrNull { it is RoomPKSetupFragment && it.view != null }
            }
            val row = setUp.requireView().findViewById<View>(com.lanlatix.weparty.pk.R.id.cl_super_mic_joined)
            waitFor("the super-mic team row") { row.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, row.visibility)
        } finally {
            leaveRoom()
        }
    }
}
