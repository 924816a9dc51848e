package com.lanlatix.weparty.call.route

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.SelectItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.call.CallActivity
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.room.R as RoomR
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.startOf
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.awaitAppSocket
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VoiceMatchApi

/** What the call route tests share: "/call/chat" opened as the match screen opens it, and the call page's start. */
internal object CallRoutes {

    fun openCall(from: FragmentActivity, info: EnterCallInfo?) {
        Router.createRequest(from, "/call/chat").apply {
            info?.let { intent.putExtra("extra_enter_call_info", it) }
        }.route()
    }

    /** The call page's start the route made (the interceptor lets it on once the call's room is joined). */
    fun callPageStart(app: SignedInApp): Intent = startOf(app, CallActivity::class.java)
}

/**
 * "/call/chat" goes through CallActivity's interceptor, which joins the call's room on the server
 * stand-in before the call page opens with the call's info injected; it stops the route without
 * the microphone, without call info, and when the join fails.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CallRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun callPageStarted() =
        generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == CallActivity::class.java.name }

    private fun runLooperAWhile() {
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    }

    @Test
    fun theCallRouteJoinsTheCallsRoomAndOpensTheCallPage() {
        val main = startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val state = app.server.state
        val peer = synchronized(state) { state.createAccount() }
        val room = state.rooms.create(peer.uid, "call")

        CallRoutes.openCall(main, EnterCallInfo(room.roomId, peer.uid, JoinCallFrom.MATCH))
        val started = CallRoutes.callPageStart(app)
        assertEquals(room.roomId, callManager.getCallDuration())
        assertTrue(synchronized(state.rooms) { room.members.isNotEmpty() })

        val page = Robolectric.buildActivity(CallActivity::class.java, started).setup().get()
        assertEquals(room.roomId, page.enterCallInfo?.roomId)
        assertEquals(peer.uid, page.peerUid)
    }

    /**
     * In a joined call the call page shows the peer's card and the call's controls: the microphone
     * button mutes and unmutes, the gift button opens the send-gift panel with the peer selected, and
     * the end button asks first, then leaves the call's room on the server and closes the page.
     */
    @Test
    fun theCallPageShowsThePeerAndItsControlsEndTheCall() {
        val main = startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val state = app.server.state
        val peer = synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Mira") } }
        val room = state.rooms.create(peer.uid, "call")
        CallRoutes.openCall(main, EnterCallInfo(room.roomId, peer.uid, JoinCallFrom.MATCH))
        val page = Robolectric.buildActivity(CallActivity::class.java, CallRoutes.callPageStart(app)).setup().visible().get()

        val peerCard = page.findViewById<View>(R.id.friend_user_info)
        waitFor("the peer's card", { texts(peerCard) }) { texts(peerCard) == listOf("Mira") }
        listOf(R.id.mic_iv, R.id.end_call_iv, R.id.speaker_iv, R.id.gift_iv, R.id.report_iv).forEach {
            assertTrue(page.findViewById<View>(it).isShown)
        }

        val mic = page.findViewById<ImageView>(R.id.mic_iv)
        mic.performClick()
        assertEquals(R.drawable.call_mic_close_ic, shadowOf(mic.drawable).createdFromResId)
        mic.performClick()
        assertEquals(R.drawable.call_mic_open_ic, shadowOf(mic.drawable).createdFromResId)

        page.findViewById<View>(R.id.gift_iv).performClick()
        val panel = awaitValue("the gift panel") {
            page.supportFragmentManager.fragments.filterIsInstance<RoomGiftPanelFragment>().firstOrNull()?.takeIf { it.view != null }
        }
        // The peer is the panel's one recipient and starts selected; select-all cancels, a tap on the peer selects again.
        @Suppress("UNCHECKED_CAST")
        fun selected() = ((panel.view?.findViewById<RecyclerView>(RoomR.id.mic_on_members)?.adapter as? MultiTypeListAdapter<SelectItem>)
            ?.currentList.orEmpty()).map { it.uid to it.isSelected }
        waitFor("the peer listed") { selected() == listOf(peer.uid to true) }
        val selectAll = panel.requireView().findViewById<TextView>(RoomR.id.select_all_btn)
        assertEquals("Cancel", selectAll.text.toString())
        selectAll.performClick()
        waitFor("the peer unselected") { selected() == listOf(peer.uid to false) && selectAll.text.toString() == "All" }
        val members = panel.requireView().findViewById<RecyclerView>(RoomR.id.mic_on_members).apply { measure(0, 0); layout(0, 0, 1080, 150) }
        members.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the peer selected again") { selected() == listOf(peer.uid to true) && selectAll.text.toString() == "Cancel" }
        panel.dismiss()

        page.findViewById<View>(R.id.end_call_iv).performClick()
        val ask = awaitValue("the end-call question") {
            page.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull()?.takeIf { it.view != null }
        }
        assertTrue(synchronized(state.rooms) { room.members.isNotEmpty() })
        ask.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        waitFor("the call left on the server") { synchronized(state.rooms) { room.members.isEmpty() } }
        waitFor("the call page closed") { page.isFinishing }
        assertNull(callManager.getCallDuration())
    }

    /**
     * A voice match pairs this user with the peer; when the peer hangs up (his app leaves the call's
     * room), the server tells this user's app and its call page closes.
     */
    @Test
    fun theCallPageClosesWhenThePeerHangsUp() {
        val main = startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val state = app.server.state
        val me = ProfileModule.getSelfUid()
        synchronized(state) { state.accounts.getValue(me).profile.addProperty("gender", Gender.FEMALE.gender) }
        val matches = VoiceMatchApi.of(state)
        synchronized(matches) { matches.pool += me }
        val peer = Peer(app.server, synchronized(state) { state.createAccount() })
        peer.call("match/add_voice_matching", "matchId" to 7L, "matchFemaleOrMale" to true)
        val roomId = peer.call("match/query_voice_matching", "matchId" to 7L).getAsJsonObject("data").get("matchVoiceChannel").asLong
        peer.socket("JOINROOM", "roomId" to roomId)
        CallRoutes.openCall(main, EnterCallInfo(roomId, peer.account.uid, JoinCallFrom.MATCH))
        val page = Robolectric.buildActivity(CallActivity::class.java, CallRoutes.callPageStart(app)).setup().get()
        awaitAppSocket(app, me)

        peer.socket("LEAVEROOM", "roomId" to roomId)
        waitFor("the call page closed") { page.isFinishing }
        assertNull(callManager.getCallDuration())
    }

    @Test
    fun theRouteStopsWithoutTheMicrophoneWithoutCallInfoAndWhenTheJoinFails() {
        val main = startWithSocket(app)
        val state = app.server.state
        val peer = synchronized(state) { state.createAccount() }
        val room = state.rooms.create(peer.uid, "call")

        // The microphone isn't granted: the route waits on the user's answer and opens nothing.
        CallRoutes.openCall(main, EnterCallInfo(room.roomId, peer.uid, JoinCallFrom.MATCH))
        runLooperAWhile()
        assertFalse(callPageStarted())
        assertNull(callManager.getCallDuration())

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        CallRoutes.openCall(main, null)
        runLooperAWhile()
        assertFalse(callPageStarted())

        // A room the server doesn't hold: the join fails and the route stops.
        CallRoutes.openCall(main, EnterCallInfo(room.roomId + 1000, peer.uid, JoinCallFrom.MATCH))
        runLooperAWhile()
        assertFalse(callPageStarted())
        assertNull(callManager.getCallDuration())
        assertTrue(synchronized(state.rooms) { room.members.isEmpty() })
    }
}
