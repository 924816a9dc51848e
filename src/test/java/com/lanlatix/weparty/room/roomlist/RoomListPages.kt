package com.lanlatix.weparty.room.roomlist

import android.content.Context
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.commonui.widget.CommonTabLayout
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the room list tests share: the signed-in app started from its launcher, its home's first
 * tab (the room list) and the lists in it. Each test class is one start (the app's modules are
 * process-wide).
 */
internal object RoomListPages {

    fun selfUid(app: SignedInApp): Long =
        app.getSharedPreferences("pref_app", Context.MODE_PRIVATE).getLong("key_uid", 0L)

    /** Starts the app from its launcher (a stored session opens home) and returns home's room list tab. */
    fun openRoomListTab(app: SignedInApp): Pair<MainActivity, RoomListFragment> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitFor("the room list tab") { allFragments(main.supportFragmentManager).any { it is RoomListFragment && it.view != null } }
        return main to allFragments(main.supportFragmentManager).first { it is RoomListFragment } as RoomListFragment
    }

    /** Taps the room list's tab at [index], as the user switches lists. */
    fun selectList(roomList: RoomListFragment, index: Int) {
        roomList.requireView().findViewById<CommonTabLayout>(com.lanlatix.weparty.room.R.id.common_tab_layout)
            .tabLayout.getTabAt(index)!!.select()
    }

    /** The shown list page of type [T] in the room list, once its view exists. */
    inline fun <reified T : Fragment> page(main: FragmentActivity, what: String): T {
        waitFor(what) { allFragments(main.supportFragmentManager).any { it is T && it.view != null } }
        return allFragments(main.supportFragmentManager).first { it is T } as T
    }

    /**
     * Runs the main looper until [test] holds (the calls go over a real socket), letting the
     * looper's clock move on too, so that the pull-to-refresh animation the lists start with
     * (SmartRefreshLayout.autoRefresh) runs to its refresh.
     */
    fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("not within 20 s: $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun texts(view: View?): List<String> = when (view) {
        null -> emptyList()
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }
}
