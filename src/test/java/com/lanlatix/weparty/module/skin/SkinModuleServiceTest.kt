package com.lanlatix.weparty.module.skin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.SkinServiceImpl
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.skin.manager.SkinManager
import com.lanlatix.weparty.skin.manager.skinManager
import com.lanlatix.weparty.skin.viewmodel.SkinChangeViewModel
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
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
import skinframe.SkinFrameState
import stubs.server.BackpackApi
import stubs.server.SkinApi

/** A signed-in user's device on which every feature split but the skin one is installed. */
class SkinLaterApp : SplitLaterApp("skin")

/**
 * SkinModule answers from its fallback (no skin resource, no observer) until the skin split is
 * installed, then from SkinServiceImpl: the home background the user's skin saved is read back,
 * the skin observer is one view model per owner, and setEnabled fetches the worn skin only when true.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SkinLaterApp::class)
class SkinModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as SkinLaterApp

    @Test
    fun skinModuleReachesSkinServiceImplOnceItsSplitIsInstalled() {
        assertTrue("the build makes a skin split", "skin" in SplitInstallHost.builtSplits())
        SkinLocalService.keyAppHomeBgSkin =
            """{"staticImg":"file:///skin/home_bg.png","dynamicImg":"file:///skin/home_bg.svga"}"""
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }

        assertFalse(SkinModule.isInstalled())
        assertNull(SkinModule.getSkinResource(SkinResourceType.AppHomeBg))
        assertNull(SkinModule.observeSkin(owner))

        SplitInstallHost.install(app)
        SkinModule.setSessionId(21)
        SkinModule.onStateUpdate(
            SplitInstallSessionState.create(21, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("skin"), emptyList())
        )
        assertTrue(SkinModule.isInstalled())
        assertTrue("service: ${SkinModule.getService()}", SkinModule.getService() is SkinServiceImpl)

        val homeBg = SkinModule.getSkinResource(SkinResourceType.AppHomeBg)
        assertEquals("file:///skin/home_bg.png", homeBg?.staticImg)
        assertEquals("file:///skin/home_bg.svga", homeBg?.dynamicImg)
        // No other skin resource was saved.
        assertNull(SkinModule.getSkinResource(SkinResourceType.SettingIc))

        val observer = SkinModule.observeSkin(owner)
        assertTrue("observer: $observer", observer is SkinChangeViewModel)
        assertSame(observer, SkinModule.observeSkin(owner))

        // Enabled, the skin the user wears is fetched; disabled, the device's skin stays as it is.
        val zip = File(app.filesDir, "skin901.zip").apply {
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("app_home_bg.png")); it.write(ByteArray(8)); it.closeEntry() }
        }
        val b = BackpackApi.of(app.server.state)
        val worn = synchronized(b) {
            val now = System.currentTimeMillis()
            b.grant(ProfileModule.getSelfUid(), 901L, SkinApi.APP_SKIN, 7 * 86_400L, zip.absolutePath, now).also { b.wear(it, now) }
        }
        val manager = skinManager as SkinManager
        val applied = CopyOnWriteArrayList<Long?>()
        manager.addListener(object : SkinFrameState { override fun onSkinChanged() { applied += manager.localSkin?.skinId } })
        SkinModule.setEnabled(true)
        awaitValue("the worn skin") { applied.lastOrNull()?.takeIf { it == 901L } }
        val seen = applied.size
        synchronized(b) { worn.inUse = false }
        SkinModule.setEnabled(false)
        awaitValue("the skin applied again") { applied.takeIf { it.size > seen } }
        assertEquals(901L, applied.last())
    }
}
