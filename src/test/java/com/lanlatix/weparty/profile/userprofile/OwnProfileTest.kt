package com.lanlatix.weparty.profile.userprofile

import android.content.Context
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
 * The profile page opened on the signed-in user's own uid (the Me tab's user row does this) is the
 * owner's view: no follow/chat bar, and its profile tab shows the user's intro.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class OwnProfileTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun ownProfileHidesTheFollowAndChatBar() {
        val uid = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        synchronized(app.server.state) {
            val profile = app.server.state.accounts[uid]!!.profile
            profile.addProperty("name", "Mia Lane")
            profile.addProperty("profile", "Night owl, jazz")
        }

        // Laid out, so the profile tab binds each row the view model emits (its info row included).
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", uid)
        val page = Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()

        waitFor("the user's name") { texts(page.binding.root).contains("Mia Lane") }
        assertEquals(View.GONE, page.binding.bottomOpLayout.visibility)
        // The profile tab binds the info row the view model emits: the user's intro shows.
        waitFor("the user's intro") { texts(page.binding.root).contains("Night owl, jazz") }
    }
}
