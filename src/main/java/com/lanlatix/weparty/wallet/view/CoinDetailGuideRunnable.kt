/*
 * Tags the bound card's icon view with a guide tag string, then toggles the recharge-coins guide
 * through GuideManager.
 */
package com.lanlatix.weparty.wallet.view

import com.lanlatix.weparty.R
import app.guide.GuideManager
import resource.ResourceUtils
import app.ui.binding9.ProfileCardBinding

/**
 * 执行充值金币引导显示
 */
class CoinDetailGuideRunnable(val binding: ProfileCardBinding): Runnable {

    override fun run() {
        binding.iconView.tag = ResourceUtils.getString(R.string.tag_wallet_recharge_coin_detail_guide)
        GuideManager.toggleGuide("guide_type_recharge_coins")
    }
}
