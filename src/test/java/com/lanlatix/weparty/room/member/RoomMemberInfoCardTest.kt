package com.lanlatix.weparty.room.member

import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The member card ("/room/room_member_info"), opened for a user the server holds as a seat or the
 * chat list opens it (extra_uid): it shows the member's name from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomMemberInfoCardTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun cardShowsTheMembersNameFromTheServer() {
        val member = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Ivy Stone") }
        }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val card = Router.getService("/room/room_member_info") as BaseDialogFragment
        card.arguments = bundleOf("extra_uid" to member.uid)
        card.show(host.supportFragmentManager)

        fun name() = card.view?.findViewById<TextView>(R.id.name)?.text?.toString()
        waitFor("the member's name") { name() == "Ivy Stone" }
        assertEquals("Ivy Stone", name())
    }
}
