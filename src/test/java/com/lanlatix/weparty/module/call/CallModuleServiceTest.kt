package com.lanlatix.weparty.module.call

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.call.match.CallMatchResult
import app.common.base.Result2
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.lanlatix.frame.base.CommonTimeoutError
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.call.CallServiceImpl
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.weparty.host.SplitInstallHost
import com.lanlatix.weparty.host.SplitLaterApp
import com.lanlatix.weparty.module.call.CallMatchSteps.answer
import com.lanlatix.weparty.module.call.CallMatchSteps.installCall
import com.lanlatix.weparty.module.call.CallMatchSteps.matchViewModel
import com.lanlatix.weparty.module.call.CallMatchSteps.waitFor
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.profile.data.Gender
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VoiceMatchApi

/** A signed-in user's device without the call split yet. */
class CallLaterApp : SplitLaterApp("call")

/** What the call-match tests share: the split installed, a match view model, the looper run with its clock moving. */
object CallMatchSteps {
    /** Runs the main looper, its clock moving on (the view model polls and times out by it), until [test] holds. */
    fun waitFor(what: String, seen: () -> Any? = { null }, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what (seen: ${seen()})")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    fun <T> answer(live: LiveData<T>): T {
        waitFor("the view model's answer") { live.value != null }
        return live.value!!
    }

    fun installCall() {
        SplitInstallHost.install(RuntimeEnvironment.getApplication())
        CallModule.setSessionId(69)
        CallModule.onStateUpdate(
            SplitInstallSessionState.create(69, SplitInstallSessionStatus.INSTALLED, 0, 1L, 1L, listOf("call"), emptyList())
        )
    }

    fun matchViewModel(): CallMatchViewModel {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        return ViewModelProvider(host)[CallMatchViewModel::class.java]
    }
}

/**
 * CallModule answers from its fallback (no media, no float views) until the call split is
 * installed, then from CallServiceImpl; a voice match run through the match view model reaches the
 * server stand-in: the free chances it reports, and a match paired with a waiting woman (found by
 * the view model's polling) that takes one of them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CallLaterApp::class)
class CallModuleServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as CallLaterApp

    @Test
    fun aVoiceMatchFindsAWaitingPartnerOnceTheSplitIsInstalled() {
        assertFalse(CallModule.isInstalled())
        assertNull(CallModule.musicPlayer.getMediaId())

        installCall()
        assertTrue(CallModule.isInstalled())
        assertTrue("service: ${CallModule.getService()}", CallModule.getService() is CallServiceImpl)
        // No call is running: the call's media has no id and claims no conflict.
        assertNull(CallModule.musicPlayer.getMediaId())
        assertEquals(MediaType.CHAT_1V1.type, CallModule.musicPlayer.getMediaConflictConfig().mediaInfo.mediaType)

        val state = app.server.state
        val partner = state.createAccount().also { synchronized(state) { it.profile.addProperty("gender", Gender.FEMALE.gender) } }
        val matches = VoiceMatchApi.of(state)
        synchronized(matches) { matches.pool += partner.uid }

        val vm = matchViewModel()
        val userTypes = ArrayList<Int>()
        vm.userTypeData.observeForever { userTypes += it }
        vm.getRemainFreeMatchTimes()
        waitFor("the match chances", { userTypes }) { userTypes.isNotEmpty() }
        assertEquals(3, userTypes.last())

        vm.targetGender = Gender.FEMALE
        val started = answer(vm.startMatching(false))
        assertTrue("start: $started", started is Result2.Success)
        waitFor("the match result") { vm.matchResultData.value != null }
        val result = vm.matchResultData.value
        assertTrue("result: $result", result is Result2.Success)
        val matched = (result as Result2.Success).data as CallMatchResult
        assertEquals(partner.uid, matched.matchedUid)
        assertTrue(matched.channel > 0)
        // The match took a free chance; the view model fetched the chances again.
        waitFor("the chances after the match", { userTypes }) { userTypes.last() == 2 }
    }
}

/** A signed-in user's device without the call split yet, for the match refusals. */
class CallRefusalApp : SplitLaterApp("call")

/**
 * The match rules the server's answers drive: a free match without a chance left is refused as
 * CallMatchNoChanceToMatch and zeroes the chances shown, while a paid match still goes in and,
 * with nobody waiting, ends in the view model's own timeout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CallRefusalApp::class)
class CallMatchRefusalTest {
    private val app get() = RuntimeEnvironment.getApplication() as CallRefusalApp

    @Test
    fun aFreeMatchWithoutChancesIsRefusedAndAPaidOneNobodyAnswersTimesOut() {
        installCall()
        val matches = VoiceMatchApi.of(app.server.state)
        synchronized(matches) {
            matches.freeChances = 1
            matches.timeoutSeconds = 3
        }
        val vm = matchViewModel()
        val userTypes = ArrayList<Int>()
        vm.userTypeData.observeForever { userTypes += it }
        vm.getRemainFreeMatchTimes()
        waitFor("the match chances", { userTypes }) { userTypes.isNotEmpty() }

        // The one free match goes in; cancelled, it leaves no chance for the next free one.
        assertTrue(answer(vm.startMatching(false)) is Result2.Success)
        vm.cancelMatching()
        val refused = answer(vm.startMatching(false))
        assertTrue("refused: $refused", refused is Result2.Failed && refused.error is CallMatchNoChanceToMatch)
        waitFor("the chances zeroed", { userTypes }) { userTypes.last() == 0 }

        // A paid match goes in without a chance, and with nobody waiting it ends in the timeout.
        vm.matchResultData.value = null
        assertTrue(answer(vm.startMatching(true)) is Result2.Success)
        waitFor("the match result") { vm.matchResultData.value != null }
        val result = vm.matchResultData.value
        assertTrue("result: $result", result is Result2.Failed && result.error is CommonTimeoutError)
    }
}

