/*
 * Draws the podium header of a rank list, where the first three entries fill three slots and first
 * place gets a larger avatar. bindRankList reads positions 0 to 2 with getOrNull, so a short list
 * or null entries leave a slot with its score hidden instead of failing. Each slot goes through
 * bindTopItem, which also sets the shared bottom image and attaches a click handler built from
 * that slot's entry.
 */
package com.lanlatix.weparty.rank.ranklist.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.ext.formatName
import com.lanlatix.frame.util.dp
import app.ui.visibility.gone
import com.lanlatix.weparty.app.ui.visibility.isVisible
import com.lanlatix.weparty.app.ui.visibility.layoutInflater
import app.rank.data.RankListItem
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.ItemRankTopHeaderBinding
import rank.header.RankHeaderClickListener

class RankHeaderTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null as AttributeSet?, defStyle: Int = DEFAULT_STYLE
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Inflated and attached at construction, so the three slots exist before any bind call.
     */
    val binding: ItemRankTopHeaderBinding =
        ItemRankTopHeaderBinding.inflate(layoutInflater, this, true)
    var onClickListener: ((RankListItem) -> Unit)? = null

    fun bindRankList(type: Int, isDiamond: Boolean, list: List<RankListItem?>) {
        var data = list.toMutableList()
        // First place gets 78 dp and the others get 58 dp, converted to the Int pixel size that
        // the layout params take.
        val rankTop1Size = 78f.dp
        val rankTopSize = 58f.dp
        bindTopItem(
            binding.layoutRankTop1,
            data.getOrNull(0),
            rankTop1Size,
            R.drawable.icon_rank_top1,type,isDiamond
        )
        bindTopItem(
            binding.layoutRankTop2,
            data.getOrNull(1),
            rankTopSize,
            R.drawable.icon_rank_top2,type,isDiamond
        )
        bindTopItem(
            binding.layoutRankTop3,
            data.getOrNull(2),
            rankTopSize,
            R.drawable.icon_rank_top3,type,isDiamond
        )
        binding.ivTopHeaderBg.gone()
    }

    private fun bindTopItem(
        binding: RankTopItemLayout,
        item: RankListItem?,
        size: Int,
        iconRes: Int,
        type: Int,
        isDiamond: Boolean
    ) {
        binding.binding.apply {
            // Assigning layoutParams back makes the view lay out again with the new size.
            ivAvatar.layoutParams = ivAvatar.layoutParams.also {
                it.width = size
                it.height = size
            }
            imageUserAvatarHeader.setImageResource(iconRes)
            // A null item counts as an empty flag URL, so the flag is hidden.
            ivNationalFlag.isVisible = item?.countryFlag.orEmpty().isNotEmpty()
            ivNationalFlag.setImageUrl(item?.countryFlag)
            tvValue.isVisible = item != null
            layoutCoin.isVisible = item != null
            val res = if (isDiamond) R.drawable.rank_diamond_ic else com.lanlatix.frame.commonui.R.drawable.common_coin_12_ic
            tvValue.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
            // For a null item this reads "null", but the value view was hidden above.
            tvValue.text = item?.rankScore.toString()
            tvNickname.text = item?.userInfo?.name.orEmpty().formatName()
        }

        // The avatar is shown before its image is set.
        binding.binding.ivAvatar.isVisible = true
        // An entry with no avatar URL gets the local default, while a missing entry passes null to
        // setImageUrl.
        if (item?.userInfo?.url.isNullOrEmpty() && item != null) {
            // 显示头像时本地默认头像
            binding.binding.ivAvatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_default_avatar_ic)
        } else {
            binding.binding.ivAvatar.setImageUrl(item?.userInfo?.url)
        }
        // 0: room, 1: contribution, 2: charm
        @DrawableRes val topIcon = when (type) {
            0 ->R.drawable.rank_top_room_bottom
            1 ->R.drawable.rank_top_contribution_bottom
            2 ->R.drawable.rank_top_charm_bottom
            else ->0

        }
        this.binding.ivTopBottom.setImageResource(topIcon)


        // The handler receives this header and the slot's entry, which may be null.
        binding.setOnClickListener(RankHeaderClickListener(this, item))

    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
