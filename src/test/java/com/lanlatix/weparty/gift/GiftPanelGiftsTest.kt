package com.lanlatix.weparty.gift

import app.common.base.Result2
import app.gift.model.SendGiftResult
import com.google.gson.JsonParser
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The gift panel's view model (GiftModule.getGiftViewModel, as the panel's pages reach it): the
 * normal page lists the server's coin gifts in their order with the free gift after them (its
 * slot is the eighth, or the end of a shorter list) and no offline gift, and selects the first
 * one; a reload that clears the cache lists every gift again; sending more than the user's coins
 * cover is refused before anything reaches the server; choosing the receivers is reported with the
 * user's room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class GiftPanelGiftsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun theNormalPageListsTheServersGiftsAndShortCoinsRefuseTheSend() {
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.add(ServerGift(id = 21, name = "Car", price = 500, sort = 2))
            gifts.add(ServerGift(id = 22, name = "Rose", price = 10, sort = 1))
            // A free gift with no sends a day: used up, so the page does not pick it for the user.
            gifts.add(ServerGift(id = 23, name = "Clover", price = 0, type = 5, sort = 0, freeNum = 0))
            gifts.add(ServerGift(id = 24, name = "Old crown", price = 50, status = GiftApi.STATUS_OFFLINE))
        }
        val self = ProfileModule.getSelfUid()
        val peer = synchronized(app.server.state) { app.server.state.createAccount() }
        synchronized(app.server.state) { app.server.state.wallets.setBalance(self, Wallets.COIN, 15) }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val vm = GiftModule.getGiftViewModel(host) as GiftViewModel

        // What the normal page asks for when it loads.
        vm.onGiftPageVisibleChanged(false, GiftPageType.NORMAL)
        waitFor("the normal page's gifts") { vm.pageGifts.value?.first == GiftPageType.NORMAL }
        val page = vm.pageGifts.value!!.second.map { (it as SelectableGiftItem).giftInfo.name }
        assertEquals(listOf("Rose", "Car", "Clover"), page)
        assertEquals("Rose", (vm.selectedGiftLiveData.value as GiftInfo?)?.name)

        // A reload that clears the cache asks for every gift afresh: the page keeps them all, Rose at her new price.
        synchronized(gifts) { gifts.add(ServerGift(id = 22, name = "Rose", price = 12, version = 2, sort = 1)) }
        vm.onGiftPageVisibleChanged(true, GiftPageType.NORMAL)
        fun reloaded() = vm.pageGifts.value!!.second.map { (it as SelectableGiftItem).giftInfo }
        waitFor("the reloaded page", { reloaded().map { it.name to it.price } }) { reloaded().any { it.price == 12L } }
        assertEquals(listOf("Rose", "Car", "Clover"), reloaded().map { it.name })

        assertEquals(15L, runBlocking { WalletModule.queryBalance(Currency.Coin) }.let { (it as Result2.Success).data })
        val rose = vm.selectedGiftLiveData.value as GiftInfo
        vm.sendGift(setOf(peer.uid), rose, 2, FromScene.IN_ROOM.scene)
        waitFor("the send's result") { vm.sendResultLiveData.value != null }
        val sent = vm.sendResultLiveData.value as SendGiftResult
        assertTrue("result: $sent", sent.res is Result2.Failed && (sent.res as Result2.Failed).error is CurrencyNotSufficientError)
        assertEquals(15L, synchronized(app.server.state) { app.server.state.wallets.balance(self, Wallets.COIN) })

        // Choosing whom to give to is reported with the room the user is in (none here).
        vm.updateUids(hashSetOf(peer.uid))
        fun choice() = synchronized(app.server.state) {
            app.server.state.reports.filter { it.path == "stat/report_events" && it.body.get("event_id")?.asString == "gift_box" }
                .map { JsonParser.parseString(it.body.get("event_value").asString).asJsonObject }.firstOrNull { it.get("btn")?.asString == "1" }
        }
        waitFor("the choice's report") { choice() != null }
        assertEquals(choice().toString(), RoomModule.getRoomId(), choice()!!.get("room_id")?.asLong)
    }
}
