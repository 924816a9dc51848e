package com.lanlatix.weparty.gift.luckygift.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.common.base.Result2
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.RoomTestSteps.startWithSocket
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.route.RoomRoutes.openRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The lucky-gift reward ("/gift/lucky_gift_reward"), as the room page's gift comp opens it when the server
 * tells the room that the user's own lucky gift won: the dialog shows the won ratio, the gift and the
 * price-times-ratio formula, picks the coin image by the ratio's band (101-300 here), and its button closes
 * it with the coins won as a toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LuckGiftRewardRouteTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theUsersLuckyGiftWinOpensTheRewardAndItsButtonTellsTheCoins() {
        val main = startWithSocket(app)
        // The app's post-launch work resets the coins it holds: let it run before the app checks them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        Thread.sleep(500)
        val state = app.server.state
        synchronized(GiftApi.of(state)) { GiftApi.of(state).add(ServerGift(id = 22, name = "Rose", price = 10, type = 4, sort = 1, lotteryRatio = 150)) }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(state) { state.createAccount() }
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 100) }
        val page = openRoomPage(app, main, state.rooms.create(self, "Lucky Corner").roomId)
        try {
            // Sent as the gift panel sends it, once the app holds the coins.
            runBlocking { WalletModule.queryBalance(Currency.Coin) }
            (GiftModule.getGiftViewModel(page) as GiftViewModel)
                .sendGift(setOf(peer.uid), runBlocking { (GiftModule.fetchGiftInfo(22L) as Result2.Success).data }, 1, FromScene.IN_ROOM.scene)

            val dialog = part<LuckGiftRewardDialog>(page)
            val view = dialog.requireView()
            assertEquals("Your Rose won a x150 reward", view.findViewById<TextView>(R.id.tv_reward_desc).text.toString())
            assertEquals("x150", view.findViewById<TextView>(R.id.tv_reward_times).text.toString())
            assertEquals("Get 10*150 coins", view.findViewById<TextView>(R.id.tv_get_reward).text.toString())
            // The 101-300 band's coin image (its placeholder art is orange, #F09020).
            val icon = view.findViewById<ImageView>(R.id.iv_reward_img).drawable as GradientDrawable
            assertEquals(0xFFF09020.toInt(), icon.color!!.defaultColor)

            view.findViewById<TextView>(R.id.btn_confirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isAdded)
            assertTrue(ShadowToast.showedToast("You got 1500 coins"))
        } finally {
            leaveRoom()
        }
    }
}
