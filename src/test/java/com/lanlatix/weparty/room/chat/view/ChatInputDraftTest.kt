package com.lanlatix.weparty.room.chat.view

import android.view.View
import android.widget.EditText
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.member.RoomMemberInfoFragment
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import textspan.AtUserSpan

/**
 * The room's chat input (ChatInputDialog, from the bottom bar's input box): an empty box sends
 * nothing and says so; text left unsent when the box closes comes back as the draft the next time
 * it opens, and a mention (the "@" of a seated member's card) is put after that draft as one span
 * carrying the member's uid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatInputDraftTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun unsentTextComesBackAsTheDraftWithTheMentionAfterIt() {
        val state = app.server.state
        val amy = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Amy") } }
        val room = state.rooms.create(selfUid(app), "Draft Room")
        val mic = state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = amy.uid }
        val page = openRoomPage(app, startWithSocket(app), room.roomId)
        try {
            part<RoomBottomOperateFragment>(page).requireView().findViewById<View>(R.id.input_box).performClick()
            val first = part<ChatInputDialog>(page)
            first.requireView().findViewById<View>(R.id.send_btn).performClick()
            assertEquals("Please enter something", ShadowToast.getTextOfLatestToast())
            first.requireView().findViewById<EditText>(R.id.edit_text).setText("see you at nine")
            first.dismiss()

            val seat = part<DefaultSeatsTemplate>(page).requireView().findViewById<View>(R.id.mic_2)
            waitFor("Amy on seat 2") { "Amy" in texts(seat) }
            seat.performClick()
            val card = part<RoomMemberInfoFragment>(page).requireView()
            waitFor("Amy's card") { "Amy" in texts(card) }
            card.findViewById<View>(R.id.at_btn).performClick()
            val text = part<ChatInputDialog>(page).requireView().findViewById<EditText>(R.id.edit_text).text
            assertEquals("see you at nine" + AtUserSpan(amy.uid, "Amy").getMentionText(), text.toString())
            val mention = text.getSpans(0, text.length, AtUserSpan::class.java).single()
            assertEquals(amy.uid, mention.uid)
            assertEquals("see you at nine".length, text.getSpanStart(mention))
            assertEquals(text.length, text.getSpanEnd(mention))
        } finally {
            leaveRoom()
        }
    }
}
