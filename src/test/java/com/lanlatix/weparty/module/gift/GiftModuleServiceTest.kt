package com.lanlatix.weparty.module.gift

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.common.base.Result2
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.gift.GiftServiceImpl
import com.lanlatix.weparty.gift.manager.GiftManager
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift

/** A signed-in user's device on which every feature split but the gift one is installed. */
class GiftLaterApp : SplitLaterApp("gift")

/**
 * GiftModule answers from its fallback while the gift split is missing (a gift lookup fails as
 * "module not ready"), then, once the store reports the split installed, from GiftServiceImpl:
 * the gifts come from the server's catalogue, and an id the server doesn't know fails; switching
 * gift sending or animations off reaches the service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GiftLaterApp::class)
class GiftModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as GiftLaterApp

    @Test
    fun giftsComeFromTheServerOnlyOnceTheSplitIsInstalled() {
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 11, name = "Rose", price = 10))
            gifts.add(ServerGift(id = 12, name = "Car", price = 500))
        }

        assertFalse(GiftModule.isInstalled())
        val before = runBlocking { GiftModule.fetchGiftsByIds(setOf(11L, 12L)) }
        assertTrue("fallback: $before", before is Result2.Failed && before.error is AABModuleNotInitError)

        SplitInstallHost.install(app)
        GiftModule.setSessionId(9)
        GiftModule.onStateUpdate(
            SplitInstallSessionState.create(9, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("gift"), emptyList())
        )
        assertTrue(GiftModule.isInstalled())
        assertTrue("service: ${GiftModule.getService()}", GiftModule.getService() is GiftServiceImpl)

        val fetched = runBlocking { GiftModule.fetchGiftsByIds(setOf(12L, 11L)) }
        assertTrue("fetched: $fetched", fetched is Result2.Success)
        assertEquals(listOf("Car" to 500L, "Rose" to 10L), (fetched as Result2.Success).data.map { it.name to it.price })

        val missing = runBlocking { GiftModule.fetchGiftInfo(99L) }
        assertTrue("unknown gift: $missing", missing is Result2.Failed)

        // A caller switching gift sending and gift animations off through the module switches them off.
        GiftModule.setSendGiftEnabled(false)
        GiftModule.setGiftAnimationEnabled(false)
        val manager = giftManager as GiftManager
        assertEquals(false to false, manager.sendGiftEnabled to manager.giftAnimationEnabled)
    }
}
