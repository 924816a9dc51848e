package com.lanlatix.weparty.visitors

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.VisitorsApi

/**
 * Opening another user's profile page records the visit on the server, where that user's visitors
 * list reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ProfileVisitTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun createUser(name: String) = synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name); it.profile.addProperty("gender", 1) }
    }

    @Test
    fun openingAnotherUsersProfileRecordsTheVisit() {
        val other = createUser("Noah Park")
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", other.uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()
        waitFor("the user's name") { texts(page.binding.root).contains("Noah Park") }

        val visits = VisitorsApi.visitsOf(app.server.state)
        waitFor("the visit on the server") { synchronized(visits) { visits.visitorsOf(other.uid).map { it.first } == listOf(me) } }
    }
}
