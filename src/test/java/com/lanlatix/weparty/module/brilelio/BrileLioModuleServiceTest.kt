package com.lanlatix.weparty.module.brilelio

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.brilelio.BrileLioServiceImpl
import com.lanlatix.weparty.brilelio.viewmodel.BrileLioViewModel
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A signed-in user's device on which every feature split but the brilelio (guard treasure) one is installed. */
class BrileLioLaterApp : SplitLaterApp("brilelio")

/**
 * BrileLioModule answers from its fallback (no guard treasure) until the brilelio split is installed,
 * then from BrileLioServiceImpl: the guard treasure's config comes from the server's global config
 * (GLOBAL_ROOM_GUARD_TREASURE), its levels answer the status info, and invites are open only to a
 * normal account whose level reaches the config's level limit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrileLioLaterApp::class)
class BrileLioModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as BrileLioLaterApp


    private fun <T> call(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the call") { job.isCompleted }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    @Test
    fun brileLioModuleReachesBrileLioServiceImplOnceItsSplitIsInstalled() {
        assertTrue("the build makes a brilelio split", "brilelio" in SplitInstallHost.builtSplits())
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }
        assertFalse(BrileLioModule.isInstalled())
        assertNull(BrileLioModule.getGuardState(owner))
        assertFalse(BrileLioModule.isAvailable())

        // The server's guard-treasure config: shown from version 0, for users of level 5 and up.
        val state = app.server.state
        val level = """{"level":%d,"name":{"en":"%s"},"closeUrl":"https://cdn.example/%d-close.png","openUrl":"https://cdn.example/%d-open.png","dynamicUrl":""}"""
        synchronized(state) {
            state.globalConfigs[31] = listOf(
                """{"version":0,"levelLimit":5,"show":true,"levelConfig":[${level.format(1, "Bronze chest", 1, 1)},${level.format(2, "Golden chest", 2, 2)}],"bannerConfig":{"en":"Guard the treasure"}}"""
            )
            val me = state.accounts.getValue(ProfileModule.getSelfUid())
            me.profile.addProperty("accountType", 1)
            me.profile.addProperty("level", 5)
        }

        SplitInstallHost.install(app)
        BrileLioModule.setSessionId(41)
        BrileLioModule.onStateUpdate(
            SplitInstallSessionState.create(41, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("brilelio"), emptyList())
        )
        assertTrue(BrileLioModule.isInstalled())
        assertTrue("service: ${BrileLioModule.getService()}", BrileLioModule.getService() is BrileLioServiceImpl)

        val guard = BrileLioModule.getGuardState(owner)
        assertTrue("guard state: $guard", guard is BrileLioViewModel)
        assertSame(guard, BrileLioModule.getGuardState(owner))

        // The config loads from the server; a level-5 user reaches the limit.
        assertTrue(call { BrileLioModule.refreshGuard(true) })
        assertTrue(BrileLioModule.isAvailable())
        val golden = BrileLioModule.getStatusInfo(2)!!
        assertEquals("Golden chest", golden.getName("en"))
        assertEquals("https://cdn.example/2-close.png", golden.closeUrl)
        assertNull(BrileLioModule.getStatusInfo(3))

        // The user's level drops below the limit: a forced reload of the config and the user closes invites.
        synchronized(state) { state.accounts.getValue(ProfileModule.getSelfUid()).profile.addProperty("level", 4) }
        assertTrue(call { BrileLioModule.refreshGuard(false) })
        assertFalse(BrileLioModule.isAvailable())
    }
}
