package com.lanlatix.weparty.visitors

import android.content.Intent
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import com.lanlatix.weparty.visitors.VisitorsSteps.createUser
import com.lanlatix.weparty.visitors.VisitorsSteps.me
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
