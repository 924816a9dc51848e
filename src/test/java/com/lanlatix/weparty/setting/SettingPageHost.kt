package com.lanlatix.weparty.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.databinding.LayoutCommonDialogBinding
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.account.session.StoredSessionApp
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.profile.widget.MeListItemView
import com.lanlatix.weparty.ui.tab.meTab
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.robolectric.Robolectric

/**
 * The settings pages as the user reaches them: the signed-in app from its launcher, home's Me tab, and a
 * row of the Me tab (Settings, Language, Feedback) whose route (/setting, /language, /feedback) the
 * setting module's route table resolves.
 */
object SettingPageHost {

    /**
     * Starts the app from its launcher, taps home's Me tab and there the Me row
     * titled [rowTitle] (a profile string); gives the page its route opens.
     */
    fun <A : Activity> openFromMeTab(app: StoredSessionApp, rowTitle: Int, page: Class<A>): A {
        val host = SessionHost.launch(app)
        val me = tapHomeTab<MeFragment>(host, meTab)
        val title = host.getString(rowTitle)
        var row: MeListItemView? = null
        SessionHost.awaitTrue("the Me row '$title'") {
            row = views<MeListItemView>(me.requireView()).singleOrNull { it.text?.toString() == title }
            row != null
        }
        row!!.performClick()
        val intent = SessionHost.awaitStarted(app, host, page.name)
        return Robolectric.buildActivity(page, Intent(intent)).setup().get()
    }

    /** Measures and lays [root] out on a 1080 x 1920 screen. */
    fun layout(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The settings page, opened from the Me tab's Settings row. */
    fun openSettings(app: StoredSessionApp): SettingActivity =
        openFromMeTab(app, com.lanlatix.weparty.profile.R.string.profile_settings, SettingActivity::class.java)

    /** Taps the settings page's row titled [title]. */
    fun tapRow(page: SettingActivity, title: String) {
        val row = views<QMUICommonListItemView>(page.window.decorView).singleOrNull { it.text?.toString() == title }
            ?: throw AssertionError("no row '$title' (rows: ${views<QMUICommonListItemView>(page.window.decorView).map { it.text }})")
        row.performClick()
    }

    /** Waits for the page's confirm dialog, presses its OK button and gives the dialog's message. */
    fun confirm(page: FragmentActivity): String {
        SessionHost.awaitTrue("confirm dialog") { page.supportFragmentManager.fragments.any { it is CommonDialog } }
        val dialog = page.supportFragmentManager.fragments.single { it is CommonDialog } as DialogFragment
        val message = dialog.requireArguments().getCharSequence("message").toString()
        LayoutCommonDialogBinding.bind(dialog.requireView()).tvConfirm.performClick()
        return message
    }

    inline fun <reified V : View> views(view: View): List<V> = allViews(view).filterIsInstance<V>()

    /** The view and every view under it. */
    fun allViews(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { allViews(view.getChildAt(it)) } else emptyList()
}
