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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.SearchApi

/**
 * The room-support add-user sheet (see RaldeRexAddUserTest) when the server already has the user as
 * the caller's partner: the sheet treats the repeat like an add (row marked added, caller told),
 * with its own tip instead of the success one. (A class of its own: the signed-in session is
 * process-wide, so each signed-in user needs its own run.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RaldeRexAddUserRepeatTest {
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
    fun addingSomeoneAlreadyAPartnerMarksTheRowAddedWithItsOwnTip() {
        val omar = createUser("Omar Nasser")
        val partners = SearchApi.partnersOf(app.server.state)
        synchronized(partners) { partners.byUser.getOrPut(me) { LinkedHashSet() } += omar.uid }
        com.lanlatix.weparty.search.datasource.local.SearchLocalService.raldeRexAddUserShowConfirm = false
        var added = 0
        val (_, list) = openSheetAndSearch(omar.shortId) { added++ }
        waitFor("the user listed") { texts(list).contains("Omar Nasser") }

        list.getChildAt(0).findViewById<View>(R.id.btn_add).performClick()
        waitFor("the row marked added") { texts(list).contains(app.getString(R.string.room_support_add_user_already)) }
        assertEquals(app.getString(R.string.room_support_add_user_fail_for_invite_repeat), ShadowToast.getTextOfLatestToast())
        assertEquals(1, added)
        synchronized(partners) { assertTrue(partners.byUser[me]!!.size == 1) }
    }
}
