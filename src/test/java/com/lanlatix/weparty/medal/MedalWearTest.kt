package com.lanlatix.weparty.medal

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.MedalApi

/**
 * Wearing an owned medal from the medal page ("/medal") tells the server, which then holds it
 * among the user's worn medals after the ones already worn; a medal not obtained can't be worn.
 */
@RunWith(RobolectricTestRunner::class)
// A tall screen, so the whole grid is laid out at once.
@Config(application = SignedInApp::class, qualifiers = "w360dp-h2000dp")
class MedalWearTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val me get() = app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    private fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun findText(view: View?, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun wearingAnOwnedMedalPutsItAmongTheWornOnTheServer() {
        val medals = MedalApi.medalsOf(app.server.state)
        val now = System.currentTimeMillis()
        synchronized(medals) {
            medals.addMedal(1, "Top Gifter")
            medals.addMedal(2, "Night Owl")
            medals.addMedal(3, "Party Star")
            medals.give(me, 1, now)
            medals.give(me, 2, now)
            medals.equipped[me] = arrayListOf(1L)
        }
        val page = Robolectric.buildActivity(MedalActivity::class.java, Intent(app, MedalActivity::class.java)).setup().get()
        val grid = page.findViewById<RecyclerView>(R.id.rv_content)
        waitFor("the medals") { listOf("Top Gifter", "Night Owl", "Party Star").all { texts(grid).contains(it) } }
        fun rowOf(name: String) = (0 until grid.childCount).map { grid.getChildAt(it) }.first { texts(it).contains(name) }

        // A medal not obtained has no action.
        assertEquals(false, rowOf("Party Star").findViewById<TextView>(R.id.tv_medal_action).isEnabled)

        rowOf("Night Owl").findViewById<TextView>(R.id.tv_medal_action).performClick()
        waitFor("the server's worn medals") { synchronized(medals) { medals.equipped[me] == listOf(1L, 2L) } }
        waitFor("the medal shown as worn") {
            rowOf("Night Owl").findViewById<TextView>(R.id.tv_medal_action).text.toString() == app.getString(R.string.cancel_equip_medal)
        }
        // The header lists both worn medals by position.
        waitFor("the second worn slot") { texts(grid).contains("02") }
        assertTrue(synchronized(medals) { medals.statusOf(me, 3) } == 0)
    }
}
