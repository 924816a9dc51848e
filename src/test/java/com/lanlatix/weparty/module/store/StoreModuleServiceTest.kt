package com.lanlatix.weparty.module.store

import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.common.base.Result2
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.store.data.StoreGoodType
import com.lanlatix.weparty.store.StoreServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackpackApi

/** A signed-in user's device on which every feature split but the store one is installed. */
class StoreLaterApp : SplitLaterApp("store")

/**
 * StoreModule answers from its fallback while the store split is missing (the user's goods:
 * "module not ready"), then, once the store reports the split installed, from StoreServiceImpl:
 * the user's goods are the server's, by kind (a car the user owns is in the car list).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoreLaterApp::class)
class StoreModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as StoreLaterApp

    @Test
    fun theUsersGoodsComeFromTheServerOnlyOnceTheSplitIsInstalled() {
        val self = ProfileModule.getSelfUid()
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.grant(self, 801L, StoreGoodType.CAR.type, 7 * 86_400L, "", System.currentTimeMillis()) }

        assertFalse(StoreModule.isInstalled())
        val before = runBlocking { StoreModule.getGoodDetail(null) }
        assertTrue("fallback: $before", before is Result2.Failed && before.error is AABModuleNotInitError)

        SplitInstallHost.install(app)
        StoreModule.setSessionId(6)
        StoreModule.onStateUpdate(
            SplitInstallSessionState.create(6, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("store"), emptyList())
        )
        assertTrue(StoreModule.isInstalled())
        assertTrue("service: ${StoreModule.getService()}", StoreModule.getService() is StoreServiceImpl)
        val goods = runBlocking { StoreModule.getGoodDetail(null) }
        assertTrue("goods: $goods", goods is Result2.Success)
        assertEquals(listOf(801L), (goods as Result2.Success).data.carList.map { it.goodsId })
        assertTrue(goods.data.photoFrameList.isEmpty())
    }
}
