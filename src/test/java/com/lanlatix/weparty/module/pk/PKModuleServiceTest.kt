package com.lanlatix.weparty.module.pk

import androidx.lifecycle.LiveData
import app.common.base.Result2
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.host.RoomTestSteps.joinRoom
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.pk.data.PKStatus
import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.pk.PKServiceImpl
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.PkApi
import stubs.server.Pks

/** A signed-in user's device on which every feature split but the pk one is installed. */
class PkLaterApp : SplitLaterApp("pk")

/**
 * PKModule answers from its fallback (no PK, fetches fail as not loaded) until the pk split is
 * installed, then from PKServiceImpl: in the user's own room a PK set up, started and cancelled
 * through the PK view model reaches the server, whose notifies move the module's PK state, and the
 * room's PK info comes from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PkLaterApp::class)
class PKModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as PkLaterApp

    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the call's answer") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    private fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    @Test
    fun aPkSetUpInTheOwnRoomFollowsTheServerOnceTheSplitIsInstalled() {
        assertFalse(PKModule.isInstalled())
        assertTrue(runBlocking { PKModule.fetchPkInfo(1L) }.let { it is Result2.Failed && it.error is AABModuleNotInitError })
        assertFalse(PKModule.isPkEnabled())

        SplitInstallHost.install(app)
        PKModule.setSessionId(47)
        PKModule.onStateUpdate(
            SplitInstallSessionState.create(47, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("pk"), emptyList())
        )
        assertTrue(PKModule.isInstalled())
        assertTrue("service: ${PKModule.getService()}", PKModule.getService() is PKServiceImpl)

        startWithSocket(app)

        // The user's own room. The app takes a room's owner for its id (the PK notifies are checked
        // against RoomModule.getOwnerId()), so the room's id is the owner's uid.
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val room = state.rooms.create(self, "PK Night")
        joinRoom(room.roomId)
        try {
            PKModule.refresh()
            val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
            val vm = PKModule.observePkState(host) as PKViewModel

            // A length the server doesn't offer is refused, and nothing is set up.
            val refused = answer(vm.setupRoomPk(room.roomId, PKTeam.Red.team, 7, PKTeam.Blue.team))
            assertTrue("setup: $refused", refused is Result2.Failed)
            assertFalse(PKModule.isPkEnabled())

            val setUp = answer(vm.setupRoomPk(room.roomId, PKTeam.Red.team, 600, PKTeam.Blue.team))
            assertEquals(Result2.Success(true), setUp)
            // The owner's and the super mic's seats are in teams; the PK isn't running yet.
            waitFor("the setup notify") { PKModule.isPkEnabled() && PKModule.isPkInProgress() }
            assertTrue(PKModule.isPkReady())
            assertFalse(PKModule.isPkActive())

            assertEquals(Result2.Success(true), answer(vm.startRoomPk(room.roomId)))
            waitFor("the start notify") { PKModule.isPkActive() }
            val info = (call { PKModule.fetchPkInfo(room.roomId) } as Result2.Success<RoomPkInfo?>).data!!
            assertEquals(PKStatus.IN_PROGRESS.status, info.status)
            assertEquals(600, info.time)
            assertEquals(PKTeam.Red.team, info.ownerTeam)
            assertEquals(PKTeam.Blue.team, info.superMicTeam)
            assertTrue("left: ${info.leftTime}", info.leftTime in 590..600)

            // Scores given on the server reach the room's PK info.
            PkApi.addScore(state, room.roomId, self, Pks.RED, 30)
            val scored = (call { PKModule.fetchPkInfo(room.roomId) } as Result2.Success<RoomPkInfo?>).data!!
            assertEquals(30L to 0L, scored.redScore to scored.blueScore)
            assertEquals(self, scored.mvp)

            assertEquals(Result2.Success(true), answer(vm.cancelRoomPk(room.roomId)))
            waitFor("the cancel notify") { !PKModule.isPkEnabled() }
            assertFalse(PKModule.isPkActive())
            assertTrue(call { PKModule.fetchPkInfo(room.roomId) } is Result2.Failed)
        } finally {
            PKModule.release()
            leaveRoom()
        }
    }
}
