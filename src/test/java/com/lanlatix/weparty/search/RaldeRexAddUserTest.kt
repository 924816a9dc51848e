package com.lanlatix.weparty.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.search.SearchModule
import com.lanlatix.weparty.search.datasource.local.SearchLocalService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.SearchApi

/**
 * The room-support add-user sheet, opened through SearchModule as the web page's
 * raldeRexAddUserDialog method opens it: searching a user's id lists them, and adding them (after
 * the confirm dialog) makes them the caller's partner on the server and marks the row added; when
 * the server already has the user as the caller's partner, the sheet treats the repeat like an add
 * (row marked added, caller told), with its own tip instead of the success one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RaldeRexAddUserTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun createUser(name: String) = synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name) }
    }

    /** Opens the sheet as the web page does and searches [sid] in it; returns the sheet and its list. */
    private fun openSheetAndSearch(sid: Long, onAdded: () -> Unit): Pair<RaldeRexAddUserDialog, RecyclerView> {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().visible().get()
        SearchModule.showSearchUsersDialog(host.supportFragmentManager, null, mutableListOf(), onAdded)
        var sheet: RaldeRexAddUserDialog? = null
        waitFor("the add-user sheet") {
            sheet = fragments(host.supportFragmentManager).filterIsInstance<RaldeRexAddUserDialog>().firstOrNull { it.view != null }
            sheet != null
        }
        val view = sheet!!.requireView()
        view.findViewById<EditText>(R.id.et_search).setText(sid.toString())
        view.findViewById<View>(R.id.btn_search).performClick()
        val list = view.findViewById<RecyclerView>(R.id.user_list)
        return sheet!! to list
    }

    @Test
    fun addingASearchedUserMakesThemAPartnerAndARepeatGetsItsOwnTip() {
        val lina = createUser("Lina Haddad")
        var added = 0
        val (sheet, list) = openSheetAndSearch(lina.shortId) { added++ }
        waitFor("the user listed") { texts(list).contains("Lina Haddad") }

        list.getChildAt(0).findViewById<View>(R.id.btn_add).performClick()
        var confirm: RaldeRexAddUserConfirmDialog? = null
        waitFor("the confirm dialog") {
            confirm = fragments(sheet.childFragmentManager).filterIsInstance<RaldeRexAddUserConfirmDialog>().firstOrNull { it.view != null }
            confirm != null
        }
        confirm!!.requireView().findViewById<View>(R.id.tvConfirm).performClick()

        waitFor("the row marked added") { texts(list).contains(app.getString(R.string.room_support_add_user_already)) }
        val partners = SearchApi.partnersOf(app.server.state)
        synchronized(partners) { assertEquals(setOf(lina.uid), partners.byUser[me]) }
        assertEquals(1, added)

        // Someone the server already has as a partner, added with the confirm step off.
        val omar = createUser("Omar Nasser")
        synchronized(partners) { partners.byUser.getValue(me) += omar.uid }
        SearchLocalService.raldeRexAddUserShowConfirm = false
        val (_, again) = openSheetAndSearch(omar.shortId) { added++ }
        waitFor("the partner listed") { texts(again).contains("Omar Nasser") }

        again.getChildAt(0).findViewById<View>(R.id.btn_add).performClick()
        waitFor("the repeat marked added") { texts(again).contains(app.getString(R.string.room_support_add_user_already)) }
        assertEquals(app.getString(R.string.room_support_add_user_fail_for_invite_repeat), ShadowToast.getTextOfLatestToast())
        assertEquals(2, added)
        synchronized(partners) { assertEquals(setOf(lina.uid, omar.uid), partners.byUser[me]) }
    }
}
