package com.lanlatix.weparty.userprotect

import android.view.View
import android.widget.TextView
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
import stubs.server.ReportApi

/**
 * Reporting a user (UserProtectModule.reportUser, as a profile's report button does): the sheet's
 * report action opens the report page for that user, which shows the server's reasons and the
 * option to ask officials for help (report/getReportConfig) and reports them by their uid, asking
 * for help when ticked.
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

        // The server's report config: its reasons, and the option to ask officials for help (none asked today).
        val view = page()!!.requireView()
        val helpNum = view.findViewById<TextView>(R.id.tv_req_help_num)
        waitFor("the help option") { helpNum.isShown && helpNum.text.toString() == app.getString(R.string.report_request_help_num, "0", "3") }
        assertEquals("Pornography", view.findViewById<TextView>(R.id.tv_report_reason_detail).text.toString())
        view.findViewById<View>(R.id.iv_req_help_to_official).performClick()
        view.findViewById<View>(R.id.btn_report).performClick()
        val reports = ReportApi.reportsOf(app.server.state)
        waitFor("the report asking for help") {
            synchronized(reports) { reports.any { it.body.get("reportedUid")?.asLong == other && it.body.get("forHelp")?.asInt == 1 } }
        }
    }
}
