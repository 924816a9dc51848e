package com.lanlatix.weparty.room.operate

import android.os.Looper
import com.lanlatix.frame.commonui.widget.OperateBox
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment.Companion.OPERATE_BTN_SPEAKER
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The room page's speaker entry (its bottom bar): a tap mutes the room's sound (the other members'
 * voices) and says so, its icon turns to the closed speaker; a second tap brings the sound back;
 * leaving the room clears the mute, so the next room is heard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomBottomSpeakerTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun speakerIcon(bar: RoomBottomOperateFragment): Int {
        val item = bar.getOperateItemById(OPERATE_BTN_SPEAKER) as OperateBox.ItemView
        return shadowOf(item.iconView!!.drawable).createdFromResId
    }

    @Test
    fun theSpeakerEntryMutesTheRoomsSoundUntilTappedAgainOrTheRoomIsLeft() {
        val room = server.state.rooms.create(ProfileModule.getSelfUid(), "Loud Room")
        val bar = part<RoomBottomOperateFragment>(openRoomPage(app, startWithSocket(app), room.roomId))
        val device = getRoomService().getMicController()
        try {
            idle()
            assertFalse(device.isMuteLocked())
            assertEquals(R.drawable.room_operate_speaker_opened_white_36_ic, speakerIcon(bar))

            bar.getOperateItemById(OPERATE_BTN_SPEAKER)!!.performClick()
            idle()
            assertTrue("the room's sound muted", device.isMuteLocked())
            assertEquals("Room sound is off", ShadowToast.getTextOfLatestToast())
            waitFor("the closed speaker icon") { idle(); speakerIcon(bar) == R.drawable.room_operate_speaker_closed_white_36_ic }

            bar.getOperateItemById(OPERATE_BTN_SPEAKER)!!.performClick()
            idle()
            assertFalse("the room's sound back", device.isMuteLocked())
            waitFor("the open speaker icon") { idle(); speakerIcon(bar) == R.drawable.room_operate_speaker_opened_white_36_ic }

            // Muted again, then the room is left: the next room starts with its sound on.
            bar.getOperateItemById(OPERATE_BTN_SPEAKER)!!.performClick()
            idle()
            assertTrue(device.isMuteLocked())
        } finally {
            leaveRoom()
        }
        waitFor("the mute cleared on leaving") { !device.isMuteLocked() }
    }
}
