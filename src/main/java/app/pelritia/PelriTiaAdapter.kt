/*
 * Binds reward entries into square cells of a multi-type RecyclerView list. The size of each cell
 * is fixed from itemSize when the view holder is created. Binding picks backgrounds by winning and
 * expiry state, shows a count label only for expired rewards, and loads the reward image, a coin
 * icon and the reward name.
 */
package app.pelritia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.brilelio.R
import game.PelriTiaNormalItemData
import view.binding.LayoutPelriTiaItemBinding

class PelriTiaAdapter(val itemSize: Int) : ItemViewBinder<PelriTiaNormalItemData, RecyclerView.ViewHolder>() {

    /**
     * Without an argument, the cell size derives from the full screen width.
     */
    constructor(): this(ScreenUtil.getScreenWidth()){

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = BindingViewHolder(LayoutPelriTiaItemBinding.inflate(inflater, parent, false))

        val layoutParams = binding.binding.rootLayout.layoutParams
        // Each side is 19% of itemSize, truncated: 1080 gives 205.2, so the cell is a 205-pixel
        // square.
        layoutParams.width = (itemSize * 0.19f).toInt()
        layoutParams.height = (itemSize * 0.19f).toInt()
        binding.binding.rootLayout.layoutParams = layoutParams
        return binding
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: PelriTiaNormalItemData) {
        // Unchecked cast; holders come from onCreateViewHolder above, so they carry this binding
        // type.
        viewHolder as BindingViewHolder<LayoutPelriTiaItemBinding>
        val reward = item.reward
        if (reward.isWinning()) {
            viewHolder.binding.rootLayout.setBackgroundResource(R.drawable.treasure_reward_bingo_bg)
        } else {
            viewHolder.binding.rootLayout.setBackgroundResource(R.drawable.treasure_reward_bg)
        }

        // Every branch sets the background and the visibility, so a recycled holder shows nothing
        // left over from its previous item.
        if (reward.isExpiredReward()) {
            // Right-to-left languages get their own mark drawable.
            if (ScreenUtil.isRtlLanguage()) {
                viewHolder.binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_mark_rtl_ic)
            } else {
                viewHolder.binding.tvDuration.setBackgroundResource(R.drawable.treasure_reward_mark_ic)
            }
            viewHolder.binding.tvDuration.show()
            viewHolder.binding.tvDuration.text = reward.getCountDesc()
        } else {
            viewHolder.binding.tvDuration.hide()
        }

        viewHolder.binding.ivReward.setImageUrl(reward.rewardResourceUrl)
        viewHolder.binding.ivValue.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_coin_16_ic)
        viewHolder.binding.tvNum.text = reward.getRewardName()
    }
}
