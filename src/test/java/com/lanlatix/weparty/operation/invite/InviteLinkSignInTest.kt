package com.lanlatix.weparty.operation.invite

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.account.R
import com.lanlatix.weparty.account.login.LoginActivity
import com.lanlatix.weparty.account.login.LoginHost
import com.lanlatix.weparty.account.login.LoginScreens
import com.lanlatix.weparty.host.FirebaseHost
import com.lanlatix.weparty.host.GoogleHost
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.room.RoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-out user opens a room invite link (the inviter's code and room): the app asks them to
 * sign in first, and once they have, it takes them into the inviting room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    instrumentedPackages = [GoogleHost.PLAY_COMMON, GoogleHost.PLAY_IDENTITY],
    shadows = [GoogleHost.PlayServicesAvailable::class, GoogleHost.OneTapIdentity::class],
)
class InviteLinkSignInTest {

    @Test
    fun aUserWhoCameByAnInviteLinkLandsInTheInvitingRoomAfterSignIn() {
        val server = LoginHost.attach()
        val app = ApplicationProvider.getApplicationContext<Application>()
        FirebaseHost.start(app)
        val state = server.state
        val invited = state.createAccount()
        val inviter = state.createAccount()
        synchronized(state) {
            invited.thirdIds += "google:invited-7"
            invited.profile.addProperty("gender", Gender.MALE.gender)
        }
        val room = state.rooms.create(inviter.uid, "Inviter's Room")
        GoogleHost.addAccount("invited-7", "invited@example.org", authorizedForApp = true)

        val link = Uri.parse("partyjoy://weparty/room?extra_invite_uid_code=${inviter.shortId}&extra_invite_room_id_code=${room.roomId}")
        Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        fun started(className: String, carrying: (Intent) -> Boolean = { true }): Intent {
            var found: Intent? = null
            waitFor("the start of $className") {
                found = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == className && carrying(it) }
                found != null
            }
            return found!!
        }
        Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup()
        // The start's own calls may send the signed-out user to login first (without the link).
        val loginIntent = started(LoginActivity::class.java.name) { it.hasExtra(deeplinkRouterManager.dispatchPathKey) }
        val login = Robolectric.buildActivity(LoginActivity::class.java, loginIntent).setup().get()

        login.findViewById<View>(R.id.google_login_btn).performClick()
        LoginScreens.awaitTrue("One Tap sheet") { shadowOf(login).lastIntentSenderRequest != null }
        GoogleHost.pick(login, "invited@example.org")
        val home = LoginScreens.awaitStarted(login, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, home).setup()

        val roomPage = started(RoomActivity::class.java.name)
        assertEquals(room.roomId, roomPage.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")!!.roomId)
    }
}
