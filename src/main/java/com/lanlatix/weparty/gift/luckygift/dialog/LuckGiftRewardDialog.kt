/*
 * Shows a lucky-gift win in a centred dialog that can't be dismissed by touching outside.
 * rewardInfo is read once in initViews, so it must be set before that runs, either directly or by
 * Router.inject in onCreate. updateUI fills the texts and icon from it. The button closes the
 * dialog and toasts the won coins.
 */
package com.lanlatix.weparty.gift.luckygift.dialog

import toast.ToastUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import app.ui.binding8.ButtonRowBinding
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.gift.R
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import resource.ResourceUtils as ResourceUtil

// 中奖弹窗
class LuckGiftRewardDialog : BaseDialogFragment(R.layout.fragment_lucky_gift_reward) {

    /**
     * When this is null, the texts and icon keep their layout defaults and the button shows no
     * toast.
     */
    var rewardInfo: LuckyGiftLotteryNotify? = null

    private val binding by viewBinding(ButtonRowBinding::bind)

    override fun getCanceledOnTouchOutside() = false

    override fun initViews() {
        super.initViews()

        // The dialog is dismissed first; the toast with lotteryCoins only appears when rewardInfo
        // is set.
        binding.actionButton.setOnClickListener {
            dismiss()
            rewardInfo?.run {
                ToastUtils.show(
                    ResourceUtil.getString(
                        com.lanlatix.weparty.R.string.common_get_reward_coin, lotteryCoins
                    )
                )
            }
        }
        updateUI()
    }

    private fun updateUI() {
        rewardInfo?.run {
            binding.subtitleText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_lucky_gift_reward, giftInfo.name, lotteryRatio)
            binding.priceText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_times, lotteryRatio)
            // The title shows the price and ratio joined by an asterisk, e.g. price 10 and ratio
            // 50 give "10*50".
            binding.titleText.text = ResourceUtil.getString(com.lanlatix.weparty.R.string.common_get_coin, "${giftInfo.price}*${lotteryRatio}")

            // Ranges are inclusive, so 100 picks the first icon, 300 the second and 301 the third;
            // 0 and negatives also fall to the third.
            when (lotteryRatio) {
                in 1..100 -> binding.iconImage.setImageResource(R.drawable.gift_luck_gift_reward_coin_1_100)
                in 101..300 -> binding.iconImage.setImageResource(R.drawable.gift_luck_gift_reward_coin_101_300)
                else -> binding.iconImage.setImageResource(R.drawable.gift_luck_gift_reward_coin_300)
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist, this replaces rewardInfo with the "extra_lucky_gift_reward"
        // parcelable, which may be null.
        Router.inject(this)
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        window.setLayout(ScreenUtil.dpToPx(303f), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val lp = window.attributes
        lp.gravity = Gravity.CENTER
        // Dims the screen behind the dialog to 70%.
        lp.dimAmount = 0.7f
        window.attributes = lp
    }
}
