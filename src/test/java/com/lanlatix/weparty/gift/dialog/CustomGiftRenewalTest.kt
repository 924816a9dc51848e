package com.lanlatix.weparty.gift.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.host.waitFor
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.CustomizeGiftOpType
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftType
import com.lanlatix.weparty.module.profile.ProfileModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.GiftApi
import stubs.server.ServerCustomGift
import stubs.server.Wallets

/**
 * The custom gift's renewal ("/gift/custom_gift_op" as a Postpone, from the gift route table): the
 * price options are listed shortest period first with that one selected; choosing another moves
 * the selection, and Pay renews the gift on the server for the chosen period, which takes its price
 * in coins and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class CustomGiftRenewalTest {
    private val app get() = RuntimeEnvironment.getApplication() as SignedInApp

    @Test
    fun payRenewsTheGiftForTheChosenPeriodAndTakesItsPrice() {
        val month = 30L * 24 * 3600
        val self = ProfileModule.getSelfUid()
        val expiresAt = System.currentTimeMillis() + 24 * 3600 * 1000L
        val gifts = GiftApi.of(app.server.state)
        synchronized(gifts) {
            gifts.renewalPrices[3 * month] = 800
            gifts.renewalPrices[month] = 300
            gifts.customGifts[901] = ServerCustomGift(id = 901, owner = self, expireTime = expiresAt)
        }
        synchronized(app.server.state) { app.server.state.wallets.setBalance(self, Wallets.COIN, 1000) }
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

        val mine = GiftInfo(id = 901, name = "My gift", type = GiftType.CUSTOM.type)
        val config = CustomGiftConfig(
            userLevel = 10, myGiftInfo = mine, renewalConfig = mapOf(3 * month to 800L, month to 300L),
            modifyPrice = 100, configList = emptyList(),
        )
        val dialog = Router.getService("/gift/custom_gift_op") as BaseDialogFragment
        dialog.arguments = bundleOf(
            "extra_op_type" to CustomizeGiftOpType.Postpone.type,
            "extra_custom_gift_config" to config,
            "extra_custom_gift_info" to mine,
        )
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        fun rows(): List<View> {
            val root = dialog.dialog!!.window!!.decorView
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_money)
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
    }
}
