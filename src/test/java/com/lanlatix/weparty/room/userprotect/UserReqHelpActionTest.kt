package com.lanlatix.weparty.room.userprotect

import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * The room page's help window (its user-protect comp): when another user reports someone and asks
 * the officials for help, the official's room shows a float window whose action opens the reported
 * user's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserReqHelpActionTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theHelpWindowsActionOpensTheReportedUsersProfile() = inRoomPage(app) { page, _ ->
        val state = app.server.state
        val (lina, rude) = synchronized(state) {
            state.accounts[ProfileModule.getSelfUid()]!!.profile.addProperty("role", 1)
            state.createAccount().also { it.profile.addProperty("name", "Lina") } to
                state.createAccount().also { it.profile.addProperty("name", "Rude User") }.uid
        }
        Peer(app.server, lina).call("user/reportUser", "reportType" to ReportType.USER_INFO.value,
            "reason" to ReportReason.values().first().value, "reportedUid" to rude, "forHelp" to 1)
        val window = awaitValue("the help window on the screen") {
            Shadow.extract<ShadowWindowManagerImpl>(page.windowManager).views.filterIsInstance<UserReqHelpFloatView>().firstOrNull()
        }
        assertEquals(app.getString(R.string.room_user_req_help_who_need_help, "Lina"), window.findViewById<TextView>(R.id.tv_who_need_help).text.toString())
        window.findViewById<View>(R.id.tv_action).performClick()
        val profile = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className?.endsWith("UserProfileActivity") == true }
        assertEquals(rude, profile.getLongExtra("extra_uid", 0L))
    }
}
