/*
 * Binds the treasure gift header, a static row whose right button opens the treasure gift rule
 * page through GiftHeaderLinkClickListener.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.ViewBinderTreasureGiftHeaderBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem

class TreasureGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.PlaceholderItem, BindingViewHolder<ViewBinderTreasureGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ViewBinderTreasureGiftHeaderBinding> {
        val binding = ViewBinderTreasureGiftHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(binding)
        // The click listener is attached once at creation because it reads only the binding and no
        // item data, so it stays valid when the holder is reused.
        binding.rightButton.setOnClickListener(GiftHeaderLinkClickListener(binding))
        return holder
    }

    /**
     * Nothing is bound here, since this row reads no data from PlaceholderItem and the inflated
     * layout is shown unchanged.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewBinderTreasureGiftHeaderBinding>,
        item: GiftHeaderItem.PlaceholderItem
    ) {
    }
}
