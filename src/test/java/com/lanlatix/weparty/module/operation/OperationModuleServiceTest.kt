package com.lanlatix.weparty.module.operation

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.operation.OperationViewModel
import com.lanlatix.weparty.storage.AppPref
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.askToRateApp

/** A signed-in user's device on which every feature split but the operation one is installed. */
class OperationLaterApp : SplitLaterApp("operation")

/**
 * OperationModule answers from its fallback while the operation split is missing (no view model;
 * the start's OperationModule.init does nothing, so a rate-app request the server pushes reaches
 * nobody), then, once the store reports the split installed, from OperationServiceImpl: its view
 * model, which hears the server's rate-app request for this user once the feature is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OperationLaterApp::class)
class OperationModuleServiceTest {

    @Test
    fun operationModuleAnswersFromItsFallbackThenFromOperationServiceImpl() {
        val app = ApplicationProvider.getApplicationContext<OperationLaterApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // The start's later tasks (OperationModule.init among them) run 3 s after home shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        assertFalse(OperationModule.isInstalled())
        assertNull(OperationModule.getGiftViewModel(main))
        assertFalse(OperationModule.isFeatureEnabled())

        SplitInstallHost.install(app)
        OperationModule.setSessionId(11)
        OperationModule.onStateUpdate(
            SplitInstallSessionState.create(11, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("operation"), emptyList())
        )
        assertTrue(OperationModule.isInstalled())
        val viewModel = OperationModule.getGiftViewModel(main)
        assertTrue("operation view model: $viewModel", viewModel is OperationViewModel)

        // The feature started as the start does it; the server asks until the app listens.
        OperationModule.init()
        val deadline = System.currentTimeMillis() + 20_000
        var lastAsk = 0L
        while (viewModel!!.refreshTrigger.value == null && System.currentTimeMillis() < deadline) {
            if (System.currentTimeMillis() - lastAsk > 500) {
                app.server.state.askToRateApp(AppPref.uid)
                lastAsk = System.currentTimeMillis()
            }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("rate-app request heard", viewModel.refreshTrigger.value == Unit)
    }
}
