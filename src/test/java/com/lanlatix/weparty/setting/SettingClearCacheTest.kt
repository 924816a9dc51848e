package com.lanlatix.weparty.setting

import androidx.test.core.app.ApplicationProvider
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.file.FilePath
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The settings page's clear-cache row asks first; OK clears the web pages' cache through the app's web
 * service, so the files kept under the web folder are gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredSessionApp::class)
class SettingClearCacheTest {

    @Test
    fun clearCacheEmptiesTheWebCacheFolder() {
        val app = ApplicationProvider.getApplicationContext<StoredSessionApp>()
        val page = SettingPageHost.openSettings(app)
        val cached = File(FilePath.webPath, "h5/index.js").apply { parentFile!!.mkdirs(); writeText("cached page") }

        SettingPageHost.tapRow(page, page.getString(R.string.setting_clear_cache))
        assertEquals(page.getString(R.string.setting_clear_cache_tip), SettingPageHost.confirm(page))

        SessionHost.awaitTrue("the web cache folder emptied") { !cached.exists() }
    }
}
