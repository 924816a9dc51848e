package com.lanlatix.weparty.room.car

import app.chat.message.TextMsgContent
import app.common.base.Result2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.welnonia.effect.CarEffectView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.manager.chatMessageManager
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.route.RoomRoutes.installWelnoNia
import com.lanlatix.weparty.room.route.RoomRoutes.openRoom
import com.lanlatix.weparty.room.route.RoomRoutes.roomPage
import com.lanlatix.weparty.room.route.RoomRoutes.roomPageStart
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackpackApi

/**
 * A user entering a room through "/room": the server's enter notify plays the entrance in the room
 * page's car layer (the car the user wears can't be fetched here, so its entering banner plays
 * alone); with the room's decoration switched on (the effect switches' row), the entering user's
 * curtain plays; and the owner's welcome text (room config GLOBAL_ROOM_WELCOME_MSG, read through the
 * operation feature's room-config lookup) comes in the room's chat, addressed to them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomEnterEffectTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun enteringTheRoomPlaysTheEntranceAndTheCurtainAndShowsTheWelcome() {
        val main = startWithSocket(app)
        installWelnoNia()
        val state = app.server.state
        // A car whose effect file the server stand-in doesn't hold (it answers 404).
        val carUrl = app.server.urls!!.http.removeSuffix("api/") + "res/car/comet.mp4"
        val backpack = BackpackApi.of(state)
        synchronized(backpack) {
            val now = System.currentTimeMillis()
            backpack.wear(backpack.grant(selfUid(app), 502L, 2, -1L, carUrl, now), now)
        }
        val owner = synchronized(state) { state.createAccount() }
        // The room's id is its owner's (the car comp plays the notifies of the owner's room).
        val room = state.rooms.create(owner.uid, "Car Hall")
        synchronized(state.rooms) { room.configs[GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value] = "Glad you came!" }
        openRoom(main, room.roomId)
        try {
            val start = roomPageStart(app)
            // Once in, the user switches the room's decoration on, as the effect switches' row does.
            val attr = getRoomService().getAttrController()
            assertTrue(call { attr.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value, "1") } is Result2.Success<*>)
            val frame = roomPage(start).window.decorView

            // The banner played for the entering user (it slides out again after a few seconds).
            val entered = app.getString(com.lanlatix.weparty.R.string.enter_effect_enter)
            waitFor("the entering banner") {
                val car = frame.findViewById<EffectView>(R.id.id_chat_room_car_effect_view)
                (0 until (car?.childCount ?: 0)).any { car!!.getChildAt(it) is CarEffectView && entered in texts(car.getChildAt(it)) }
            }
            assertNotNull("the curtain plays", frame.findViewById<WeAnimView>(R.id.id_chat_room_enter_effect_view))
            fun chat() = call { chatMessageManager.loadMessages() }.mapNotNull { (it.content as? TextMsgContent)?.text }
            waitFor("the welcome in the room's chat", { chat() }) { chat().any { it.endsWith("Glad you came!") } }
        } finally {
            leaveRoom()
        }
    }
}
