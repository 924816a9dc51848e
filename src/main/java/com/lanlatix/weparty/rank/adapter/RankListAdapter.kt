/*
 * Binds each RankListItem row with its rank index, score, nickname and avatar taken from userInfo.
 * The row background is picked by the constructor's rankType, the score icon by showDiamond, and a
 * country flag is shown when one is present. Taps on the row layout are reported as child clicks
 * of the adapter.
 */
package com.lanlatix.weparty.rank.adapter

import android.view.View
import android.widget.TextView
import app.rank.data.RankListItem
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.rank.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RankListAdapter(val rankType: Int) :
    BaseQuickAdapter<RankListItem, BaseViewHolder>(R.layout.item_rank_content) {

    /**
     * Read on every bind, so changing it affects only rows bound afterwards, not rows already
     * shown.
     */
    var showDiamond = false

    override fun convert(helper: BaseViewHolder, item: RankListItem) {
        helper.setText(R.id.tv_rank, item.rankIndex.toString())
            .setText(R.id.tv_value, item.rankScore.toString())
            .setText(R.id.tv_nickname, item.userInfo?.name ?: "")
            .setImageResource(R.id.item_bg, when (rankType) {
                1 -> {
                    R.drawable.rank_contribution_list_bj
                }
                2 -> {
                    R.drawable.rank_charm_list_bj
                }
                0 -> {
                    R.drawable.rank_room_list_bj
                }
                else -> {
                    // Any rankType other than 0, 1 or 2 passes 0, which leaves item_bg with no
                    // image.
                    0
                }
            })
            .addOnClickListener(R.id.layout_rank_item)
        helper.getView<NetworkImageView>(R.id.iv_avatar).setImageUrl(item.userInfo?.url)
        helper.getView<TextView>(R.id.tv_value).setCompoundDrawablesWithIntrinsicBounds(
            if (showDiamond) {
                R.drawable.rank_diamond_ic
            } else {
                com.lanlatix.frame.commonui.R.drawable.common_coin_16_ic
            }, 0, 0, 0
        )
        // 国旗
        helper.setGone(R.id.iv_national_flag, !item.countryFlag.isNullOrEmpty())
            .getView<NetworkImageView>(R.id.iv_national_flag).setImageUrl(item.countryFlag)
    }
}
