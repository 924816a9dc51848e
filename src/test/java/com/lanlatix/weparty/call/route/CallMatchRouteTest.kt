package com.lanlatix.weparty.call.route

import android.Manifest
import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.call.CallActivity
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.match.CallMatchActivity
import com.lanlatix.weparty.call.match.CallMatchIntentSelectActivity
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.call.CallMatchSteps
import com.lanlatix.weparty.module.call.data.EnterCallInfo
import com.lanlatix.weparty.module.profile.data.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.VoiceMatchApi

/**
 * The voice match as the user runs it: "/call/match/intent_select" fetches the match chances, its
 * match button opens "/call/match/matching" (a free match while chances are left), and the match
 * screen starts a voice match that the server stand-in pairs with a waiting woman, then opens the
 * call with her and closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CallMatchRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun nextStart(what: Class<*>): Intent {
        var started: Intent? = null
        CallMatchSteps.waitFor("the start of ${what.simpleName}") {
            started = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == what.name } ?: started
            started != null
        }
        return started!!
    }

    @Test
    fun theMatchScreenPairsAWaitingPartnerAndOpensTheCall() {
        val main = startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val state = app.server.state
        val partner = state.createAccount().also { synchronized(state) { it.profile.addProperty("gender", Gender.FEMALE.gender) } }
        val matches = VoiceMatchApi.of(state)
        synchronized(matches) { matches.pool += partner.uid }

        Router.createRequest(main, "/call/match/intent_select").route()
        val select = Robolectric.buildActivity(CallMatchIntentSelectActivity::class.java, nextStart(CallMatchIntentSelectActivity::class.java)).setup().get()
        CallMatchSteps.waitFor("the match chances") { callMatchManager.remainMatchTimes == 3 }
        select.findViewById<android.view.View>(R.id.match_btn).performClick()
        val matching = nextStart(CallMatchActivity::class.java)
        assertFalse(matching.getBooleanExtra("extra_paid_match", true))
        assertTrue(select.isFinishing)

        val screen = Robolectric.buildActivity(CallMatchActivity::class.java, matching).setup().get()
        val call = nextStart(CallActivity::class.java)
        val info = call.getParcelableExtra<EnterCallInfo>("extra_enter_call_info")!!
        assertEquals(partner.uid, info.peerUid)
        // A free match: it took one of the chances.
        assertFalse(synchronized(matches) { matches.matches.values.single().paid })
        assertTrue(screen.isFinishing)
    }
}
