/*
 * Binds a store pair-goods entry to a selectable card in a multi-type list. onCreateViewHolder
 * inflates the pair-good layout into an ImageOverlayBinding holder. onBindViewHolder loads the
 * preview image by URL, applies the selected or unselected look and forwards clicks to the
 * injected listener. The binder only reflects the item's selected flag, so an item must be rebound
 * before a change to it shows.
 */
package app.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.store.list.StorePairGoodItemData
import app.ui.binding2.ImageOverlayBinding
import callbacks2.ItemActionListener
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class PairGoodItemBinder(
    private val listener: ItemActionListener
) : ItemViewBinder<StorePairGoodItemData, PairGoodItemBinder.PairGoodViewHolder>() {

    override fun onBindViewHolder(holder: PairGoodViewHolder, item: StorePairGoodItemData) {
        holder.binding.networkImage.setImageUrl(item.goodsInfo.previewUrl)
        updateBgUi(holder, item)
        // The click listener is set again on every bind, so a recycled holder reports the item it
        // now shows, not an earlier one.
        holder.binding.rootLayout.setOnClickListener {
            listener.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PairGoodViewHolder {
        val view = inflater.inflate(
            com.lanlatix.weparty.store.R.layout.layout_pair_good_item, parent, false
        )
        val binding = ImageOverlayBinding.bind(view)
        return PairGoodViewHolder(binding)
    }

    /**
     * Both branches set the background and the check icon, so a recycled view never keeps the
     * previous item's selection look.
     */
    private fun updateBgUi(holder: PairGoodViewHolder, item: StorePairGoodItemData) {
        val isSelected = item.selected
        holder.binding.apply {
            if (isSelected) {
                rootLayout.setBackgroundResource(com.lanlatix.weparty.store.R.drawable.store_pair_good_item_selected_bg)
                imageView.setImageResource(com.lanlatix.weparty.store.R.drawable.store_cp_checked_ic)
            } else {
                rootLayout.setBackgroundResource(com.lanlatix.weparty.store.R.drawable.store_pair_good_item_bg)
                imageView.setImageResource(com.lanlatix.weparty.store.R.drawable.store_cp_uncheck_ic)
            }
        }
    }

    inner class PairGoodViewHolder(binding: ImageOverlayBinding) : BindingViewHolder<ImageOverlayBinding>(binding)
}
