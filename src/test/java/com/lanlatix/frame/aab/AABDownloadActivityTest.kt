package com.lanlatix.frame.aab

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.App
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.module.search.SearchModule
import com.lanlatix.weparty.module.skin.SkinModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feature download screen waits on a module's install session, shows its progress label, and
 * hands the outcome back to its caller: installed, or failed with the store's error code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class) // splits not installed at start: the test reports their sessions
class AABDownloadActivityTest {

    @Test
    fun waitsOnTheModuleSessionAndReturnsItsOutcome() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertFalse(SearchModule.isInstalled())
        assertFalse(SkinModule.isInstalled())

        val search = open("search", com.lanlatix.weparty.R.string.common_search)
        val skin = open("skin", 0)
        assertFalse(search.isFinishing || skin.isFinishing)

        SearchModule.setSessionId(11)
        SearchModule.onStateUpdate(state(11, SplitInstallSessionStatus.DOWNLOADING, "search"))
        assertEquals("Loading Search…", search.findViewById<TextView>(R.id.loading_tv).text.toString())
        SplitInstallHost.install(app, SplitInstallHost.builtSplits().filterKeys { it == "search" })
        SearchModule.onStateUpdate(state(11, SplitInstallSessionStatus.INSTALLED, "search"))

        SkinModule.setSessionId(12)
        SkinModule.onStateUpdate(state(12, SplitInstallSessionStatus.FAILED, "skin", errorCode = -6))

        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertTrue(shadowOf(search).resultIntent.getBooleanExtra("result", false))
        assertTrue(skin.isFinishing)
        assertFalse(shadowOf(skin).resultIntent.getBooleanExtra("result", true))
        assertEquals(-6, shadowOf(skin).resultIntent.getIntExtra("error_code", 0))
    }

    private fun open(feature: String, nameRes: Int): AABDownloadActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AABDownloadActivity::class.java)
            .putExtra("feature_name", feature).putExtra("module_name_res_id", nameRes)
        return Robolectric.buildActivity(AABDownloadActivity::class.java, intent).setup().get()
    }

    private fun state(sessionId: Int, status: Int, module: String, errorCode: Int = 0): SplitInstallSessionState =
        SplitInstallSessionState.create(sessionId, status, errorCode, 50L, 100L, listOf(module), emptyList())
}
