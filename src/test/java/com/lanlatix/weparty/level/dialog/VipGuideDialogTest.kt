package com.lanlatix.weparty.level.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.account.session.SessionHost
import com.lanlatix.weparty.gift.GiftPanelFragment
import com.lanlatix.weparty.gift.SendGiftPanelFragment
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.roomlist.RoomListPages.allFragments
import com.lanlatix.weparty.room.roomlist.RoomListPages.waitFor
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.storage.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift
import com.lanlatix.weparty.gift.R as GiftR

/**
 * In the room's gift panel (the room page's gift button), sending a VIP gift the user's VIP level is
 * too low for opens the VIP guide (route /vip_guide): it says the gift is for VIP members, and its
 * button opens the VIP page at the level the gift needs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class VipGuideDialogTest {

    @Test
    @Suppress("DEPRECATION")
    fun sendingAVipGiftBelowItsLevelOpensTheGuideToTheVipPageAtTheGiftsLevel() {
        val app = RuntimeEnvironment.getApplication() as SignedInApp
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) { gifts.add(ServerGift(id = 461, name = "Crown", price = 100, vipType = 3)) }
        val room = app.server.state.rooms.create(AppPref.uid, "Vip Check")
        val page = openRoomPage(app, startWithSocket(app), room.roomId)
        part<RoomBottomOperateFragment>(page).getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)!!.performClick()

        // The panel's VIP tab, its one gift, then send.
        val tabs = part<GiftPanelFragment>(page).requireView().findViewById<TabLayout>(GiftR.id.tab_layout)
        val vip = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { texts(it.customView) == listOf("VIP") } }
        waitFor("the VIP tab") { vip() != null }
        vip()!!.select()
        val list = { allFragments(page.supportFragmentManager).firstOrNull { it.arguments?.get("extra_gift_page_type") == GiftPageType.VIP }?.view?.findViewById<RecyclerView>(GiftR.id.gift_list) }
        waitFor("the VIP gift") { list()?.apply { measure(0, 0); layout(0, 0, 1080, 1200) }?.childCount == 1 }
        list()!!.getChildAt(0).performClick()
        part<SendGiftPanelFragment>(page).requireView().findViewById<View>(GiftR.id.send_btn).performClick()

        val guide = { page.supportFragmentManager.fragments.filterIsInstance<VipGuideDialog>().firstOrNull()?.view }
        waitFor("the VIP guide") { guide() != null }
        assertEquals("Only VIP members can send this gift", guide()!!.findViewById<TextView>(R.id.tv_desc).text.toString())
        guide()!!.findViewById<TextView>(R.id.btn_join_vip).performClick()
        val web = SessionHost.awaitStarted(app, page, "com.lanlatix.weparty.webview.WebViewActivity")
        assertTrue(web.getStringExtra("extra_url"), web.getStringExtra("extra_url").orEmpty().endsWith("?buyLevel=3"))
    }
}
