package com.lanlatix.weparty.userprotect

import android.os.Looper
import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CommonDialog
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.follow.FollowModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.module.userprotect.data.ReportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.FollowApi

/**
 * The user-protect sheet a user's profile opens (UserProtectModule.submitReport): its
 * "add to blacklist" action, once confirmed, puts the user on the blacklist on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserProtectReportSheetTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theSheetsBlacklistActionReachesTheServer() {
        val main = startWithSocket(app)
        val self = ProfileModule.getSelfUid()
        val other = synchronized(app.server.state) {
            app.server.state.createAccount().also { it.profile.addProperty("name", "Noisy") }.uid
        }

        UserProtectModule.submitReport(other, ReportFrom.USER_PROFILE, ReportType.OTHER, false, "Noisy", null, false, false)
        waitFor("the user-protect sheet") { main.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") as CommonTextActionDialog
        sheet.listener!!.onActionClick(R.id.key_user_protect_add_blacklist)

        waitFor("the blacklist confirmation") { main.supportFragmentManager.findFragmentByTag("AddBlackListConfirm") != null }
        val confirm = main.supportFragmentManager.findFragmentByTag("AddBlackListConfirm") as CommonDialog
        shadowOf(Looper.getMainLooper()).idle()
        confirm.onPositiveClick(View(main))

        val relations = FollowApi.relationsOf(app.server.state)
        waitFor("the blacklist on the server") { synchronized(relations) { relations.blacklist[self]?.contains(other) == true } }
        assertEquals(setOf(other), synchronized(relations) { relations.blacklist[self]!!.toSet() })
        assertTrue(UserProtectModule.getService() is UserProtectServiceImpl)

        // The sheet's own check cached "not on it"; a check that skips the cache asks the server.
        assertEquals(Result2.Success(true), call { FollowModule.setFollowState(other, false) })
    }
}
