package com.lanlatix.weparty.message.match

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lanlatix.frame.router.RouterDeepLinkActivity
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.startOf
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.Gender
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ChatMatchApi

/**
 * The text chat match as a link opens it ("partyjoy://weparty/chat_match/intent_select"): the select
 * page shows the match chances the server gives, its confirm button opens the match page
 * ("/chat_match/match"). Matching alone, the user finds no friend once the time-out has passed; matching
 * again while another user matches, the two are paired and the user's private chat with him opens.
 * Each match takes one chance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ChatMatchRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** The start of [what], the main looper's clock running on meanwhile (the match page polls and times out by it). */
    private fun started(what: Class<*>): Intent = startOf(app, what, Duration.ofMillis(100))

    @Test
    fun aLoneMatchFindsNoFriendAndAMatchWithAnotherUserOpensTheirChat() {
        startWithSocket(app)
        val state = app.server.state
        val matches = ChatMatchApi.of(state)
        synchronized(matches) { matches.timeoutSeconds = 3; matches.queryIntervalSeconds = 1 }
        val self = ProfileModule.getSelfUid()
        val peer = Peer(app.server, synchronized(state) { state.createAccount().also { it.profile.addProperty("gender", Gender.FEMALE.gender) } })

        Robolectric.buildActivity(RouterDeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("partyjoy://weparty/chat_match/intent_select"))).setup()
        shadowOf(Looper.getMainLooper()).idle()
        started(MainActivity::class.java).let { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
        val select = Robolectric.buildActivity(ChatMatchIntentSelectActivity::class.java, started(ChatMatchIntentSelectActivity::class.java)).setup().get()
        val chances = select.findViewById<TextView>(R.id.sub_title)
        waitFor("the match chances", { chances.text }) { chances.text.toString() == "Remaining matches today: 3" }
        select.findViewById<View>(R.id.match_btn).performClick()
        val page = Robolectric.buildActivity(ChatMatchActivity::class.java, started(ChatMatchActivity::class.java)).setup().get()

        // Alone: the time-out passes (the page's clock runs on) with no one to pair.
        val result = page.findViewById<TextView>(R.id.chat_match_result)
        awaitValue("no friend found", Duration.ofMillis(200)) { result.text.toString().takeIf { it == "No friend found this time, try again" } }

        // Again, while another user (a woman, who asks for a man) matches too: the two are paired.
        val first = synchronized(matches) { matches.matches.values.single { it.uid == self } }
        page.findViewById<View>(R.id.rematch_btn).performClick()
        waitFor("the user's new match waiting") { synchronized(matches) { matches.matches.values.any { it.uid == self && it !== first } } }
        peer.call("match/add_matching", "matchId" to 77L, "matchFemaleOrMale" to false)
        val chat = started(SessionDetailActivity::class.java)
        assertEquals(peer.account.uid, chat.getLongExtra("extra_to_uid", 0L))
        assertEquals(self, peer.call("match/query_matching", "matchId" to 77L, "matchFemaleOrMale" to true).getAsJsonObject("data").get("matchedUid").asLong)
        // Two matches took two of the user's three chances.
        assertEquals(1, synchronized(matches) { matches.chancesOf(self) })
    }
}
