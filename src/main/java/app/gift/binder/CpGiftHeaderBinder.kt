/*
 * Supplies the header row for CannotReceiveIntimacyItem entries: it inflates a fixed layout once
 * per holder and sets nothing per item.
 */
package app.gift.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding11.ViewBinderCpGiftHeaderBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.module.gift.header.GiftHeaderItem

class CpGiftHeaderBinder :
    ItemViewBinder<GiftHeaderItem.CannotReceiveIntimacyItem, BindingViewHolder<ViewBinderCpGiftHeaderBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ViewBinderCpGiftHeaderBinding> {
        // attachToRoot is false because the RecyclerView attaches the row view itself when it
        // places the holder.
        val viewBinding =
            ViewBinderCpGiftHeaderBinding.inflate(inflater, parent, false)
        val holder = BindingViewHolder(viewBinding)
        return holder
    }

    /**
     * No field of the item is read, so every bind leaves the inflated header as created.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ViewBinderCpGiftHeaderBinding>,
        item: GiftHeaderItem.CannotReceiveIntimacyItem
    ) {

    }

}
