package com.lanlatix.weparty.room.userprotect

import android.view.View
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.module.userprotect.data.ReportType
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A signed-in user's device with every built split. */
class UserReqHelpActionApp : SplitLaterApp()

/**
 * The help window the room shows for a call for help about a user: its action opens the reported
 * user's profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserReqHelpActionApp::class)
class UserReqHelpActionTest {

    @Test
    fun theHelpWindowsActionOpensTheReportedUsersProfile() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The window as UserProtectComp makes it from the server's notify; the window manager
        // calls onCreate when it attaches it.
        val help = UserReqHelpNotify(32L, "Lina", 1, ReportType.USER_INFO.value, "Rude User", 777L, "", "", 0L, "")
        val window = UserReqHelpFloatView(UserReqHelpFloatData(help)).apply { onCreate() }

        window.findViewById<View>(R.id.tv_action).performClick()
        val profile = shadowOf(host).nextStartedActivity
        assertEquals("com.lanlatix.weparty.profile.userprofile.UserProfileActivity", profile.component?.className)
        assertEquals(777L, profile.getLongExtra("extra_uid", 0L))
    }
}
