package com.lanlatix.weparty.module.backpack

import android.os.Looper
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackpackApi
import stubs.server.IdOffer

/**
 * The start's BackpackModule.refresh: with the backpack split missing it checks nothing; once the
 * split is installed, BackpackServiceImpl asks the server for an ID someone sent the user and
 * shows it (ReceiveCustomIdDialog) on the page in front.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BackpackLaterApp::class)
class BackpackModuleRefreshTest {
    private val app get() = RuntimeEnvironment.getApplication() as BackpackLaterApp

    @Test
    fun refreshShowsAnIdSomeoneSentOnceTheSplitIsInstalled() {
        val self = ProfileModule.getSelfUid()
        val sender = app.server.state.createAccount().uid
        val b = BackpackApi.of(app.server.state)
        synchronized(b) { b.offers[1] = IdOffer(1, sender, self, goodId = 777_777L, seconds = 86_400L) }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        // The fallback checks nothing.
        BackpackModule.refresh()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(host.supportFragmentManager.fragments.none { it is ReceiveCustomIdDialog })

        SplitInstallHost.install(app)
        BackpackModule.setSessionId(6)
        BackpackModule.onStateUpdate(
            SplitInstallSessionState.create(6, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("backpack"), emptyList())
        )
        // A page opened after the install (one opened before it does not see the split's resources).
        val page = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        BackpackModule.refresh()
        waitFor("the received-ID dialog") { page.supportFragmentManager.fragments.any { it is ReceiveCustomIdDialog } }
    }
}
