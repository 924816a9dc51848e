package com.lanlatix.weparty.welnonia

import androidx.lifecycle.Observer
import app.room2.RoomUserEnterAttr
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.welnonia.WelnoNiaModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
        joinRoom(room.roomId)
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
            leaveRoom()
            joinRoom(room.roomId)
            waitFor("the entrance shown to the watching page") { seen.isNotEmpty() }
            assertEquals(self, seen.last().uid)
            assertEquals(carUrl, seen.last().userCarUrl)
        } finally {
            leaveRoom()
        }
    }
}
