package com.lanlatix.weparty.module.skin

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.module.skin.data.SkinResourceType
import com.lanlatix.weparty.skin.SkinServiceImpl
import com.lanlatix.weparty.skin.datasource.local.SkinLocalService
import com.lanlatix.weparty.skin.viewmodel.SkinChangeViewModel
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

/** A signed-in user's device on which every feature split but the skin one is installed. */
class SkinLaterApp : SplitLaterApp("skin")

/**
 * SkinModule answers from its fallback (no skin resource, no observer) until the skin split is
 * installed, then from SkinServiceImpl: the home background the user's skin saved is read back, and
 * the skin observer is one view model per owner.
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
    }
}
