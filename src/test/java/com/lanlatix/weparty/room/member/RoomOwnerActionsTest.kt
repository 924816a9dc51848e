package com.lanlatix.weparty.room.member

import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomManageApi

/**
 * What the room's owner does to a member (as the owner's room page calls it: room/kick, the member
 * card's "Listen" and "Invite", the settings' seat layout) reaches the member's app, this one: the
 * kick tip, the moved-off dialog, the invite dialog whose "Accept" seats the member, the new layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomOwnerActionsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val state get() = app.server.state

    /**
     * Opens the room page of a room the peer owns and sits in, with this user on seat [seat] (none
     * when null) once the app holds it there, runs [test] with the owner, the room id and the page.
     */
    private fun inOwnersRoom(seat: Int?, layout: Int? = null, test: (Peer, Long, RoomActivity) -> Unit) {
        val main = startWithSocket(app)
        val me = ProfileModule.getSelfUid()
        val owner = Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Rex Vale") } })
        val room = state.rooms.create(owner.account.uid, "Owner's Corner")
        synchronized(state.rooms) { room.members += owner.account.uid }
        layout?.let { owner.call("mic/setRoomMicMode", "roomId" to room.roomId, "micMode" to it) }
        val mic = state.micSeats.of(room.roomId)
        seat?.let { synchronized(mic) { mic.seats.getValue(it).uid = me } }
        try {
            val page = openRoomPage(app, main, room.roomId)
            val held = seat?.let { MicIndex.fromIndex(it) } ?: MicIndex.MIC_OFF
            waitFor("the app holding the user's seat") { getRoomService().getSeatController().findUserMicIndex(me) == held && part<DefaultSeatsTemplate>(page).view != null }
            test(owner, room.roomId, page)
        } finally {
            leaveRoom()
        }
    }

    /** The dialog tagged [tag] the room's seats show, once it is on screen. */
    private fun seatDialog(page: RoomActivity, tag: String): DialogFragment = awaitValue("the seats' $tag") {
        (part<DefaultSeatsTemplate>(page).childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { it.view != null }
    }

    private fun seatOf(uid: Long) = getRoomService().getSeatController().findUserMicIndex(uid)

    @Test
    fun aKickedMemberSeesTheKickTip() = inOwnersRoom(seat = null) { owner, roomId, page ->
        owner.call("room/kick", "roomId" to roomId, "kickUid" to ProfileModule.getSelfUid())
        val tip = awaitValue("the kick tip") { page.supportFragmentManager.findFragmentByTag("KickedOutTipDialog")?.view }
        assertTrue(texts(tip).toString(), "You were removed from the room." in texts(tip))
    }

    @Test
    fun aMemberTheOwnerMovesOffASeatIsTold() = inOwnersRoom(seat = MicIndex.MIC_4.index) { owner, roomId, page ->
        val me = ProfileModule.getSelfUid()
        owner.socket("MIC_REQUEST", "roomId" to roomId, "operation" to MicOperate.MIC_LISTEN.op, "micSeat" to MicIndex.MIC_4.index, "micUid" to me)
        val dialog = seatDialog(page, "MicSeatListenedDialog")
        assertTrue("You have been moved off the seat." in texts(dialog.view))
        waitFor("the seat freed in the app") { seatOf(me) == MicIndex.MIC_OFF }
    }

    @Test
    fun anInvitedMemberAcceptsAndTakesTheSeat() = inOwnersRoom(seat = null) { owner, roomId, page ->
        val me = ProfileModule.getSelfUid()
        owner.socket("MIC_REQUEST", "roomId" to roomId, "operation" to MicOperate.MIC_INVITE.op, "micSeat" to MicIndex.MIC_3.index, "micUid" to me)
        val dialog = seatDialog(page, "MicSeatInviteDialog")
        assertTrue("The room owner invites you to take a seat." in texts(dialog.view))
        dialog.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        waitFor("the user on seat 3", { seatOf(me) }) { seatOf(me) == MicIndex.MIC_3 }
    }

    @Test
    fun theOwnersNineSeatLayoutReachesTheMemberOnASeatItDrops() =
        inOwnersRoom(seat = MicIndex.MIC_10.index, layout = RoomManageApi.LAYOUT_12) { owner, roomId, page ->
            val seat10 = part<DefaultSeatsTemplate>(page).requireView().findViewById<View>(R.id.mic_10)
            waitFor("the thirteen-seat layout") { seat10.visibility == View.VISIBLE }
            owner.call("mic/setRoomMicMode", "roomId" to roomId, "micMode" to RoomManageApi.LAYOUT_8)
            val dialog = seatDialog(page, "MicSeatListenedDialog")
            assertTrue("The seats changed, so you have been moved off the seat." in texts(dialog.view))
            waitFor("the nine-seat layout") { seat10.visibility == View.GONE }
            assertEquals(MicIndex.MIC_OFF, seatOf(ProfileModule.getSelfUid()))
        }
}
