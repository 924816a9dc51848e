package com.lanlatix.weparty.room.car

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.base.Result2
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.welnonia.effect.CarEffectView
import com.lanlatix.weparty.module.welnonia.view.UserEnterBannerView
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.curtain.EnterCurtainComp
import com.lanlatix.weparty.room.route.RoomRoutes.CarPage
import com.lanlatix.weparty.room.route.RoomRoutes.installWelnoNia
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.VoiceRoom

/**
 * A user entering their room: the server's enter notify plays the entrance in the room's car layer
 * (the car the user wears can't be fetched here, so its entering banner plays alone), and, with the
 * room's decoration switched on, the entering user's curtain plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomEnterEffectTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun waitFor(what: String, test: () -> Boolean) = waitFor({ what }, test)

    private fun waitFor(what: () -> String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: ${what()}")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun enteringTheRoomPlaysTheEntranceAndTheCurtain() {
        RoomTestSteps.startWithSocket(app)
        installWelnoNia()

        val self = ProfileModule.getSelfUid()
        // A car whose effect file the server stand-in doesn't hold (it answers 404).
        val carUrl = app.server.urls!!.http.removeSuffix("api/") + "res/car/comet.mp4"
        val backpack = BackpackApi.of(app.server.state)
        synchronized(backpack) {
            val now = System.currentTimeMillis()
            backpack.wear(backpack.grant(self, 502L, 2, -1L, carUrl, now), now)
        }
        val state = app.server.state
        val room = synchronized(state.rooms) { VoiceRoom(self, self, "Car Hall").also { state.rooms.rooms[self] = it } }
        joinRoom(room.roomId)
        try {
            // The owner turns the room's decoration on.
            val attr = getRoomService().getAttrController()
            assertTrue(RoomTestSteps.call { attr.updateRoomConfig(GlobalConfigType.GLOBAL_ROOM_DECORATION_CONFIG.value, "1") } is Result2.Success<*>)

            val page = CarPage(R.id.id_chat_room_enter_effect_view)
            EnterCurtainComp(page.host, page.layers).attach()

            val vm = WelnoNiaModule.getWelnoNiaView(page.host)!!
            waitFor({ "the car layer (room owner ${RoomModule.getOwnerId()}, ready ${RoomModule.isRoomReady()}, enter notifies ${vm.getNotifyList().map { it.uid to it.roomId }})" }) {
                page.frame.findViewById<EffectView>(R.id.id_chat_room_car_effect_view) != null
            }
            // The banner played for the entering user (it slides out again after a few seconds).
            val entered = app.getString(com.lanlatix.weparty.R.string.enter_effect_enter)
            waitFor("the entering banner") {
                val car = page.frame.findViewById<EffectView>(R.id.id_chat_room_car_effect_view)
                val banner = (0 until (car?.childCount ?: 0)).map { car!!.getChildAt(it) }
                    .filterIsInstance<CarEffectView>().firstOrNull()?.let { findBanner(it) }
                banner != null && texts(banner).contains(entered)
            }
            assertNotNull("the curtain plays", page.frame.findViewById<WeAnimView>(R.id.id_chat_room_enter_effect_view))
        } finally {
            leaveRoom()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findBanner(view: View): UserEnterBannerView? {
        if (view is UserEnterBannerView) return view
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> findBanner(view.getChildAt(i))?.let { return it } }
        return null
    }
}
