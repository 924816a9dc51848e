package com.lanlatix.weparty.room.gift

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.chat.message.NewUserGiftMsgContent
import app.chat.message.SystemMsgContent
import app.common.base.Result2
import app.game.entrance.RocketEntrance
import app.gift.model.SendGiftResult
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.MultiTypeAdapter
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.game.rocket.dialog.RocketPanelDialog
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.headline.fragment.HeadlineFragment
import com.lanlatix.weparty.headline.view.SendGiftGlobalHeadline
import com.lanlatix.weparty.host.Peer
import com.lanlatix.weparty.host.RoomTestSteps
import com.lanlatix.weparty.host.RoomTestSteps.call
import com.lanlatix.weparty.host.RoomTestSteps.leaveRoom
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.texts
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.level.LevelUpgradeDialog
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageType
import com.lanlatix.weparty.room.chat.manager.getChatMessageManager
import com.lanlatix.weparty.room.chatroom.ChatRoomFragment
import com.lanlatix.weparty.room.gift.GiftRoomSteps.send
import com.lanlatix.weparty.room.micseat.defaults.DefaultSeatsTemplate
import com.lanlatix.weparty.room.route.RoomRoutes
import com.lanlatix.weparty.room.route.RoomRoutes.closeRoomPages
import com.lanlatix.weparty.room.route.RoomRoutes.gameBanner
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.room.route.RoomRoutes.tapFirstPage
import com.lanlatix.weparty.room.sdk.service.getRoomService
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rocket.LevelRocketTabData
import stubs.server.GiftWish
import stubs.server.GiftWishApi
import stubs.server.NewUserGift
import stubs.server.OperationApi
import stubs.server.RocketApi
import stubs.server.RocketRockets.Level
import stubs.server.Wallets

/**
 * What follows a gift in the user's own room, as the server does it: another user in the room sends
 * gifts (or the user does, through the gift panel's view model), and the user's app shows the room's
 * contribution counter, the rocket's energy and launch, the level-up dialog, the seat's
 * wish icon, the newcomer's system line and the on-mic gift; a big gift in another room plays in
 * this room's headline. (The lamp and the room task: OwnerLampTest, OwnerGiftTaskTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class WhatFollowsAGiftTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp
    private val state get() = app.server.state
    private val self get() = ProfileModule.getSelfUid()

    private fun peer(name: String, coins: Long = 0) = GiftRoomSteps.peer(app, name, coins)
    private fun gift(id: Long, price: Long) = GiftRoomSteps.gift(app, id, price)
    private fun ownRoomPage(vararg peers: Peer) = GiftRoomSteps.ownRoomPage(app, *peers)

    /** Every test's server (the app keeps what the first start read) shows neither of the game banner's lucky games (Lucky Fruit 21, Slot 22): the rocket is its first page. */
    @Before
    fun hideBannerLuckyGames() {
        RoomRoutes.hideBannerLuckyGames(app)
    }

    @After
    fun leave() {
        leaveRoom()
        closeRoomPages()
    }

    @Test
    fun aGiftAddsToTheRoomsContributionCounter() {
        val ivy = peer("Ivy Stone", 1_000)
        val (room, page) = ownRoomPage(ivy)
        val top = part<ChatRoomFragment>(page).requireView()
        fun counter() = top.findViewById<View>(R.id.id_chat_room_rank_entrance_view)?.let { texts(it).firstOrNull() }
        waitFor("the room's counter") { counter() == "0" }
        ivy.send(room, gift(41, 120), 2)
        waitFor("the counter after the gift") { counter() == "240" }
    }

    @Test
    fun aBigGiftInAnotherRoomPlaysInThisRoomsHeadline() {
        val rosa = peer("Rosa Vale", 10_000)
        val theo = peer("Theo Park")
        val (_, page) = ownRoomPage()
        val lane = part<HeadlineFragment>(page).requireView().findViewById<ViewGroup>(com.lanlatix.weparty.headline.R.id.headline_effect_view_1)
        var banner: SendGiftGlobalHeadline? = null
        lane.setOnHierarchyChangeListener(onAdded { effect ->
            (effect as? ViewGroup)?.setOnHierarchyChangeListener(onAdded { banner = banner ?: it as? SendGiftGlobalHeadline })
        })
        val other = state.rooms.create(rosa.account.uid, "Rosa's Hall")
        synchronized(state.rooms) { other.members += listOf(rosa.account.uid, theo.account.uid) }
        rosa.send(other, gift(42, 5_000), 2, to = theo.account.uid)
        waitFor("the gift's headline") { banner != null }
        fun text(id: Int) = banner!!.findViewById<TextView>(id).text.toString()
        assertEquals("Rosa Vale", text(com.lanlatix.weparty.headline.R.id.tv_sender_name))
        assertEquals("Theo Park", text(com.lanlatix.weparty.headline.R.id.tv_receiver_name))
        assertEquals("2", text(com.lanlatix.weparty.headline.R.id.tv_gift_count))
    }

    @Test
    fun giftsFillTheRoomsRocketAndLaunchIt() {
        RocketApi.rocketsOf(state).let { r -> synchronized(r) { r.show = true; r.levels = listOf(Level(1, 1_000), Level(2, 3_000)) } }
        val ivy = peer("Ivy Stone", 2_000)
        val (room, page) = ownRoomPage(ivy)
        val banner = gameBanner(page)
        waitFor("the rocket's entrance") { banner.adapter!!.items.any { it is RocketEntrance } }
        tapFirstPage(page, banner)
        val panel = part<RocketPanelDialog>(page).requireView()
        val energy = panel.findViewById<TextView>(com.lanlatix.weparty.game.R.id.cur_energy_ratio_tv)
        waitFor("the rocket's energy", { energy.text }) { energy.text.toString() == "0%" }
        val rose = gift(43, 100)
        ivy.send(room, rose, 5)
        waitFor("half the first level", { energy.text }) { energy.text.toString() == "50%" }
        fun bannerShare() = (banner.adapter!!.items.single { it is RocketEntrance } as RocketEntrance).progress
        waitFor("half the first level on the banner", { bannerShare() }) { bannerShare() == 50 }

        // 1,100 coins launch level 1; the rocket goes on to level 2, 100 of its 2,000 filled.
        ivy.send(room, rose, 6)
        val tabs = panel.findViewById<RecyclerView>(com.lanlatix.weparty.game.R.id.level_rocket_tabs_rv)
        fun selected() = (tabs.adapter as MultiTypeAdapter).items.map { it as LevelRocketTabData }.filter { it.isSelected }.map { it.level }
        waitFor("the second level", { selected() to energy.text }) { selected() == listOf(RocketLevel.LEVE2) && energy.text.toString() == "5%" }
    }

    @Test
    fun crossingALevelWithGiftsShowsTheLevelUpDialog() {
        val ivy = peer("Ivy Stone")
        val (_, page) = ownRoomPage(ivy)
        // The level manager starts with the app's later start tasks, 3 s after home shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        RoomTestSteps.awaitAppSocket(app, self)
        val crown = gift(44, 1_500)
        synchronized(state) { state.wallets.setBalance(self, Wallets.COIN, 3_000) }
        runBlocking { WalletModule.queryBalance(Currency.Coin) }
        val vm = GiftModule.getGiftViewModel(page) as GiftViewModel
        val info = (runBlocking { GiftModule.fetchGiftInfo(crown.id) } as Result2.Success).data
        // 3,000 coins make 100 exp: level 1.
        vm.sendGift(setOf(ivy.account.uid), info, 2, FromScene.IN_ROOM.scene)
        waitFor("the send's result") { vm.sendResultLiveData.value != null }
        assertTrue((vm.sendResultLiveData.value as SendGiftResult).res is Result2.Success<*>)
        val dialog = awaitValue("the level-up dialog") {
            (AppManager.getTopActivity() as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<LevelUpgradeDialog>()?.firstOrNull { it.view != null }
        }
        assertEquals("Upgraded to Lv.1", dialog.requireView().findViewById<TextView>(com.lanlatix.weparty.level.R.id.tv_upgrades).text.toString())
    }

    @Test
    fun settingAndGettingAWishChangeTheSeatsWishIcon() {
        val ivy = peer("Ivy Stone")
        val ben = peer("Ben Ode")
        GiftWishApi.of(state).let { w -> synchronized(w) { w.gifts[45L] = "" } }
        val (room, page) = ownRoomPage(ivy, ben)
        val template = part<DefaultSeatsTemplate>(page)
        fun seat() = template.view?.findViewById<View>(R.id.mic_2)
        fun wish() = seat()?.findViewById<ImageView>(R.id.id_mic_seat_gift_wish_decor)
        // Ivy's wish is set before she sits (her seat reads it once when she takes it; that read would hide a
        // wish pushed before its answer came): another user's gift then completes it, and the push takes it off.
        ivy.call("activity/addMyRamadanGift", "roomId" to room.roomId, "giftIds" to listOf(45L))
        ivy.socket("MIC_REQUEST", "roomId" to room.roomId, "operation" to 0, "micSeat" to MicIndex.MIC_2.index)
        waitFor("Ivy's wish on her seat") { wish()?.let { it.visibility == View.VISIBLE && it.drawable != null } == true }
        assertEquals(R.drawable.room_gift_wish_uncompleted_ic, shadowOf(wish()!!.drawable).createdFromResId)
        ben.call("activity/sendRamadanGift", "giftId" to 45L, "receiver" to ivy.account.uid, "roomId" to room.roomId)
        waitFor("the completed wish off her seat") { wish()?.visibility != View.VISIBLE }
    }

    @Test
    fun aNewcomersFirstGiftIsToldAndHisSeatBringsTheOnMicGift() {
        val ivy = peer("Ivy Stone", 100)
        val (room, _) = ownRoomPage(ivy)
        val rose = gift(46, 10)
        ivy.send(room, rose, 1)
        ivy.send(room, rose, 1)
        fun messages() = call { getChatMessageManager().loadMessages() }
        val line = awaitValue("the newcomer's line") {
            messages().mapNotNull { (it.content as? SystemMsgContent)?.text }.firstOrNull { it.startsWith("Newcomer") }
        }
        assertEquals("Newcomer Ivy Stone sent a first gift to Mia Lund", line)
        // Only his first gift in the room is told.
        assertEquals(1, messages().count { (it.content as? SystemMsgContent)?.text == line })

        OperationApi.operationsOf(state).let { ops -> synchronized(ops) { ops.newUserGifts[self] = NewUserGift(room.roomId, listOf(300), "Rose") } }
        assertTrue(call { getRoomService().getSeatController().applyMicOperate(MicOperate.MIC_ON, MicIndex.MIC_1, self) } is Result2.Success<*>)
        val gift = awaitValue("the on-mic gift's message") {
            messages().firstOrNull { it.type == MessageType.NEW_USER_GIFT }?.content as NewUserGiftMsgContent?
        }
        assertEquals(self, gift.receiver.uid)
        assertEquals(listOf("Rose"), gift.giftList!!.map { it.rewardResourceName })
    }

    private fun onAdded(block: (View) -> Unit) = object : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View, child: View) = block(child)
        override fun onChildViewRemoved(parent: View, child: View) = Unit
    }
}
