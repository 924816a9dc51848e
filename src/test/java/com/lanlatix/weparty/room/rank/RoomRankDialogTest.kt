package com.lanlatix.weparty.room.rank

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.rank.widget.RoomRankHeaderLayout
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.RoomRankApi

/**
 * The room page's rank entrance opens the rank dialog, whose daily page shows the room's
 * contributors as the server counts them: the first three on the podium, the others listed below,
 * the user's own place at the bottom; the date switch turns the page to yesterday's board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class RoomRankDialogTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun names(page: View): List<String> {
        val podium = page.findViewById<RoomRankHeaderLayout>(R.id.header_panel).rankViews
        val top = listOf(podium.firstRankTop, podium.secondRankTop, podium.thirdRankTop).map { it.binding.tvRankName.text.toString() }
        val list = page.findViewById<RecyclerView>(R.id.rank_list)
        val rest = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name_tv).text.toString() }
        return top + rest
    }

    @Test
    fun theDailyPageListsTheRoomsContributorsFromTheServer() {
        val main = startWithSocket(app)
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        val (owner, ann, bob, cid) = synchronized(state) {
            listOf("Owner", "Ann", "Bob", "Cid").map { name -> state.createAccount().also { it.profile.addProperty("name", name) } }
        }
        synchronized(state) { state.accounts[self]!!.profile.addProperty("name", "Me") }
        val room = state.rooms.create(owner.uid, "Rank Hall")
        val today = LocalDate.now()
        val gifts = RoomRankApi.contributionsOf(state)
        synchronized(gifts) {
            gifts.add(room.roomId, bob.uid, 120, today)
            gifts.add(room.roomId, ann.uid, 500, today)
            gifts.add(room.roomId, self, 30, today)
            gifts.add(room.roomId, cid.uid, 10, today)
            gifts.add(room.roomId, cid.uid, 900, today.minusDays(1))
            // Another room's gifts are not this room's.
            gifts.add(room.roomId + 1, bob.uid, 5000, today)
        }

        val roomPage = openRoomPage(app, main, room.roomId)
        try {
            val top = part<ChatRoomFragment>(roomPage).requireView()
            waitFor("the rank entrance") { top.findViewById<View>(R.id.id_chat_room_rank_entrance_view) != null }
            top.findViewById<View>(R.id.id_chat_room_rank_entrance_view).performClick()
            val page = part<RoomRankTodayFragment>(roomPage).requireView()
            waitFor("today's contributors") { names(page).firstOrNull() == "Ann" }
            assertEquals(listOf("Ann", "Bob", "Me", "Cid"), names(page))
            val podium = page.findViewById<RoomRankHeaderLayout>(R.id.header_panel).rankViews
            assertEquals("500", podium.firstRankTop.binding.tvCoin.text.toString())
            // The user's own place closes the page.
            assertEquals("No. 3", page.findViewById<TextView>(R.id.rank_tv).text.toString())
            assertEquals("30", page.findViewById<TextView>(R.id.tv_rank_coin).text.toString())

            page.findViewById<View>(R.id.date_switch_iv).performClick()
            waitFor("yesterday's contributors") { names(page).firstOrNull() == "Cid" }
            assertEquals("Yesterday", page.findViewById<TextView>(R.id.date_tv).text.toString())
            assertEquals(listOf("Cid", "", ""), names(page))
            assertEquals("-", page.findViewById<TextView>(R.id.rank_tv).text.toString())
        } finally {
            leaveRoom()
        }
    }
}
