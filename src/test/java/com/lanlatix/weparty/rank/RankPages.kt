package com.lanlatix.weparty.rank

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.texts
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What the rank page tests share: the signed-in app started from its launcher, the rank page
 * opened from home as the room list's rank entry opens it (PopularRoomListFragment.onRankEntryClick:
 * route "/main/rank" with extra_rank_type), and what its board shows (waiting as the room list pages do).
 */
internal object RankPages {

    /** Starts the app from its launcher (a stored session opens home). */
    fun startHome(app: SignedInApp): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
    }

    /** Opens the rank page for [rankType] from [from] as the room list's rank entry does. */
    fun openRankPage(from: Activity, rankType: Int): RankMainActivity {
        Router.createRequest(from, "/main/rank").apply { intent.putExtra("extra_rank_type", rankType) }.route()
        return Robolectric.buildActivity(RankMainActivity::class.java, started(from, RankMainActivity::class.java)).setup().get()
    }

    /** The next activity [from] started, which must be of [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent {
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
            ?: throw AssertionError("no activity started")
        if (intent.component?.className != cls.name) throw AssertionError("started ${intent.component} instead of $cls")
        return intent
    }

    /** The texts shown by the board page (RankListFragment) of the pager's shown page. */
    fun shownBoardTexts(activity: FragmentActivity): List<String> =
        allFragments(activity.supportFragmentManager)
            .filter { it is com.lanlatix.weparty.rank.ranklist.RankListFragment && it.isResumed }
            .flatMap { texts(it.view) }
}
