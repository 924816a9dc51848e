package com.lanlatix.weparty.module.theme

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.base.Result2
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.theme.data.ThemeInfo
import com.lanlatix.weparty.module.theme.data.ThemeStatus
import com.lanlatix.weparty.module.theme.data.ThemeType
import com.lanlatix.weparty.theme.ThemeServiceImpl
import com.lanlatix.weparty.theme.viewmodel.ThemeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomThemeApi
import stubs.server.RoomThemeEntry

/** A signed-in user's device on which every feature split but the theme one is installed. */
class ThemeLaterApp : SplitLaterApp("theme")

/**
 * ThemeModule answers from its fallback (no theme view model, no themes) until the theme split is
 * installed, then from ThemeServiceImpl: its view model lists the room themes the server holds for
 * the user (a locked pay theme is listed locked), and a theme put in use is the one the server
 * records for the user's room; a locked one is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ThemeLaterApp::class)
class ThemeModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as ThemeLaterApp

    @Test
    fun themeModuleListsTheServersRoomThemesOnceItsSplitIsInstalled() {
        assertTrue("the build makes a theme split", "theme" in SplitInstallHost.builtSplits())
        val self = ProfileModule.getSelfUid()
        val catalog = RoomThemeApi.catalogOf(app.server.state)
        synchronized(catalog) {
            catalog.themes += RoomThemeEntry(11, ThemeType.FREE.type, "https://res.invalid/theme/11.png")
            catalog.themes += RoomThemeEntry(12, ThemeType.PAY.type, "https://res.invalid/theme/12.png")
            catalog.themes += RoomThemeEntry(13, ThemeType.DECORATION.type, "https://res.invalid/theme/13.png", userLevelMin = 5, remainingTime = 86400)
            catalog.unlocked.getOrPut(self) { LinkedHashSet() } += 13L
        }
        val owner = object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }

        assertFalse(ThemeModule.isInstalled())
        assertNull(ThemeModule.observeThemeState(owner))

        SplitInstallHost.install(app)
        ThemeModule.setSessionId(23)
        ThemeModule.onStateUpdate(
            SplitInstallSessionState.create(23, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("theme"), emptyList())
        )
        assertTrue(ThemeModule.isInstalled())
        assertTrue("service: ${ThemeModule.getService()}", ThemeModule.getService() is ThemeServiceImpl)

        val vm = ThemeModule.observeThemeState(owner)
        assertTrue("view model: $vm", vm is ThemeViewModel)
        vm!!.getThemes(null)
        waitFor("the theme list") { vm.getThemeListData().value != null }
        val themes: List<ThemeInfo> = vm.getThemeListData().value!!
        // The default theme (in use: nothing chosen yet), then the server's catalogue.
        assertEquals(listOf(0L, 11L, 12L, 13L), themes.map { it.id })
        assertEquals(
            listOf(ThemeStatus.IN_USE, ThemeStatus.NO_IN_USE, ThemeStatus.UNABLE, ThemeStatus.NO_IN_USE).map { it.status },
            themes.map { it.status },
        )
        assertTrue(themes[3].isDecoration)
        assertEquals(0L, ThemeModule.getThemeInfo()?.id)

        // The locked pay theme is refused; the unlocked decoration is put in use on the server.
        val refused = vm.updateTheme(themes[2])
        waitFor("the refused use") { refused.value != null }
        assertTrue("use of a locked theme: ${refused.value}", refused.value is Result2.Failed)
        val used = vm.updateTheme(themes[3])
        waitFor("the use") { used.value != null }
        assertTrue("use: ${used.value}", used.value is Result2.Success<*>)
        assertEquals(13L, synchronized(catalog) { catalog.inUse[self] })
    }
}
