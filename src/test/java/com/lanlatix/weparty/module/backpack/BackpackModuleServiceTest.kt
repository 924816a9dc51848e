package com.lanlatix.weparty.module.backpack

import android.os.Looper
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.common.base.Result2
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.backpack.BackpackServiceImpl
import com.lanlatix.weparty.backpack.dialog.SelectPackageGoodDialog
import com.lanlatix.weparty.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A signed-in user's device on which every feature split but the backpack one is installed. */
class BackpackLaterApp : SplitLaterApp("backpack")

/**
 * BackpackModule answers from its fallback while the backpack split is missing (sending a
 * package item fails as "module not ready", the selector's view model is absent), then, once the
 * store reports the split installed, from BackpackServiceImpl: the item goes to the receiver on
 * the server. (Each class runs in a JVM of its own: the module is process-wide, so the refresh
 * path is in BackpackModuleRefreshTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackpackLaterApp::class)
class BackpackModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as BackpackLaterApp

    private fun installBackpack() {
        SplitInstallHost.install(app)
        BackpackModule.setSessionId(5)
        BackpackModule.onStateUpdate(
            SplitInstallSessionState.create(5, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("backpack"), emptyList())
        )
    }

    @Test
    fun sendingAPackageItemReachesTheServerOnlyOnceTheSplitIsInstalled() {
        val self = ProfileModule.getSelfUid()
        val friend = app.server.state.createAccount().uid
        val b = BackpackApi.of(app.server.state)
        val gift = synchronized(b) { b.give(self, BackpackApi.GIFT, linkId = 7, value = 0L, num = 5) }
        val info = UserPackageInfo(
            id = gift.id, type = BackpackApi.GIFT, linkId = 7, value = 0L, num = 5, img = "", goodsType = null,
            extraConfigInfo = null, resourceEffect = null, extraConfig = null, dynamicResourceUrl = null, scaleRatio = 1f,
        )
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        assertFalse(BackpackModule.isInstalled())
        assertNull(BackpackModule.observePackages(host))
        val before = runBlocking { BackpackModule.sendPackageItem(self, info, 2, listOf(friend), null, null, null) }
        assertTrue("fallback: $before", before is Result2.Failed && before.error is AABModuleNotInitError)
        assertEquals(5, synchronized(b) { gift.num })

        installBackpack()
        assertTrue(BackpackModule.isInstalled())
        assertTrue("service: ${BackpackModule.getService()}", BackpackModule.getService() is BackpackServiceImpl)
        val sent = runBlocking { BackpackModule.sendPackageItem(self, info, 2, listOf(friend), null, null, null) }
        assertTrue("sent: $sent", sent is Result2.Success)
        assertEquals(3, synchronized(b) { gift.num })
        assertEquals(listOf(2), synchronized(b) { b.packageOf(friend).map { it.num } })

        // The package selector keeps the caller's limit of kinds.
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        BackpackModule.showUserPackageSelector(page.supportFragmentManager, null, null, null, 1) {}
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.supportFragmentManager.fragments.filterIsInstance<SelectPackageGoodDialog>().single().maxItemType)
    }
}
