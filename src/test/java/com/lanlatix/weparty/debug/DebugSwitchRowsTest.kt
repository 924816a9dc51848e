package com.lanlatix.weparty.debug

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.R
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The debug screen's switch rows: the environment row shows the environment chosen in its
 * dialog, and the test-account row lists the test accounts; the one confirmed is the uid the
 * screen shows when it opens next.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSwitchRowsTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun tapRow(list: RecyclerView, index: Int) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        idle()
    }

    @Test
    fun `the environment row shows the chosen environment and the account row switches the test account`() {
        val screen = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        screen.getBinding().rowFour.performClick()
        idle()
        val environments = screen.supportFragmentManager.fragments.filterIsInstance<SwitchEnvironmentDialog>().single()
        tapRow(environments.requireView().findViewById(R.id.environment_list), 1)
        assertEquals("测试", screen.getBinding().labelFour.text.toString())

        screen.getBinding().rowSix.performClick()
        idle()
        val accounts = screen.supportFragmentManager.fragments.filterIsInstance<SwitchTestDialog>().single()
        tapRow(accounts.requireView().findViewById(R.id.rv_list), 6)
        val confirm = screen.supportFragmentManager.findFragmentByTag("SwitchAccountDialog") as CommonDialog
        confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        idle()

        assertEquals(7L, AppPref.uid)
        val next = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        assertEquals("uid: 7", next.getBinding().titleText.text.toString())
    }
}
