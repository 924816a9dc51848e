/*
 * Shows the daily recharge reward headline. bind returns early unless the uri matches and
 * extraNotify is present, then plays a bundled background asset stretched to fit, fills in the
 * user's avatar and nickname, and attaches the go-button listener.
 */
package com.lanlatix.weparty.headline.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import headline.ui.binding.LayoutDailyRechargeRewardHeadlineBinding
import room.notify.GlobalRoomBroadcastNotify
import com.lanlatix.weparty.module.headline.view.BaseHeadlineView
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.effect.dynamic.AnimExtraConfig

class DailyRechargeRewardGlobalHeadline @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseHeadlineView(context, attrs, defStyleAttr) {

    companion object {
        internal const val DEFAULT_FLAGS = 0
    }

    private val viewBinding: LayoutDailyRechargeRewardHeadlineBinding =
        LayoutDailyRechargeRewardHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bind(notify: GlobalRoomBroadcastNotify) {
        if (notify.broadcastUri != RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri) return
        val dailyRechargeRewardNotify = notify.extraNotify ?: return

        with(viewBinding) {
            // The FIT_XY config is set before the asset is given, so the background fills the view
            // without keeping its aspect ratio.
            headBg.setConfig(AnimExtraConfig(scaleType = ImageView.ScaleType.FIT_XY))
            headBg.setAsset("headline_daily_recharge_global.tcmp4", null)
            ivAvatar.setImageUrl(dailyRechargeRewardNotify.avatar)
            tvName.text = dailyRechargeRewardNotify.nickName

            // The listener gets this headline view, not the binding receiver that `this` alone
            // would refer to inside `with`.
            btnGo.setOnClickListener(DailyRechargeRewardClickListener(this@DailyRechargeRewardGlobalHeadline))
        }
    }
}
