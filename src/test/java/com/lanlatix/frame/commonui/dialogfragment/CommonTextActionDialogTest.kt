package com.lanlatix.frame.commonui.dialogfragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui.item.ActionItem
import ui.item.TextActionItem

/**
 * The shared text action sheet (as the room settings' unlock menu and the help list's penalize menu
 * open it): the title shows only when given, a disabled action can't be picked, and picking an
 * enabled one reports its id once and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CommonTextActionDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anEnabledActionIsReportedOnceAndClosesTheSheet() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val picked = mutableListOf<Int>()
        val change = View.generateViewId()
        val blocked = View.generateViewId()
        val dialog = CommonTextActionDialog()
        dialog.setTitle("Room lock")
        dialog.setListener(object : CommonTextActionDialog.OnActionClickListener {
            override fun onActionClick(actionId: Int) {
                picked += actionId
            }
        })
        dialog.setActionList(arrayListOf<ActionItem>(
            TextActionItem(change, "Change password", true),
            TextActionItem(blocked, "Banner size", false),
        ))
        dialog.show(main.supportFragmentManager, "LockMenu")
        shadowOf(Looper.getMainLooper()).idle()

        val view = dialog.requireView()
        val title = view.findViewById<TextView>(R.id.tv_title)
        assertEquals(View.VISIBLE, title.visibility)
        assertEquals("Room lock", title.text.toString())
        val disabled = view.findViewById<TextView>(blocked)
        assertFalse(disabled.isEnabled)
        assertEquals("Banner size", disabled.text.toString())

        val action = view.findViewById<TextView>(change)
        assertEquals("Change password", action.text.toString())
        action.performClick()
        action.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(change), picked)
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
