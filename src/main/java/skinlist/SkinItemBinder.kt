/*
 * Binds rows of the skin list. Each bind stores the row's SkinGoodInfo on the holder and sets
 * three things: the remaining time label, the cover image, and the use button state. One click
 * listener is attached per holder at creation. It reads the holder's stored skin at click time, so
 * a recycled holder reports whichever skin it was last bound to. Taps go to the SkinListActivity
 * passed in as listener.
 */
package skinlist

import android.view.LayoutInflater
import android.view.ViewGroup
import resource.ResourceUtils
import app.ui.visibility.ViewVisibilityUtils
import com.lanlatix.weparty.skin.databinding.LayoutSkinItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.module.skin.data.SkinGoodInfo
import com.lanlatix.weparty.module.skin.data.SkinUseStatus
import com.lanlatix.weparty.skin.R
import com.lanlatix.weparty.skin.SkinListActivity
import com.lanlatix.weparty.skin.SkinListItemData
import com.lanlatix.weparty.skin.manager.skinManager

class SkinItemBinder(val listener:SkinListActivity) : ItemViewBinder<SkinListItemData, SkinItemBinder.SkinItemViewHolder>() {

    /**
     * skinInfo stays null until the first bind, and the click listener ignores taps until then.
     */
    inner class SkinItemViewHolder(binding: LayoutSkinItemBinding) : BindingViewHolder<LayoutSkinItemBinding>(binding) {
        var skinInfo: SkinGoodInfo? = null
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SkinItemViewHolder {
        val binding = LayoutSkinItemBinding.inflate(inflater, parent, false)
        val holder = SkinItemViewHolder(binding)
        // Passing the binder lets the click listener reach the activity through binder.listener.
        binding.root.setOnClickListener(SkinItemClickListener(holder,this))
        return holder
    }

    override fun onBindViewHolder(holder: SkinItemViewHolder, item: SkinListItemData) {
        val skinData = item.skinInfo
        holder.skinInfo = skinData
        // When isOwner is true, the label shows the default string in grey and the time icon is
        // hidden. Otherwise the icon is shown and the label gives a day count in white.
        val isUsing = skinManager.isOwner(skinData.goodsId)
        if (isUsing) {
            ViewVisibilityUtils.setVisibilityGone(holder.binding.ivRemainTime)
            val color: Int = ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_777777)
            holder.binding.tvRemainTime.setTextColor(color)
            holder.binding.tvRemainTime.text = ResourceUtils.getString(R.string.skin_default)
        } else {
            ViewVisibilityUtils.setVisibilityVisible(holder.binding.ivRemainTime)
            val color: Int = ResourceUtils.getColor(com.lanlatix.weparty.R.color.white)
            holder.binding.tvRemainTime.setTextColor(color)
            holder.binding.tvRemainTime.text = ResourceUtils.getString(
                com.lanlatix.frame.commonui.R.string.commonui_days,
                DateTimeUtils.toDaysCeil((skinData.expireTime * 1000))
            )
        }
        // A goodsId of -1 gets the bundled default cover drawable, and every other id loads its
        // url.
        if (skinData.goodsId == -1L) {
            holder.binding.ivCover.setDefaultImageResId(R.drawable.default_skin_cover_ic)
        } else {
            holder.binding.ivCover.setImageUrl(skinData.url)
        }
        val status = skinData.status
        ViewVisibilityUtils.setVisibilityVisible(holder.binding.clUse)
        // UN_UNS shows the use background and text with ivUse hidden. IN_USE switches to the using
        // background and text and shows ivUse.
        if (status == SkinUseStatus.UN_UNS.status) {
            holder.binding.clUse.setBackgroundResource(R.drawable.skin_use_bg)
            holder.binding.tvUse.text = ResourceUtils.getString(R.string.skin_use)
            ViewVisibilityUtils.setVisibilityGone(holder.binding.ivUse)
        } else if (status == SkinUseStatus.IN_USE.status) {
            holder.binding.clUse.setBackgroundResource(R.drawable.skin_using_bg)
            holder.binding.tvUse.text = ResourceUtils.getString(R.string.skin_using)
            ViewVisibilityUtils.setVisibilityVisible(holder.binding.ivUse)
        } else {
            // Unknown status hides the use area; clUse is made visible again on each bind before
            // this check.
            ViewVisibilityUtils.setVisibilityGone(holder.binding.clUse)
        }
    }
}
