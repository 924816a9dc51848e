/*
 * Binds the limited-time gift header row. It shows an effect asset chosen by the item's level and
 * a tips string built from the level and the item's two time fields. When the item has no level,
 * the whole row is hidden instead.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.databinding.GiftFragmentLimitTimeGiftHeaderBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem
import effect.RankFormatter
import resource.ResourceUtils
import java.util.concurrent.TimeUnit

class LimitTimeGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.LevelTimeItem, BindingViewHolder<GiftFragmentLimitTimeGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<GiftFragmentLimitTimeGiftHeaderBinding> {
        return BindingViewHolder(GiftFragmentLimitTimeGiftHeaderBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<GiftFragmentLimitTimeGiftHeaderBinding>,
        item: GiftHeaderItem.LevelTimeItem
    ) {
        val binding = holder.binding
        val level = item.level
        // A null level hides the row and returns early. The show() call after it is what makes a
        // recycled holder visible again when it later binds an item that has a level.
        if (level == null) {
            binding.root.hide()
            return
        }
        binding.root.show()
        binding.apply {
            binding.vEffect.setAsset(RankFormatter.getAssetPath(level), null)
            // The minutes argument is the gap from now until startMillis, truncated toward zero by
            // TimeUnit. A start 150000 ms away gives "2", and a start already past gives a
            // negative count. endMillis goes to the format string unchanged.
            binding.tvContent.text = ResourceUtils.getString(
                R.string.gift_limit_time_gift_tips,
                level,
                TimeUnit.MILLISECONDS.toMinutes(
                    item.startMillis - System.currentTimeMillis()
                ).toString(),
                item.endMillis
            )
        }
    }
}
