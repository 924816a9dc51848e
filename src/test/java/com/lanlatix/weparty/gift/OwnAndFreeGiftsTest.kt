package com.lanlatix.weparty.gift

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.data.NormalGiftListItemData
import com.lanlatix.weparty.gift.dialog.CustomizeGiftOperationDialog
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.host.awaitValue
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.MediaStoreHost
import com.lanlatix.weparty.imageselect.PickerSteps.awaitGrid
import com.lanlatix.weparty.imageselect.PickerSteps.cell
import com.lanlatix.weparty.imageselect.PickerSteps.deliver
import com.lanlatix.weparty.imageselect.PickerSteps.startedBy
import com.lanlatix.weparty.module.gift.header.RoomCustomizeGiftHeaderBar
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.route.RoomRoutes.inRoomPage
import com.lanlatix.weparty.room.route.RoomRoutes.part
import com.lanlatix.weparty.setting.SettingPageHost.views
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.CustomGiftApi
import stubs.server.FreeGiftApi
import stubs.server.GiftApi
import stubs.server.ServerGift
import stubs.server.Wallets

/**
 * The room gift panel's own gifts: on the Customize page a user sets up the server's first custom
 * gift (the custom gift page: a cover picked and cropped, then finish), and the page then lists his
 * gift with that cover; with no edit left, its Edit sells one more for the change price and opens the
 * custom gift page on it. A free gift may be sent its daily number of times, after which the normal
 * page shows it used up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class OwnAndFreeGiftsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    private fun laidOut(root: View) = root.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The gift lists (one a panel page) in [root], laid out. */
    private fun giftLists(root: View): List<RecyclerView> = views<RecyclerView>(laidOut(root)).filter { it.id == R.id.gift_list }

    private fun png(file: File) = file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    @Test
    fun settingUpACustomGiftListsItOnTheCustomizePage() {
        MediaStoreHost.installForUpload()
        png(MediaStoreHost.addImage("Camera", "cover.png", modifiedSeconds = 1_000))
        val state = app.server.state
        val self = ProfileModule.getSelfUid()
        synchronized(state) {
            state.accounts[self]!!.profile.addProperty("name", "Mia Lane")
            state.wallets.setBalance(self, Wallets.COIN, 500)
        }
        synchronized(GiftApi.of(state)) { GiftApi.of(state).modifyPrice = 200 }
        synchronized(CustomGiftApi.of(state)) { CustomGiftApi.of(state).edits = 0 }
        inRoomPage(app) { page, _ ->
            part<RoomBottomOperateFragment>(page).getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)!!.performClick()
            val tabs = part<GiftPanelFragment>(page).requireView().findViewById<TabLayout>(R.id.tab_layout)
            // No one on the server has a custom gift yet: the panel still has its Customize tab.
            waitFor("the Customize tab", { tabs.tabCount }) { tabs.tabCount == 4 }
            tabs.getTabAt(2)!!.select()
            val panel = part<RoomGiftPanelFragment>(page).dialog!!.window!!.decorView
            fun bar() = laidOut(panel).findViewById<RoomCustomizeGiftHeaderBar>(com.lanlatix.weparty.R.id.customGiftBar)
            awaitValue("the set-up button") { bar()?.takeIf { it.customGiftConfig != null && !it.postponed && it.binding.btnSetting.isShown } }
                .binding.btnSetting.performClick()

            val started = shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            assertEquals(CustomGiftActivity::class.java.name, started.component?.className)
            val makerPage = Robolectric.buildActivity(CustomGiftActivity::class.java, started).setup()
            val maker = makerPage.get()
            maker.binding.footerLayout.performClick()
            val (pickerIntent, pickerController) = startedBy<ImageSelectActivity>(maker)
            val picker = pickerController.get()
            picker.awaitGrid()
            picker.cell(1).performClick()
            // The cover is cropped to a square: the crop screen writes it and reports success.
            val crop = shadowOf(picker).nextStartedActivityForResult
            png(File(crop.intent.getStringExtra("output_image_path")!!))
            shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
            shadowOf(Looper.getMainLooper()).idle()
            deliver(picker, maker, pickerIntent)
            pickerController.pause().stop().destroy()
            maker.binding.titleText.performClick()
            val done = awaitValue("the upload's success dialog") { maker.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().firstOrNull { it.view != null } }
            done.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tvConfirm).performClick()
            waitFor("the custom gift page closed") { maker.isFinishing }
            makerPage.pause().stop().destroy()

            // Back on the panel's Customize page, it lists the user's new gift with the cover he picked.
            tabs.getTabAt(1)!!.select()
            tabs.getTabAt(2)!!.select()
            val mine = awaitValue("the new gift on the Customize page") {
                giftLists(panel).flatMap { (it.adapter as? MultiTypeListAdapter<*>)?.currentList.orEmpty() }
                    .filterIsInstance<NormalGiftListItemData>().firstOrNull { it.giftInfo.uid == self }?.giftInfo
            }
            val cover = synchronized(GiftApi.of(state)) { GiftApi.of(state).customGifts.values.single { it.owner == self }.iconUrl }
            assertEquals(listOf("Mia Lane", cover), listOf(mine.name, mine.iconUrl))
            assertTrue("the uploaded cover", cover.isNotEmpty())

            // It came with no edit left: Edit offers one for the change price, and Pay opens the custom gift page on it.
            awaitValue("the edit button") { bar()?.takeIf { it.customGiftInfo?.uid == self && it.binding.btnEdit.isShown } }.binding.btnEdit.performClick()
            part<CustomizeGiftOperationDialog>(page).requireView().findViewById<View>(R.id.tvPay).performClick()
            waitFor("the change price paid") { synchronized(state) { state.wallets.balance(self, Wallets.COIN) } == 300L }
            val edit = awaitValue("the custom gift page on the gift") { shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
            assertEquals(mine.id, edit.getParcelableExtra<GiftInfo>("extra_custom_gift_info")?.id)
            assertEquals(1L, synchronized(GiftApi.of(state)) { GiftApi.of(state).customGifts.getValue(mine.id).updateNum })
        }
    }

    @Test
    fun aFreeGiftIsSentItsDailyNumberOfTimesThenUsedUp() {
        val state = app.server.state
        synchronized(GiftApi.of(state)) { GiftApi.of(state).add(ServerGift(id = 71, name = "Clover", price = 0, type = 5, sort = 1, freeNum = 2)) }
        val peer = synchronized(state) { state.createAccount() }
        inRoomPage(app) { page, _ ->
            val self = ProfileModule.getSelfUid()
            val sends = FreeGiftApi.of(state)
            // The panel as a user's card opens it for that user (a send closes it); the free gift's row shows its state.
            fun openPanel(): () -> String? {
                val panel = Router.getService("/room/send_gift_panel") as BaseDialogFragment
                panel.arguments = bundleOf("extra_uids" to longArrayOf(peer.uid))
                panel.show(page.supportFragmentManager, "SendGiftPanel")
                return {
                    panel.dialog?.window?.decorView?.let { giftLists(it) }.orEmpty().flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                        .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == "Clover" }
                        ?.findViewById<TextView>(R.id.price)?.text?.toString()
                }
            }
            for (n in 1L..2L) {
                val price = openPanel()
                waitFor("the free gift ready", price) { price() == "Free" }
                page.supportFragmentManager.findFragmentByTag("SendGiftPanel")!!.requireView().findViewById<View>(R.id.send_btn).performClick()
                waitFor("send $n counted") { synchronized(sends) { sends.today(self, 71, System.currentTimeMillis()).first } == n }
                waitFor("the panel closed") { page.supportFragmentManager.findFragmentByTag("SendGiftPanel") == null }
            }
            val price = openPanel()
            waitFor("the free gift used up", price) { price() == "Used up" }
        }
    }
}
