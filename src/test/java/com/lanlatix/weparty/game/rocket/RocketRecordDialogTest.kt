package com.lanlatix.weparty.game.rocket

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.RocketApi
import stubs.server.RocketRockets
import stubs.server.jsonOf

/**
 * The user's rocket reward records ("/game/rocket/record", as the rocket panel's record button opens
 * it): the records the server keeps for the rockets he helped launch, newest first, each with its
 * room, his rank and the level's rewards.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RocketRecordDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val server get() = app.server

    private fun reward(name: String): JsonObject =
        jsonOf("rewardResourceName" to name, "rewardResourceUrl" to "https://img.example/$name.png", "rewardNum" to 1,
            "id" to 1, "jumpId" to 0, "status" to 0)

    @Test
    fun theRecordsListTheRocketsTheUserHelpedLaunch() {
        startWithSocket(app)
        val self = selfUid(app)
        val state = server.state
        val first = state.rooms.create(synchronized(state) { state.createAccount() }.uid, "First")
        val second = state.rooms.create(synchronized(state) { state.createAccount() }.uid, "Second")
        val other = synchronized(state) { state.createAccount() }
        RocketApi.rocketsOf(state).apply {
            synchronized(this) {
                levels = listOf(RocketRockets.Level(1, 1_000, mapOf(1 to listOf(reward("car")), 2 to listOf(reward("frame")))))
                // The user launches the first room's rocket alone, then comes second in the other room's.
                addCoins(first.roomId, self, 1_000)
                addCoins(second.roomId, other.uid, 600)
                addCoins(second.roomId, self, 400)
            }
        }

        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val dialog = Router.getService("/game/rocket/record") as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the records") { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("${second.roomId}", "${first.roomId}"), rows.map { it.findViewById<TextView>(R.id.room_id_tv).text.toString() })
        assertEquals(
            listOf(app.getString(com.lanlatix.weparty.R.string.game_rocket_top2), app.getString(com.lanlatix.weparty.R.string.game_rocket_top1)),
            rows.map { it.findViewById<TextView>(R.id.rank_tv).text.toString() }
        )
    }
}
