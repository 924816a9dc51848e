package com.lanlatix.weparty.room.attr.setting

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomSettings
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The room effect switches (RoomEffectSwitchDialog, from the settings sheet's effect row): an admin
 * (not the owner) of the joined room sees the room decoration switch off until set, turns it on, and the server keeps
 * it as that user's own setting for the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomEffectSwitchTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server
    private lateinit var main: MainActivity

    @Before
    fun startTheApp() {
        main = startWithSocket(app)
    }

    @After
    fun leave() = leaveRoom()

    @Test
    fun aMemberTurnsTheRoomDecorationOnForThemself() {
        val owner = server.state.createAccount()
        val room = server.state.rooms.create(owner.uid, "Disco").also { it.admins += selfUid(app) }
        val settings = openRoomSettings(app, main, room.roomId)
        settings.requireView().findViewById<View>(R.id.effect_switch_layout).performClick()
        val dialog = part<RoomEffectSwitchDialog>(settings.requireActivity())
        waitFor("the switch rows") {
            dialog.view?.findViewById<RecyclerView>(R.id.rv_item)?.findViewHolderForAdapterPosition(0) != null
        }
        val row = dialog.requireView().findViewById<RecyclerView>(R.id.rv_item).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Room decoration", row.findViewById<TextView>(R.id.switch_title).text.toString())
        val switch = row.findViewById<SwitchButton>(R.id.switch_btn)
        assertFalse("decoration is off until the user sets it", switch.isChecked)

        switch.performClick()
        val decoration = GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value
        val me = selfUid(app)
        waitFor("the user's switch on the server") {
            synchronized(server.state.rooms) { room.userConfigs[me]?.get(decoration) } == "1"
        }
        // Once the server's answer is in, the app holds the user's switch as on and the row is
        // redrawn from its item, still on.
        waitFor("the app's answer") { getRoomService().getAttrController().isSwitchOpen(decoration, false) }
        waitFor("the row redrawn on") {
            dialog.requireView().findViewById<RecyclerView>(R.id.rv_item).findViewHolderForAdapterPosition(0)
                ?.itemView?.findViewById<SwitchButton>(R.id.switch_btn)?.isChecked == true
        }
        synchronized(server.state.rooms) { assertEquals(null, room.userConfigs[owner.uid]) }
    }
}
