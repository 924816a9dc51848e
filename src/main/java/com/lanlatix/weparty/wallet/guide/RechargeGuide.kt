/*
 * Builds a one-page recharge-coins guide on BaseGuide, highlighting the view tagged with the
 * coin-detail string resource and showing a layout with top, horizontally centered gravity.
 * isGuideEnabled returns false, so the guide is switched off. On dismissal the guide runs
 * onDismissCallback.
 */
package com.lanlatix.weparty.wallet.guide

import android.graphics.Color
import android.view.Gravity
import com.lanlatix.weparty.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import app.guide.BaseGuide
import guide.anchor.GuideComponent

object RechargeGuide : BaseGuide(){
    /**
     * Read when the guide is dismissed, not when it is built, so a later assignment still applies;
     * null means nothing runs.
     */
    var onDismissCallback: (() -> Unit)? = null

    override fun getGuideType(): String = "guide_type_recharge_coins"

    // 当前引导流程是否开启
    override fun isGuideEnabled() = false

    override fun createGuideState(): GuideController {
        // activity!! throws if BaseGuide holds no activity when the guide is created.
        return with(GuideBuilder(activity!!)) {
            params.onDismissAction = {
                onDismissCallback?.invoke()
            }
            val item = GuidePage().apply {
                pageKey = "guide_label_recharge_coins"
                addRelativeHighLight(
                    R.string.tag_wallet_recharge_coin_detail_guide,
                    GuideComponent(
                        com.lanlatix.weparty.wallet.R.layout.layout_recharge_coin_detail_guide,
                        Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    )
                )
                maskColor = Color.TRANSPARENT
                showOnce = false
                overlayEnabled = true
            }
            addPage(item)
            build()
        }
    }
}
