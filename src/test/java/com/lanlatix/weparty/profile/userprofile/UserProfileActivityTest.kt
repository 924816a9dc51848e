package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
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

/**
 * Opening another user's profile (route "/userProfile" with the long extra "extra_uid", as a tap
 * on a user does) shows that user's name and id as the server stand-in holds them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserProfileActivityTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun anotherUsersProfileShowsTheirNameAndId() {
        val other = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Noah Park") }
        }

        // The intent the "/userProfile" route makes for a tap on a user. The page is created,
        // started and resumed but not laid out: its tab pages come from the routes
        // "/userProfile/profile" and "/couple", which this build does not hold.
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", other.uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).create().start().resume().get()

        waitFor("the user's name") { texts(page.binding.root).contains("Noah Park") }
        waitFor("the user's id") { texts(page.binding.layoutProfileInfo.root).any { it.contains(other.shortId.toString()) } }
        // Another user's profile keeps the follow/chat bar (the own profile hides it: OwnProfileTest).
        assertEquals(View.VISIBLE, page.binding.bottomOpLayout.visibility)
    }
}
