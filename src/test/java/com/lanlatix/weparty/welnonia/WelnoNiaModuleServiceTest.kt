package com.lanlatix.weparty.welnonia

import android.os.Looper
import androidx.lifecycle.Observer
import app.common.base.Result2
import app.room.JoinRoomReq
import app.room2.RoomUserEnterAttr
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.SignedInApp
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.sdk.service.getRoomService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi

/**
 * WelnoNiaModule reaches the enter-effect service once the welnonia split is installed: once
 * prepared (as entering a room does) the service hears the server's enter notify of a room; the view model it hands a page gets the
 * entering user (the car they wear, in that room) while the page watches, and a view model made
 * after the notify still lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WelnoNiaModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theServersEnterNotifyReachesTheEnterEffectViewModel() {
        RoomTestSteps.startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val carUrl = "https://res.invalid/car/rocket.mp4"
        val backpack = BackpackApi.of(app.server.state)
        synchronized(backpack) {
            val now = System.currentTimeMillis()
            backpack.wear(backpack.grant(self, 501L, 2, -1L, carUrl, now), now)
        }
        val before = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // Without the welnonia split there is no enter-effect view model.
        assertNull(WelnoNiaModule.getWelnoNiaView(before))
        WelnoNiaModule.setSessionId(7)
        WelnoNiaModule.onStateUpdate(
            SplitInstallSessionState.create(7, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("welnonia"), emptyList())
        )
        val service = WelnoNiaModule
        service.prepare()

        // Entering with no page watching: the notify waits for the next view model.
        val room = app.server.state.rooms.create(self, "Car Hall")
        val join = getRoomService().getJoinController()
        assertTrue(RoomTestSteps.call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is Result2.Success<*>)
        try {
            val first = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            lateinit var pending: List<RoomUserEnterAttr>
            waitFor("the enter notify kept for the page") {
                pending = service.getWelnoNiaView(first)!!.getNotifyList()
                pending.isNotEmpty()
            }
            assertEquals(listOf(self), pending.map { it.uid })
            assertEquals(room.roomId, pending[0].roomId)
            assertEquals(carUrl, pending[0].effectiveCarUrl)

            // A page watching the view model gets the next entrance (entering again) as it comes.
            val second = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val vm = service.getWelnoNiaView(second)!!
            val seen = ArrayList<RoomUserEnterAttr>()
            vm.stateLiveData.observeForever(Observer { seen += it })
            RoomTestSteps.call { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
            assertTrue(RoomTestSteps.call { join.joinRoom(JoinRoomReq(room.roomId, "room_list", null, false)) } is Result2.Success<*>)
            waitFor("the entrance shown to the watching page") { seen.isNotEmpty() }
            assertEquals(self, seen.last().uid)
            assertEquals(carUrl, seen.last().userCarUrl)
        } finally {
            RoomTestSteps.call { join.leaveRoom(LeaveRoomReason.INITIATIVE, false) }
        }
    }
}
