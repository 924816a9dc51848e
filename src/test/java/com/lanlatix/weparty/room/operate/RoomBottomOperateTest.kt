package com.lanlatix.weparty.room.operate

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.chat.message.Message2
import app.chat.message.TextMsgContent
import app.common.base.Result2
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_GIFT
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_MESSAGE
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_MIC
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_SPEAKER
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The room's bottom bar (RoomBottomOperateFragment, the bar under a chat room): its input box opens
 * the chat input, and a text sent there reaches the room on the server and comes back as the room's
 * public-chat message; once the user sits on a seat the bar offers the mic, whose tap mutes the
 * user's mic (its icon turns to the closed mic) and tells the server, and a seat the owner muted
 * can't be unmuted from the bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomBottomOperateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Before
    fun startTheApp() {
        startWithSocket(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The signed-in user as the app's (process-wide) session holds it. */
    private fun me(): Long = ProfileModule.getSelfUid()

    /** A room the user owns, joined on the server. */
    private fun joinOwnRoom(name: String): Long {
        val room = server.state.rooms.create(me(), name)
        joinRoom(room.roomId)
        return room.roomId
    }

    /** The bar on a plain page of the app (ChatRoomFragment holds it in the room page). */
    private fun openBar(): RoomBottomOperateFragment {
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val bar = RoomBottomOperateFragment()
        page.supportFragmentManager.beginTransaction().add(android.R.id.content, bar).commitNow()
        idle()
        return bar
    }

    private fun iconOf(bar: RoomBottomOperateFragment, id: Int): Int {
        val item = bar.getOperateItemById(id) as OperateBox.ItemView
        return shadowOf(item.iconView!!.drawable).createdFromResId
    }

    @Test
    fun aTextTypedFromTheBarsInputBoxReachesTheRoom() {
        val roomId = joinOwnRoom("Bar Talk")
        try {
            val bar = openBar()
            val inputBox = bar.requireView().findViewById<TextView>(R.id.input_box)
            assertEquals("Say hi…", inputBox.text.toString())
            // A chat room's bar: messages, speaker, play center and gift; no mic before a seat.
            assertNotNull(bar.getOperateItemById(OPERATE_BTN_MESSAGE))
            assertNotNull(bar.getOperateItemById(OPERATE_BTN_SPEAKER))
            assertNotNull(bar.getOperateItemById(OPERATE_BTN_GIFT))
            assertNull(bar.getOperateItemById(OPERATE_BTN_MIC))

            inputBox.performClick()
            idle()
            val input = bar.childFragmentManager.fragments.filterIsInstance<ChatInputDialog>().single()
            input.requireView().findViewById<EditText>(R.id.edit_text).setText("hello from the bar")
            input.requireView().findViewById<View>(R.id.send_btn).performClick()

            var back: Message2? = null
            waitFor("the room's message back from the server") {
                back = call { chatMessageManager.loadMessages() }
                    .firstOrNull { (it.content as? TextMsgContent)?.text == "hello from the bar" }
                back != null
            }
            assertEquals(roomId, back!!.roomId)
            assertEquals(me(), back!!.sendUid)
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun onASeatTheMicEntryMutesTheMicAndTellsTheServer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val roomId = joinOwnRoom("Mic Check")
        try {
            val bar = openBar()
            val seats = getRoomService().getSeatController()
            assertTrue(call { seats.applyMicOperate(MicOperate.MIC_ON, MicIndex.MIC_1, me()) } is Result2.Success<*>)
            waitFor("the mic entry once the user sits") { bar.getOperateItemById(OPERATE_BTN_MIC) != null }
            val mic = getRoomService().getMicController()
            assertFalse(mic.isMicMuted())

            bar.getOperateItemById(OPERATE_BTN_MIC)!!.performClick()
            waitFor("the mic muted") { mic.isMicMuted() }
            waitFor("the closed mic icon") { idle(); iconOf(bar, OPERATE_BTN_MIC) == R.drawable.room_operate_mic_closed_white_36_ic }
            waitFor("the server told the mic is closed") {
                synchronized(server.state) {
                    server.state.reports.any {
                        it.path == "mic/reportUserMicStatus" && it.uid == me() &&
                            it.body.get("roomId").asLong == roomId && it.body.get("status").asInt == 0
                    }
                }
            }

            // A second tap opens it again.
            bar.getOperateItemById(OPERATE_BTN_MIC)!!.performClick()
            waitFor("the mic open again") { !mic.isMicMuted() }
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun aSeatTheOwnerMutedStaysMutedAndTheBarSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        joinOwnRoom("Quiet Seat")
        try {
            val bar = openBar()
            val seats = getRoomService().getSeatController()
            assertTrue(call { seats.applyMicOperate(MicOperate.MIC_ON, MicIndex.MIC_1, me()) } is Result2.Success<*>)
            assertTrue(call { seats.applyMicOperate(MicOperate.MIC_MUTE, MicIndex.MIC_1, me()) } is Result2.Success<*>)
            val mic = getRoomService().getMicController()
            waitFor("the seat's mute on the mic") { mic.isMicMuted() }
            waitFor("the mic entry") { bar.getOperateItemById(OPERATE_BTN_MIC) != null }

            bar.getOperateItemById(OPERATE_BTN_MIC)!!.performClick()
            idle()
            assertEquals("Your seat was muted by the room owner", ShadowToast.getTextOfLatestToast())
            assertTrue(mic.isMicMuted())
        } finally {
            leaveRoom()
        }
    }
}
