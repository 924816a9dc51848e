package com.lanlatix.weparty.room.emotion

import android.os.Looper
import com.google.gson.JsonObject
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.emotion.EmotionModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.data.SendEmotionScene
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.EmotionApi
import stubs.server.Notifier
import java.time.Duration

/**
 * An emotion another user on a mic seat sends in the user's room: the server tells the room, the
 * emotion manager looks the emotion and the sender up, and the emotion plays on the sender's seat.
 * The user's own emotion with a result (a random value), once it has played on his seat, posts its
 * result to the room's chat, once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomSeatEmotionTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anEmotionAPeerSendsPlaysOnHisSeat() {
        EmotionModule.setSessionId(7)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(7, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val main = startWithSocket(app)
        val state = app.server.state
        val peer = Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") } })
        val catalog = EmotionApi.catalogOf(state)
        synchronized(catalog) {
            catalog.customByUser[peer.account.uid] = arrayListOf(catalog.emotionJson(EmotionApi.CUSTOM_KIND, 931, "Wave", 5, 2, 1, 0))
        }
        val room = state.rooms.create(ProfileModule.getSelfUid(), "Emotion Corner")
        synchronized(state.rooms) { room.members += peer.account.uid }
        val mic = state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = peer.account.uid }
        try {
            val page = part<ChatRoomFragment>(openRoomPage(app, main, room.roomId))
            val seat = { page.view?.findViewById<View>(R.id.mic_2) }
            waitFor("the peer on seat 2") { seat()?.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString() == "Ivy Stone" }

            peer.call("room/emotion", "emotionId" to 931, "roomId" to room.roomId, "useScene" to SendEmotionScene.MIC.scene)
            waitFor("the emotion on the peer's seat") {
                (seat()?.findViewById<EffectView>(R.id.id_mic_seat_emotion)?.childCount ?: 0) > 0
            }
        } finally {
            leaveRoom()
        }
    }

    @Test
    fun myEmotionsResultGoesToTheChatOnceItHasPlayedOnMySeat() {
        EmotionModule.setSessionId(8)
        EmotionModule.onStateUpdate(
            SplitInstallSessionState.create(8, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("emotion"), emptyList())
        )
        val main = startWithSocket(app)
        val state = app.server.state
        val me = ProfileModule.getSelfUid()
        val catalog = EmotionApi.catalogOf(state)
        synchronized(catalog) {
            catalog.customByUser[me] = arrayListOf(catalog.emotionJson(EmotionApi.CUSTOM_KIND, 932, "Dice", 5, 2, 1, 0).apply {
                addProperty("randomBegin", 4)
                addProperty("randomEnd", 4)
            })
        }
        val room = state.rooms.create(me, "Dice Corner")
        val mic = state.micSeats.of(room.roomId)
        synchronized(mic) { mic.seats.getValue(MicIndex.MIC_2.index).uid = me }
        try {
            val roomPage = openRoomPage(app, main, room.roomId)
            val page = part<ChatRoomFragment>(roomPage)
            val myName = state.userInfo(me)!!.get("name").asString
            waitFor("me on seat 2") {
                page.view?.findViewById<View>(R.id.mic_2)?.findViewById<TextView>(R.id.id_mic_seat_name_decor)?.text?.toString() == myName
            }

            // What the server tells the room of the result messages it takes.
            val told = java.util.concurrent.atomic.AtomicInteger()
            val hub = state.notifier!!
            state.notifier = object : Notifier by hub {
                override fun notify(uid: Long, uri: String, data: JsonObject, tokens: Set<String>?) {
                    if (uri == "TEXT_BROADCAST" && data.get("type").asString == "emotion_result") told.incrementAndGet()
                    hub.notify(uid, uri, data, tokens)
                }
            }
            EmotionModule.observeEmotions(roomPage)!!.sendEmotion(932, SendEmotionScene.MIC.scene)
            val rows = part<ChatMessageFragment>(roomPage).requireView().findViewById<RecyclerView>(R.id.message_rv)
            val results = { (0 until rows.childCount).count { rows.getChildAt(it).findViewById<View>(R.id.cl_emotion_result) != null } }
            waitFor("the emotion's result in the room's chat") {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                results() > 0
            }
            repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); Thread.sleep(20) }
            assertEquals(1, results())
            assertEquals("result messages the room got", 1, told.get())
        } finally {
            leaveRoom()
        }
    }
}
