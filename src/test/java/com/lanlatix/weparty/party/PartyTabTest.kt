package com.lanlatix.weparty.party

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.party.PartyPages.allFragments
import com.lanlatix.weparty.party.PartyPages.config
import com.lanlatix.weparty.party.PartyPages.dialog
import com.lanlatix.weparty.party.PartyPages.nextActivity
import com.lanlatix.weparty.party.PartyPages.now
import com.lanlatix.weparty.party.PartyPages.texts
import com.lanlatix.weparty.party.PartyPages.views
import com.lanlatix.weparty.party.PartyPages.waitFor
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
import stubs.server.PartyStatus
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.party.detail.PartyDetailActivity
import com.lanlatix.weparty.party.square.PartyHomeFragment
import com.lanlatix.weparty.party.square.PartySquareFragment
import com.lanlatix.weparty.party.view.PartyView
import com.lanlatix.weparty.ui.home.HomeFragment

/**
 * The Party tab of the signed-in app: the party square lists what the server stand-in holds, and a
 * party opens its detail page from the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class PartyTabTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    @Test
    fun partyTabListsTheSquareAndOpensAPartysDetail() {
        val creator = server.state.createAccount()
        val parties = server.state.parties
        val running = parties.create(creator.uid, config("Morning chat", "coffee and talk", now() - 600, 2), PartyStatus.PUBLISHED)
        val karaoke = parties.create(creator.uid, config("Friday karaoke", "bring a song", now() + 3600, 3), PartyStatus.PUBLISHED)
        // The signed-in user's own party, still to start.
        val me = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)
        val mine = parties.create(me, config("My own party", "hosted by me", now() + 1800, 1), PartyStatus.PUBLISHED)
        // Still in review: only its creator sees it, never on another user's square.
        parties.create(creator.uid, config("Secret draft", "not yet", now() + 7200, 1), PartyStatus.AUDITING)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("HomeFragment") as HomeFragment
        home.tlTab.getTabAt(1)!!.select()

        waitFor("the party square") { allFragments(main.supportFragmentManager).any { it is PartySquareFragment && it.view != null } }
        assertTrue(allFragments(main.supportFragmentManager).any { it is PartyHomeFragment })
        val square = allFragments(main.supportFragmentManager).first { it is PartySquareFragment }
        waitFor("both published parties listed") { texts(square.view).containsAll(listOf("Morning chat", "Friday karaoke")) }
        val shown = texts(square.view)
        assertFalse(shown.contains("Secret draft"))
        // Running parties come before the ones still to start.
        assertTrue(shown.indexOf("Morning chat") < shown.indexOf("Friday karaoke"))

        // The subscribe pill subscribes to another's party, but not to the user's own.
        val list = views(square.view).filterIsInstance<RecyclerView>().first()
        fun pill(id: Long, at: Int): View {
            list.scrollToPosition(at)
            fun row() = views(square.view).filterIsInstance<PartyView>().firstOrNull { it.statusInfo?.activityId == id }
            waitFor("the row of party $id") { row() != null }
            return row()!!.binding.extraText
        }
        pill(mine.activityId, list.adapter!!.itemCount - 1).performClick()
        pill(karaoke.activityId, 0).performClick()
        waitFor("the subscription to another's party") { synchronized(parties) { me in karaoke.subscribers } }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(synchronized(parties) { mine.subscribers.isEmpty() })

        // Tapping the running party opens its detail page.
        val row = views(square.view).filterIsInstance<PartyView>().first { it.statusInfo?.activityId == running.activityId }
        row.binding.root.performClick()
        val next: Intent = nextActivity(main)
        assertEquals(PartyDetailActivity::class.java.name, next.component?.className)
        assertEquals(running.activityId, next.getLongExtra("extra_activity_id", 0L))

        val detail: Activity = Robolectric.buildActivity(PartyDetailActivity::class.java, next).setup().get()
        waitFor("the detail page") { texts(detail.window.decorView).containsAll(listOf("Morning chat", "coffee and talk")) }
    }
}
