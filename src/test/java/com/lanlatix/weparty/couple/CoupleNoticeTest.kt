package com.lanlatix.weparty.couple

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.couple.CoupleModule
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.Intimacies
import stubs.server.jsonOf

/**
 * The couple manager's notices from the server: an invitation shows the inviter and its accept
 * answers the server, the queued break-up notice follows it; the partner coming online floats a
 * notice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CoupleNoticeTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun shownDialog(main: FragmentActivity, name: String): CommonDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<CommonDialog>()
            .firstOrNull { it.view != null && name in texts(it.view) }

    @Test
    fun anAcceptedInviteReachesTheServerThenTheBreakUpAndOnlineNoticesShow() {
        val state = app.server.state
        val me = ProfileModule.getSelfUid()
        val (lena, invite, max) = synchronized(state) {
            val lena = state.createAccount()
            val max = state.createAccount()
            Triple(lena, state.intimacies.add(lena.uid, me, Intimacies.TYPE_COUPLE, Intimacies.STATUS_UNCONFIRMED), max)
        }
        val main = startWithSocket(app)
        CoupleModule.getCurrentCoupleId() // the couple service is up, its manager listening

        state.notifier!!.notify(me, "INTIMACY_INVITE_NOTIFY", jsonOf("type" to Intimacies.TYPE_COUPLE,
            "userInfo" to jsonOf("intimacyId" to invite.id, "uid" to lena.uid, "sid" to lena.shortId, "name" to "Lena Cho", "avatar" to "")))
        state.notifier!!.notify(me, "INTIMACY_DISSOLVE_NOTIFY", jsonOf("type" to Intimacies.TYPE_FRIEND,
            "userInfo" to jsonOf("intimacyId" to "im99", "uid" to max.uid, "sid" to max.shortId, "name" to "Max Berg", "avatar" to "")))

        waitFor("the invitation from Lena") { shownDialog(main, "Lena Cho") != null }
        shownDialog(main, "Lena Cho")!!.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
        waitFor("the accepted invitation on the server") { synchronized(state) { invite.status == Intimacies.STATUS_CONFIRMED } }
        waitFor("Lena as the couple") { CoupleModule.getCurrentCoupleId() == lena.uid }
        waitFor("the break-up notice of Max") { shownDialog(main, "Max Berg") != null }

        state.notifier!!.notify(me, "INTIMACY_ONLINE_NOTIFY", jsonOf("roomId" to 0L,
            "userInfo" to jsonOf("intimacyId" to invite.id, "uid" to lena.uid, "name" to "Lena Cho", "avatar" to "")))
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager)
        waitFor("Lena's online notice") { windows.views.filterIsInstance<CoupleOnlineFloatView>().any { texts(it).any { t -> "Lena Cho" in t } } }
    }
}
