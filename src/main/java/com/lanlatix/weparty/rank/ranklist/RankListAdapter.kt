/*
 * Binds rank entries into item_rank rows of a multitype list. Each bind stores the entry on its
 * holder, where the avatar click listener set at holder creation reads it. The bind also fills in
 * rank, score, nickname, avatar, flag and live mark. When rankFragment is set, it decides the
 * score icon and whether flags show; when it is unset, the coin icon and flags are shown.
 */
package com.lanlatix.weparty.rank.ranklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.rank.R
import com.lanlatix.weparty.rank.databinding.ItemRankBinding
import app.rank.data.RankListItemData as RankListItem

class RankListAdapter(val activity: FragmentActivity) :
    ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemRankBinding.bind(inflater.inflate(R.layout.item_rank, parent, false))
        return RankItemViewHolder(binding)
    }

    /**
     * Every item reaching this binder is cast to RankListItem, and the holder is the one created
     * above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as RankItemViewHolder
        item as RankListItem
        holder.item = item
        with(holder.binding) {
            rankText.text = "${item.rankIndex}"
            val needShowDiamond = rankFragment?.needShowDiamond() ?: false
            val icon = if (needShowDiamond) R.drawable.rank_diamond_ic else com.lanlatix.frame.commonui.R.drawable.common_coin_24_ic
            valueText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
            valueText.text = "${item.rankScore}"

            // With no userInfo, the nickname and avatar are made invisible rather than gone, so the
            // row keeps its layout and the recycled view does not keep showing its previous user.
            tvNickname.isInvisible = item.userInfo == null
            ivAvatar.isInvisible = item.userInfo == null
            item.userInfo?.let {
                tvNickname.setUser(it)
                ivAvatar.setImageUrl(it.url)
            }
            val canShowCountryFlag = rankFragment?.canShowCountryFlag() ?: true
            val url = item.countryFlag
            // Uses GONE rather than invisible, so the row closes the gap when flags are off or the
            // URL is null or empty.
            if (!canShowCountryFlag || url.isNullOrEmpty()) {
                ivNationalFlag.visibility = View.GONE
            } else {
                ivNationalFlag.visibility = View.VISIBLE
                ivNationalFlag.setImageUrl(url)
            }
            // Uses the same test as the click listener, which opens a room when extraValue is set.
            liveMark.isVisible = item.extraValue != null
        }
    }

    inner class RankItemViewHolder(binding: ItemRankBinding) : BindingViewHolder<ItemRankBinding>(binding) {
        /**
         * Updated on every bind, so the listener created once in init sees the entry currently
         * shown.
         */
        var item: RankListItem? = null
        init {
            binding.ivAvatar.setOnClickListener(RankItemClickListener(this, this@RankListAdapter))
        }
    }

    interface RankItemDisplayConfig {
        fun canShowCountryFlag(): Boolean
        fun needShowDiamond(): Boolean
    }

    /**
     * Read on every bind, so a change applies to rows bound afterwards. While it is null, the coin
     * icon and flags are used.
     */
    var rankFragment: RankListFragment? = null
}
