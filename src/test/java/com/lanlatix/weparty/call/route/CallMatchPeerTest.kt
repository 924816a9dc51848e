package com.lanlatix.weparty.call.route

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.call.CallActivity
import com.lanlatix.weparty.call.R
import com.lanlatix.weparty.call.manager.callManager
import com.lanlatix.weparty.call.match.CallMatchActivity
import com.lanlatix.weparty.call.match.CallMatchIntentSelectActivity
import com.lanlatix.weparty.call.match.manager.callMatchManager
import com.lanlatix.weparty.call.match.view.CallMatchOrderFloatView
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.startOf
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.setting.SettingPageHost.views
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import stubs.server.VoiceMatchApi

/**
 * Voice matches with another user: a match he starts while no one waits is offered to the user as an
 * order float, which goes when he gives up; the float's "Voice match" takes his next order and opens
 * the call with him, while his match finds the user. In the call of a voice match (the match page
 * opened from the select page, which a link opens), "Make public" shows the user's profile on his
 * card, and what the partner makes public reaches the partner's card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CallMatchPeerTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun peer(name: String) = Peer(app.server, synchronized(app.server.state) {
        app.server.state.createAccount().also { it.profile.addProperty("name", name); it.profile.addProperty("gender", Gender.FEMALE.gender) }
    })

    /** The start of [what] (the main looper's clock runs on meanwhile: the match page polls by it). */
    private fun started(what: Class<*>): Intent = startOf(app, what, Duration.ofMillis(50))

    /** The call page the route started, built once the call's room is joined. */
    private fun callPage(): CallActivity = Robolectric.buildActivity(CallActivity::class.java, started(CallActivity::class.java)).setup().get()

    /** The call is left, so that the next test starts with none (the call manager is process-wide). */
    @After
    fun leaveCall() {
        RoomTestSteps.call { callManager.leaveCall(LeaveCallReason.INITIATIVE, false) }
    }

    @Test
    fun anOrderShowsAsAFloatAndTakingItOpensTheCallWithItsLauncher() {
        val main = startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val launcher = peer("Rena Wolf")
        val windows = Shadow.extract<ShadowWindowManagerImpl>(main.windowManager)
        fun float() = windows.views.filterIsInstance<CallMatchOrderFloatView>().firstOrNull()
        fun launch(matchId: Long) = launcher.call("match/add_voice_matching", "matchId" to matchId, "matchFemaleOrMale" to false)

        // No one waits: his match is offered to the user; he gives up, and the offer goes.
        launch(54L)
        awaitValue("the order float with its launcher") { float()?.takeIf { texts(it).firstOrNull().orEmpty().startsWith("Rena Wolf ") } }
        launcher.call("match/cancel_voice_matching", "matchId" to 54L)
        waitFor("the float gone") { float() == null }

        launch(55L)
        val offer = awaitValue("the next order float") { float() }
        views<TextView>(offer).first { it.text.toString() == "Voice match" }.performClick()
        val page = callPage()
        val info = page.enterCallInfo!!
        assertEquals(launcher.account.uid, info.peerUid)
        // The launcher's match finds the user, in the same voice channel.
        val found = launcher.call("match/query_voice_matching", "matchId" to 55L).getAsJsonObject("data")
        assertEquals(ProfileModule.getSelfUid(), found.get("matchedUid").asLong)
        assertEquals(info.roomId, found.get("matchVoiceChannel").asLong)
    }

    @Test
    fun makePublicShowsEachUsersProfileOnTheirCard() {
        startWithSocket(app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val partner = peer("Lio Marsh")
        val matches = VoiceMatchApi.of(app.server.state)
        synchronized(matches) { matches.pool += partner.account.uid }
        // The match page as the select page opens it, from a link (the select page fetches the chances first).
        Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("partyjoy://weparty/call/match/intent_select"))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        started(MainActivity::class.java).let { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
        val select = Robolectric.buildActivity(CallMatchIntentSelectActivity::class.java, started(CallMatchIntentSelectActivity::class.java)).setup().get()
        waitFor("the match chances") { callMatchManager.matchPrice > 0 }
        select.findViewById<View>(R.id.match_btn).performClick()
        Robolectric.buildActivity(CallMatchActivity::class.java, started(CallMatchActivity::class.java)).setup()
        val page = callPage()
        val channel = page.enterCallInfo!!.roomId

        page.findViewById<View>(R.id.public_btn).performClick()
        awaitValue("the user's profile made public") { page.callMatchViewModel.publicUserInfoData.value?.takeIf { it.uid == ProfileModule.getSelfUid() } }

        partner.call("match/show_userinfo", "body" to channel)
        awaitValue("the partner's profile made public") { page.callMatchViewModel.publicUserInfoData.value?.takeIf { it.uid == partner.account.uid } }
        assertEquals(listOf("Lio Marsh"), texts(page.findViewById(R.id.friend_user_info)))
    }
}
