package com.lanlatix.weparty.room.userprotect

import android.view.View
import com.lanlatix.weparty.SignedInApp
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
import stubs.server.jsonOf

/**
 * The room page's help window (its user-protect comp): when the server tells that a user calls for
 * help about another user, the room shows a float window whose action opens the reported user's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class UserReqHelpActionTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theHelpWindowsActionOpensTheReportedUsersProfile() = inRoomPage(app) { page, _ ->
        app.server.state.notifier!!.notify(ProfileModule.getSelfUid(), "USER_FOR_HELP_NOTIFY", jsonOf(
            "id" to 32L, "name" to "Lina", "reasonType" to ReportReason.values().first().value,
            "reportType" to ReportType.USER_INFO.value, "reportedName" to "Rude User", "reportedUid" to 777L,
            "reportedUrl" to "", "reportedRoomCover" to "", "reportedRoomId" to 0L, "reportedRoomName" to "",
        ))
        val window = awaitValue("the help window on the screen") {
            Shadow.extract<ShadowWindowManagerImpl>(page.windowManager).views.filterIsInstance<UserReqHelpFloatView>().firstOrNull()
        }
        window.findViewById<View>(R.id.tv_action).performClick()
        val profile = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className?.endsWith("UserProfileActivity") == true }
        assertEquals(777L, profile.getLongExtra("extra_uid", 0L))
    }
}
