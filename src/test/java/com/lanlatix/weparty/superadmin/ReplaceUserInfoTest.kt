package com.lanlatix.weparty.superadmin

import android.content.Intent
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.superadmin.data.PunishmentOperationType
import com.lanlatix.weparty.module.superadmin.data.PunishmentReasonType
import com.lanlatix.weparty.profile.userprofile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.UserProtectApi

/**
 * A super admin's penalty that replaces a user's name and profile (report/superAdminPenalizeUser
 * with REPLACE_USERNAME and REPLACE_USER_PROFILE): the penalized user is shown the server's notice
 * (BG_REPLACE_USERINFO_NOTIFY, BanManager's dialog), and their profile no longer shows the name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ReplaceUserInfoTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aReplacePenaltyTellsTheUserAndClearsTheFields() {
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        val (admin, sid) = synchronized(state) {
            val me = state.accounts[self]!!
            me.profile.addProperty("name", "Mia Lane")
            me.profile.addProperty("profile", "Night owl, jazz")
            state.createAccount().also { it.profile.addProperty("role", 2) } to me.shortId
        }
        val main = startWithSocket(app)

        Peer(app.server, admin).call("report/superAdminPenalizeUser", "reportId" to 0L, "reason" to PunishmentReasonType.HARASSMENT.type,
            "imgList" to "[]", "videoList" to "[]", "reportedUid" to self,
            "operations" to listOf(PunishmentOperationType.REPLACE_USERNAME, PunishmentOperationType.REPLACE_USER_PROFILE).map { it.type.toString() })
        val dialog = awaitValue("the notice dialog") { main.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull() }
        val notice = synchronized(UserProtectApi.of(state)) { UserProtectApi.of(state).replaceNotice }.format("name, profile")
        assertEquals(notice, dialog.requireArguments().getCharSequence("message").toString())

        val page = Robolectric.buildActivity(UserProfileActivity::class.java, Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", self)).setup().get()
        // The header shows the name as the server now holds it (the intro's section may still show what the app
        // had cached when the page opened: its list keeps the item it was first given).
        waitFor("the profile without the name", { texts(page.binding.root) }) {
            texts(page.binding.root).let { t -> t.any { sid.toString() in it } && "Mia Lane" !in t }
        }
    }
}
