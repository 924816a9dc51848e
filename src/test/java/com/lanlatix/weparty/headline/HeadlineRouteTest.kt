package com.lanlatix.weparty.headline

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.headline.fragment.HeadlineFragment
import com.lanlatix.weparty.headline.view.SendGiftGlobalHeadline
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.room.roomlist.RoomListPages.selfUid
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.jsonOf

/**
 * The headline route table's page, /headline/fragment, as the room page's chat room opens it (its
 * headline comp asks the router for that route): a gift that the server broadcasts to the whole server
 * shows in the page's first headline lane as a send-gift headline with the sender, receiver and
 * count the server holds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class HeadlineRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun aGiftTheServerBroadcastsShowsInTheRoomsHeadline() {
        val main = startWithSocket(app)
        val server = app.server
        val uid = selfUid(app)
        val (sender, receiver) = synchronized(server.state) {
            server.state.createAccount().also { it.profile.addProperty("name", "Rosa Vale") } to
                server.state.createAccount().also { it.profile.addProperty("name", "Theo Park") }
        }
        val room = server.state.rooms.create(uid, "Headline Hall")
        val giftRoom = server.state.rooms.create(sender.uid, "Gift Corner")
        val page = openRoomPage(app, main, room.roomId)
        try {
            val lane = part<HeadlineFragment>(page).requireView().findViewById<ViewGroup>(R.id.headline_effect_view_1)
            var banner: SendGiftGlobalHeadline? = null
            lane.setOnHierarchyChangeListener(onAdded { effect ->
                (effect as? ViewGroup)?.setOnHierarchyChangeListener(onAdded { banner = banner ?: it as? SendGiftGlobalHeadline })
            })

            server.state.notifier!!.notify(
                uid, "GLOBAL_ROOM_BROADCAST", jsonOf(
                    "seqid" to 11L, "broadcastUri" to "GIFT_SEND_NOTIFY",
                    "giftSendNotify" to jsonOf(
                        "roomId" to giftRoom.roomId, "sender" to sender.uid, "receivers" to listOf(receiver.uid),
                        "giftId" to 7, "giftCount" to 3, "giftIconUrl" to "file:///gift.png",
                        "notifyUserInfo" to mapOf(sender.uid to sender.profile, receiver.uid to receiver.profile),
                    ),
                )
            )
            waitFor("the send-gift headline") { banner != null }
            fun text(id: Int) = banner!!.findViewById<TextView>(id).text.toString()
            assertEquals("Rosa Vale", text(R.id.tv_sender_name))
            assertEquals("Theo Park", text(R.id.tv_receiver_name))
            assertEquals("3", text(R.id.tv_gift_count))
        } finally {
            leaveRoom()
        }
    }

    private fun onAdded(block: (View) -> Unit) = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) = block(child)
        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }
}
