package com.lanlatix.weparty.gift

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.BackpackApi
import stubs.server.GiftApi
import stubs.server.ServerGift

/**
 * The room page's gift button opens the room's gift panel ("/room/send_gift_panel"), which puts the
 * send panel ("/gift/send_panel") in its container; the send panel shows the gift pages
 * ("/gift/gift_pages_panel"), whose normal page lists the server's coin gifts by their order, each
 * with its price; a send with no seat member chosen is refused with its tip. The backpack page
 * shows each item's image, and a frame's days left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class SendGiftPanelTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theRoomsGiftButtonListsTheServersGifts() {
        val main = startWithSocket(app)
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 31, name = "Car", price = 500, sort = 2))
            gifts.add(ServerGift(id = 32, name = "Rose", price = 10, sort = 1))
        }
        val backpacks = BackpackApi.of(app.server.state)
        synchronized(backpacks) {
            backpacks.give(ProfileModule.getSelfUid(), BackpackApi.GIFT, 41, 0L, 3, img = "https://img.test/rose.png")
            backpacks.give(ProfileModule.getSelfUid(), BackpackApi.GOOD, 101, 7 * 86_400L, 1, img = "https://img.test/frame.png", goodsType = 1)
        }
        val room = app.server.state.rooms.create(ProfileModule.getSelfUid(), "Gift Corner")
        try {
            val page = openRoomPage(app, main, room.roomId)
            part<RoomBottomOperateFragment>(page).getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)!!.performClick()
            val panel = part<RoomGiftPanelFragment>(page)

            fun layOut(view: View, height: Int) {
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, height)
            }
            fun names(): List<String> {
                // The dialog's window is not laid out by itself here: lay the panel out as a screen would.
                layOut(panel.dialog?.window?.decorView ?: return emptyList(), 1920)
                val rv = panel.view?.findViewById<RecyclerView>(R.id.gift_list) ?: return emptyList()
                layOut(rv, 1200)
                return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }
            }
            waitFor("the normal page's gifts") { names().size == 2 }
            assertEquals(listOf("Rose", "Car"), names())
            val rose = panel.requireView().findViewById<RecyclerView>(R.id.gift_list).getChildAt(0)
            assertEquals("10", rose.findViewById<TextView>(R.id.price).text.toString())
            // No seat member chosen: the send is refused with its tip (GiftManager.sendGift's first check).
            panel.requireView().findViewById<View>(R.id.send_btn).performClick()
            waitFor("the no-member tip") { ShadowToast.getTextOfLatestToast() == "Choose who gets the gift" }

            // The backpack tab: each cell shows its item's image, and a frame its days left.
            val tabs = part<GiftPanelFragment>(page).requireView().findViewById<TabLayout>(R.id.tab_layout)
            tabs.getTabAt(tabs.tabCount - 1)!!.select()
            fun cells(): List<View> {
                layOut(panel.dialog?.window?.decorView ?: return emptyList(), 1920)
                val rv = panel.view?.findViewById<RecyclerView>(R.id.backpack_list) ?: return emptyList()
                return (0 until rv.childCount).map { rv.getChildAt(it) }
            }
            fun shown(cell: View, vararg ids: Int) = ids.map { cell.findViewById<View>(it) }.filter { it.visibility == View.VISIBLE }
            waitFor("the backpack's items") { cells().size == 2 }
            val images = cells().map { (shown(it, R.id.icon, R.id.theme_icon).single() as NetworkImageView).lastImageTag.orEmpty() }
            assertTrue("images: $images", images[0].startsWith("https://img.test/rose.png") && images[1].startsWith("https://img.test/frame.png"))
            assertEquals(listOf(emptyList(), listOf("7 days")), cells().map { c -> shown(c, R.id.valid_day).map { (it as TextView).text.toString() } })
        } finally {
            leaveRoom()
        }
    }
}
