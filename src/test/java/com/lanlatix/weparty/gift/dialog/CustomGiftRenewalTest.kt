package com.lanlatix.weparty.gift.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.GiftPanelFragment
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.gift.header.RoomCustomizeGiftHeaderBar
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerCustomGift
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The custom gift's renewal ("/gift/custom_gift_op" as a Postpone), as the room's gift panel opens it: on the
 * panel's Customize page the header's bar for the user's own custom gift offers to postpone it; its tap lists
 * the price options shortest period first with that one selected; choosing another moves the selection, and
 * Pay renews the gift on the server for the chosen period, which takes its price in coins and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CustomGiftRenewalTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun laidOut(root: View) = root.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun payRenewsTheGiftForTheChosenPeriodAndTakesItsPrice() {
        val main = startWithSocket(app)
        val month = 30L * 24 * 3600
        val self = ProfileModule.getSelfUid()
        val expiresAt = System.currentTimeMillis() + 24 * 3600 * 1000L
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 901, name = "My gift", price = 0, type = ServerCustomGift.CUSTOM_TYPE))
            gifts.renewalPrices[3 * month] = 800
            gifts.renewalPrices[month] = 300
            gifts.customGifts[901] = ServerCustomGift(id = 901, owner = self, expireTime = expiresAt)
        }
        synchronized(app.server.state) { app.server.state.wallets.setBalance(self, Wallets.COIN, 1000) }
        val page = openRoomPage(app, main, app.server.state.rooms.create(self, "Gift Corner").roomId)
        try {
            part<RoomBottomOperateFragment>(page).getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)!!.performClick()
            val tabs = part<GiftPanelFragment>(page).requireView().findViewById<TabLayout>(R.id.tab_layout)
            waitFor("the Customize tab", { tabs.tabCount }) { tabs.tabCount == 4 }
            tabs.getTabAt(2)!!.select()
            val panel = part<RoomGiftPanelFragment>(page).dialog!!.window!!.decorView
            awaitValue("the custom gift's postpone button") {
                laidOut(panel).findViewById<RoomCustomizeGiftHeaderBar>(com.lanlatix.weparty.R.id.customGiftBar)?.takeIf { it.postponed }
            }.binding.btnSetting.performClick()
            val dialog = part<CustomizeGiftOperationDialog>(page)

            fun rows(): List<View> {
                val list = laidOut(dialog.dialog!!.window!!.decorView).findViewById<RecyclerView>(R.id.rv_money)
                return (0 until list.childCount).map { list.getChildAt(it) }
            }
            fun shown(): List<String> = rows().map {
                it.findViewById<TextView>(R.id.tv_money).text.toString() + (if (it.isSelected) "*" else "")
            }
            waitFor("the renewal options") { rows().size == 2 }
            assertEquals(listOf("300*", "800"), shown())

            rows()[1].performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf("300", "800*"), shown())

            dialog.requireView().findViewById<TextView>(R.id.tvPay).performClick()
            waitFor("the dialog to close after paying") { !dialog.isAdded }
            assertEquals(200L, synchronized(app.server.state) { app.server.state.wallets.balance(self, Wallets.COIN) })
            val renewed = synchronized(gifts) { gifts.customGifts.getValue(901).expireTime }
            assertTrue("expires $renewed", renewed >= expiresAt + 3 * month * 1000)
        } finally {
            leaveRoom()
        }
    }
}
