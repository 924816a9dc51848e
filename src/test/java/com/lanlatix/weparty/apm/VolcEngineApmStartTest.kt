package com.lanlatix.weparty.apm

import android.content.Context
import com.bytedance.apm.insight.ApmInsight
import com.lanlatix.weparty.host.HostedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With APM switched on for this install (as an earlier run stored from the server's config), the
 * app's start brings up VolcEngine APM with the monitors the stored switches name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApmOnApp::class)
class VolcEngineApmStartTest {

    @Test
    fun startBringsUpApmWithTheStoredSwitches() {
        val config = ApmInsight.getInstance().config
        assertNotNull("ApmInsight was not started", config)
        assertEquals(VolcEngineApmImpl().getAppId(), config!!.aid)
        assertFalse(config.blockDetect)
        assertFalse(config.seriousBlockDetect)
        assertTrue(config.fpsMonitor)
        assertTrue(config.memoryMonitor)
        assertFalse(config.cpuMonitor)
        assertTrue(config.localLog)
    }
}

/** A device where an earlier run stored APM switched on, without block detection and CPU monitor. */
class ApmOnApp : HostedApp() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        base.getSharedPreferences("pref_volcengine_apm", Context.MODE_PRIVATE).edit()
            .putBoolean("enable", true)
            .putBoolean("enableAPMLog", true)
            .putBoolean("blockDetect", false)
            .putBoolean("fpsMonitor", true)
            .putBoolean("memoryMonitor", true)
            .putBoolean("cpuMonitor", false)
            .commit()
    }
}
