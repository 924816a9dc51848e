package com.lanlatix.weparty.room.operate

import android.Manifest
import android.os.Looper
import app.common.base.Result2
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_MIC
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The room page's bottom bar (RoomBottomOperateFragment, under the chat room): once the user sits on
 * a seat the bar offers the mic, whose tap mutes the user's mic (its icon turns to the closed mic)
 * and tells the server, and a seat the owner muted can't be unmuted from the bar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomBottomOperateTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The signed-in user as the app's (process-wide) session holds it. */
    private fun me(): Long = ProfileModule.getSelfUid()

    /** The bar of the room page of a room the user owns, opened as the room list opens it. */
    private fun openBar(name: String): Pair<Long, RoomBottomOperateFragment> {
        val room = server.state.rooms.create(me(), name)
        return room.roomId to part(openRoomPage(app, startWithSocket(app), room.roomId))
    }

    private fun iconOf(bar: RoomBottomOperateFragment, id: Int): Int {
        val item = bar.getOperateItemById(id) as OperateBox.ItemView
        return shadowOf(item.iconView!!.drawable).createdFromResId
    }

    @Test
    fun onASeatTheMicEntryMutesTheMicAndTellsTheServer() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val (roomId, bar) = openBar("Mic Check")
        try {
            assertNull(bar.getOperateItemById(OPERATE_BTN_MIC))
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
        val (_, bar) = openBar("Quiet Seat")
        try {
            val seats = getRoomService().getSeatController()
            assertTrue(call { seats.applyMicOperate(MicOperate.MIC_ON, MicIndex.MIC_1, me()) } is Result2.Success<*>)
            assertTrue(call { seats.applyMicOperate(MicOperate.MIC_MUTE, MicIndex.MIC_1, me()) } is Result2.Success<*>)
            val mic = getRoomService().getMicController()
            waitFor("the seat's mute on the mic") { mic.isMicMuted() }
            waitFor("the mic entry") { bar.getOperateItemById(OPERATE_BTN_MIC) != null }

            bar.getOperateItemById(OPERATE_BTN_MIC)!!.performClick()
            idle()
            assertTrue(ShadowToast.showedToast("Your seat was muted by the room owner"))
            assertTrue(mic.isMicMuted())
        } finally {
            leaveRoom()
        }
    }
}
