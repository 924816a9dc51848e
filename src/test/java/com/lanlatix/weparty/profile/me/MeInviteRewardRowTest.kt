package com.lanlatix.weparty.profile.me

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.share.ShareModule
import com.lanlatix.weparty.room.roomlist.RoomListFragment
import com.lanlatix.weparty.share.ShareServiceImpl
import com.lanlatix.weparty.ui.tab.meTab
import com.lanlatix.weparty.ui.tab.roomListTab
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BigRichInvite
import stubs.server.OperationApi

/**
 * Home's Me tab's invite-reward row ("Super supporter") shows only when the server opens the invite
 * rebate to the user: the tab asks through the share feature (ShareModule's view model,
 * user/showInviteRebate) each time it shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class MeInviteRewardRowTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun shownTexts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theInviteRowShowsOnceTheServerOpensTheInviteRebate() {
        assertTrue(ShareModule.getService() is ShareServiceImpl)
        val ops = OperationApi.operationsOf(app.server.state)

        // Closed: the answer comes (a big supporter's answer turns the floating entry on) and the
        // row stays hidden.
        synchronized(ops) {
            ops.inviteRebateOpen = false
            ops.bigRichInvites[ProfileModule.getSelfUid()] = BigRichInvite(rewards = emptyList(), packageNum = 1, remainingPackageNum = 1)
        }
        val main = SessionHost.launch(app)
        val me = tapHomeTab<MeFragment>(main, meTab)
        waitFor("the share info answer") { OperationModule.isFeatureEnabled() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(me.view).toString(), "Super supporter" !in shownTexts(me.view))

        // Open: back on the Me tab, it asks again and shows the row.
        ops.inviteRebateOpen = true
        tapHomeTab<RoomListFragment>(main, roomListTab)
        tapHomeTab<MeFragment>(main, meTab)
        waitFor("the invite-reward row") { "Super supporter" in shownTexts(me.view) }
    }
}
