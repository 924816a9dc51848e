package com.lanlatix.weparty.follow

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.router.RouterInit_module_follow
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * The follow table's "/relationship" page opened on its following tab (extra "key_index" 1, as
 * the me tab's following count does) lists the users the server holds as followed by the caller.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RelationshipFollowingTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun followingTabListsWhomTheServerHoldsAsFollowed() {
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val state = app.server.state
        val followed = synchronized(state) {
            state.createAccount().also { it.profile.addProperty("name", "Lina Haddad"); it.profile.addProperty("gender", 1) }
        }
        val notFollowed = synchronized(state) {
            state.createAccount().also { it.profile.addProperty("name", "Omar Nasser"); it.profile.addProperty("gender", 0) }
        }
        val relations = FollowApi.relationsOf(state)
        synchronized(relations) { relations.follow(me, followed.uid, System.currentTimeMillis()) }

        val page = RouterInit_module_follow().getRoutes()["/relationship"]!!
        val intent = Intent(app, page).putExtra("key_index", 1)
        assertEquals(RelationshipActivity::class.java, page)
        val activity = Robolectric.buildActivity(RelationshipActivity::class.java, intent).setup().get()

        var list: RecyclerView? = null
        waitFor("the following page") {
            list = activity.supportFragmentManager.fragments.filterIsInstance<FollowListFragment>()
                .firstOrNull()?.view?.findViewById(R.id.rv_follow)
            list != null
        }
        waitFor("the followed user's row") { (list!!.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, list!!.adapter!!.itemCount)
        waitFor("the followed user's name") { texts(list).contains("Lina Haddad") }
        assertEquals(false, texts(list).contains(notFollowed.profile.get("name").asString))
    }
}
