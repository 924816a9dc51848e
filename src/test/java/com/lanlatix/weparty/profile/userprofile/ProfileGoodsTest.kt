package com.lanlatix.weparty.profile.userprofile

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.couple.showcase.CoupleShowcaseDialog
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.profile.userprofile.view.ProfileTabData
import com.lanlatix.weparty.room.gift.GiftRoomSteps.send
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.Intimacies
import stubs.server.ServerGift
import stubs.server.StoreApi
import stubs.server.StoreGood
import stubs.server.Wallets

/**
 * What others gave a user, on his profile page: the profile tab's gift wall (each gift received, how
 * many and its price) and received goods (each store good given him, how many and its coins); the CP
 * tab's showcase lists the goods the user and his partner gave each other.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class ProfileGoodsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    /** Another user with coins, signed in on his own device. */
    private fun peer(): Peer = Peer(app.server, synchronized(app.server.state) {
        app.server.state.createAccount().also { app.server.state.wallets.setBalance(it.uid, Wallets.COIN, 1_000) }
    })

    /** A frame on the store's shelf, 300 coins for 7 days. */
    private fun frameOnSale(id: Long) = synchronized(StoreApi.of(app.server.state)) {
        StoreApi.of(app.server.state).add(StoreGood(id = id, goodsType = 1, goldCoins = 300L, validPeriod = 7 * 86_400L, url = "https://img.test/frame$id.png"))
    }

    private fun ownProfile(): UserProfileActivity {
        val intent = Intent(app, UserProfileActivity::class.java).putExtra("extra_uid", ProfileModule.getSelfUid())
        return Robolectric.buildActivity(UserProfileActivity::class.java, intent).setup().get()
    }

    @Test
    fun theProfileTabShowsTheGiftsAndGoodsTheUserReceived() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        val rose = synchronized(GiftApi.of(state)) { GiftApi.of(state).add(ServerGift(id = 41, name = "Rose", price = 15, sort = 1, iconUrl = "https://img.test/rose.png")) }
        frameOnSale(801)
        val peer = peer()
        val room = state.rooms.create(peer.account.uid, "Peer's room")
        synchronized(state.rooms) { room.members += peer.account.uid }
        peer.send(room, rose, 2, self)
        peer.call("goods/giftGoods", "goodsId" to 801, "targetId" to self)

        val page = ownProfile()
        val list = page.findViewById<RecyclerView>(com.lanlatix.weparty.profile.R.id.profileRv)
        fun shown(): List<String> {
            // The tab's list rows, laid out a screen at a time down to its end.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20_000)
            return texts(list)
        }
        // The gift wall: "x2" Roses at 15; the received goods: the frame, "x1" at 300.
        waitFor("the gift wall and the received goods", ::shown) { shown().containsAll(listOf("x2", "15", "x1", "300")) }
    }

    @Test
    fun theCpShowcaseListsTheGoodsThePartnerGave() {
        val self = ProfileModule.getSelfUid()
        val state = app.server.state
        frameOnSale(802)
        val partner = peer()
        synchronized(state) { state.intimacies.bind(self, partner.account.uid, Intimacies.TYPE_COUPLE, exp = 120L, level = 2) }
        partner.call("goods/giftGoods", "goodsId" to 802, "targetId" to self)
        partner.call("goods/giftGoods", "goodsId" to 802, "targetId" to self)
        // A good someone else gave is not theirs to show.
        frameOnSale(803)
        peer().call("goods/giftGoods", "goodsId" to 803, "targetId" to self)

        val page = ownProfile()
        page.binding.tabLayout.tabLayout.getTabAt(ProfileTabData.COUPLE.ordinal)!!.select()
        waitFor("the CP tab") { page.supportFragmentManager.fragments.any { it is CoupleFragment && it.isResumed && it.view != null } }
        val cp = page.supportFragmentManager.fragments.first { it is CoupleFragment } as CoupleFragment
        waitFor("the showcase button") { cp.view?.findViewById<View>(com.lanlatix.weparty.couple.R.id.cp_showcase)?.hasOnClickListeners() == true }
        cp.requireView().findViewById<View>(com.lanlatix.weparty.couple.R.id.cp_showcase).performClick()

        val showcase = { page.supportFragmentManager.fragments.filterIsInstance<CoupleShowcaseDialog>().firstOrNull { it.view != null } }
        waitFor("the partner's goods in the showcase", { texts(showcase()?.view) }) { texts(showcase()?.view).containsAll(listOf("Received", "x2", "300")) }
        assertFalse(texts(showcase()?.view).contains("x1"))
        assertEquals(partner.account.uid, showcase()!!.cpUid)
    }
}
