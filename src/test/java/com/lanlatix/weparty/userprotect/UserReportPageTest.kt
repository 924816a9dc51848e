package com.lanlatix.weparty.userprotect

import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom
import com.lanlatix.weparty.userprotect.report.SelectReportReasonNewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Reporting a user (UserProtectModule.reportUser, as a profile's report button does): the sheet's
 * report action opens the report page for that user, which reports them by their uid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserReportPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theReportActionOpensTheReportPageForTheUser() {
        val main = startWithSocket(app)
        val other = synchronized(app.server.state) { app.server.state.createAccount().uid }

        UserProtectModule.reportUser(other, ReportFrom.USER_PROFILE)
        waitFor("the user-protect sheet") { main.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") != null }
        (main.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") as CommonTextActionDialog)
            .listener!!.onActionClick(R.id.key_user_protect_report)

        fun page() = main.supportFragmentManager.fragments.filterIsInstance<SelectReportReasonNewFragment>().firstOrNull()
        waitFor("the report page") { page()?.view != null }
        assertEquals(other, page()!!.uid)
    }
}
