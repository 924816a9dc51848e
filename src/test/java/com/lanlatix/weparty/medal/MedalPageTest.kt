package com.lanlatix.weparty.medal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.host.tapHomeTab
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.tab.meTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.MedalApi

/**
 * The me tab's medal entry opens "/medal": the page lists the achievement medals of the server's
 * catalogue with the user's standing in each (worn, owned, not obtained), not those of other
 * types, and its header shows the worn medals' drag tip. Wearing an owned medal there tells the
 * server, which then holds it among the user's worn medals after the ones already worn; a medal not
 * obtained can't be worn.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the whole grid is laid out at once.
@Config(application = SignedInApp::class, qualifiers = "w360dp-h2000dp")
class MedalPageTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun findText(view: View?, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun medalPageListsTheUsersAchievementMedalsAndWearsAnOwnedOne() {
        val medals = MedalApi.medalsOf(app.server.state)
        val now = System.currentTimeMillis()
        synchronized(medals) {
            medals.addMedal(1, "Top Gifter")
            medals.addMedal(2, "Night Owl")
            medals.addMedal(3, "Party Star")
            medals.addMedal(4, "Spring Fest", type = 9)
            medals.give(me, 1, now)
            medals.give(me, 2, now)
            medals.give(me, 4, now)
            medals.equipped[me] = arrayListOf(1L)
        }

        synchronized(app.server.state) { app.server.state.accounts[me]!!.profile.addProperty("name", "Mia Lane") }
        val main = SessionHost.launch(app)
        val tab = tapHomeTab<MeFragment>(main, meTab)
        waitFor("the me tab") { texts(tab.view).contains("Mia Lane") }
        var entry = findText(tab.view, app.getString(com.lanlatix.weparty.profile.R.string.profile_medal))
        assertNotNull("the me tab's medal entry", entry)
        while (entry != null && !entry.hasOnClickListeners()) entry = entry.parent as? View
        entry!!.performClick()
        val page = Robolectric.buildActivity(MedalActivity::class.java, SessionHost.awaitStarted(app, main, MedalActivity::class.java.name)).setup().get()

        val grid = page.findViewById<RecyclerView>(R.id.rv_content)
        waitFor("the achievement medals") { listOf("Top Gifter", "Night Owl", "Party Star").all { texts(grid).contains(it) } }
        val shown = texts(grid)
        assertTrue(shown.toString(), "Spring Fest" !in shown)
        fun actionOf(name: String): TextView =
            (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).contains(name) }.findViewById(R.id.tv_medal_action)
        assertEquals(app.getString(R.string.cancel_equip_medal), actionOf("Top Gifter").text.toString())
        assertEquals(app.getString(R.string.equip_medal), actionOf("Night Owl").text.toString())
        assertEquals(app.getString(R.string.not_obtained_medal), actionOf("Party Star").text.toString())
        // One medal is worn, so the header tells how to reorder the worn medals.
        assertTrue(shown.contains(app.getString(R.string.my_medal_drag_tips)))

        // A medal not obtained has no action; wearing an owned one puts it after the worn one.
        assertEquals(false, actionOf("Party Star").isEnabled)
        actionOf("Night Owl").performClick()
        waitFor("the server's worn medals") { synchronized(medals) { medals.equipped[me] == listOf(1L, 2L) } }
        waitFor("the medal shown as worn") { actionOf("Night Owl").text.toString() == app.getString(R.string.cancel_equip_medal) }
        // The header lists both worn medals by position.
        waitFor("the second worn slot") { texts(grid).contains("02") }
        assertTrue(synchronized(medals) { medals.statusOf(me, 3) } == 0)
    }
}
