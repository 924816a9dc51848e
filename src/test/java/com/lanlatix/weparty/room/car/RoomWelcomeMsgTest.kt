package com.lanlatix.weparty.room.car

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.chat.message.TextMsgContent
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dynamiclayout.DynamicLayers
import com.lanlatix.frame.commonui.dynamiclayout.ViewFactory
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.widget.EdgeFlashEffectView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.VoiceRoom

/**
 * A user entering a room whose owner set a welcome text (room config GLOBAL_ROOM_WELCOME_MSG, read
 * through the operation feature's room-config lookup) gets it in the room's chat, addressed to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomWelcomeMsgTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The room page's car layers as its layer factory makes them. */
    private class Layers : ViewFactory<FrameLayout.LayoutParams> {
        @Suppress("UNCHECKED_CAST")
        override fun <V : View> createView(viewId: Int, context: Context): V = when (viewId) {
            R.id.id_chat_room_car_effect_view -> EffectView(context)
            R.id.id_chat_room_car_edge_flash_effect_view -> EdgeFlashEffectView(context)
            else -> WeAnimView(context, null)
        } as V

        override fun createLayoutParams(viewId: Int, context: Context) =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @Test
    fun enteringTheRoomShowsTheOwnersWelcome() {
        startWithSocket(app)
        // The enter notifies reach the room's car comp through the welnonia module, as entering a room does.
        WelnoNiaModule.setSessionId(3)
        WelnoNiaModule.onStateUpdate(
            SplitInstallSessionState.create(3, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("welnonia"), emptyList())
        )
        WelnoNiaModule.prepare()
        val state = app.server.state
        val owner = synchronized(state) { state.createAccount() }
        val room = synchronized(state.rooms) {
            VoiceRoom(owner.uid, owner.uid, "Welcome Hall").also {
                it.configs[28] = "Glad you came!"
                state.rooms.rooms[it.roomId] = it
            }
        }
        joinRoom(room.roomId)
        try {
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val frame = FrameLayout(host)
            host.setContentView(frame)
            val layers = DynamicLayers(host, frame, intArrayOf(R.id.id_chat_room_car_effect_view, R.id.id_chat_room_car_edge_flash_effect_view), Layers())
            RoomCarComp(host, layers) { 0 }.attach()

            fun texts() = call { chatMessageManager.loadMessages() }.mapNotNull { (it.content as? TextMsgContent)?.text }
            waitFor("the welcome in the room's chat", { texts() }) { texts().any { it.endsWith("Glad you came!") } }
        } finally {
            leaveRoom()
        }
    }
}
