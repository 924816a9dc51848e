package com.lanlatix.weparty.gift.luckygift.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.SignedInApp
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.module.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The lucky-gift reward route ("/gift/lucky_gift_reward", from the gift route table through Router):
 * the dialog shows the won ratio, the gift and the price-times-ratio formula, picks the coin image
 * by the ratio's band (101-300 here), and its button closes it with the coins won as a toast.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SignedInApp::class)
class LuckGiftRewardRouteTest {

    @Test
    fun theRewardRouteShowsTheWinAndItsButtonTellsTheCoins() {
        val host = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val win = LuckyGiftLotteryNotify(
            userInfo = UserInfo(uid = 7, shortId = 7, name = "Ann", url = "", birthday = 0),
            giftInfo = GiftInfo(id = 22, price = 10, name = "Rose"),
            lotteryRatio = 150,
            lotteryCoins = 1500,
            showPlace = 0,
        )

        val dialog = Router.getService("/gift/lucky_gift_reward") as BaseDialogFragment
        dialog.arguments = bundleOf("extra_lucky_gift_reward" to win)
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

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
    }
}
