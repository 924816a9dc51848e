package com.lanlatix.weparty.apm

import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.lanlatix.frame.volcengine.apm.R
import com.lanlatix.frame.volcengine.apm.test.ApmMainActivity
import com.lanlatix.frame.volcengine.apm.test.VolcEngineTestActivity
import com.lanlatix.frame.volcengine.apm.test.fragment.ListFragment
import com.lanlatix.weparty.debug.DebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The debug screen's APM row opens the APM test screen; its one row asks for consent, and only
 * agreeing opens the APM test list.
 */
@RunWith(RobolectricTestRunner::class)
class VolcEngineTestScreenTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(screen: androidx.fragment.app.FragmentActivity): ListView =
        (screen.supportFragmentManager.findFragmentById(R.id.text_home) as ListFragment).listView

    private fun consentDialog(screen: VolcEngineTestActivity): AlertDialog {
        val list = rows(screen)
        list.performItemClick(list.getChildAt(0), 0, 0)
        idle()
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    @Test
    fun `the debug screen's APM row opens the test screen, and its consent opens the APM list`() {
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        debug.getBinding().footerLayout.performClick()
        val opened = shadowOf(debug).nextStartedActivity
        assertEquals(VolcEngineTestActivity::class.java.name, opened.component!!.className)

        val screen = Robolectric.buildActivity(VolcEngineTestActivity::class.java, opened).setup().get()
        idle()
        assertEquals(1, rows(screen).childCount)
        assertEquals("启动APMPlus监控", (rows(screen).getChildAt(0) as TextView).text.toString())

        consentDialog(screen).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
        assertNull(shadowOf(screen).nextStartedActivity)

        consentDialog(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val apm = shadowOf(screen).nextStartedActivity
        assertEquals(ApmMainActivity::class.java.name, apm.component!!.className)
        val main = Robolectric.buildActivity(ApmMainActivity::class.java, apm).setup().get()
        idle()
        val list = rows(main)
        assertEquals(
            listOf("Block list", "Hybrid page", "Request API", "Request mock API", "Sleep twice"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) }
        )
    }
}
