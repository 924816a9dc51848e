/*
 * Draws the placeholder row shown when a search list has nothing to display. SearchRegionAdapter
 * submits EmptyItemData to its nested lists whenever their source list is empty.
 */
package ralderex.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import databinding.ItemSearchEmptyBinding
import searchdata.EmptyItemData

class SearchEmptyDelegate : ItemViewBinder<EmptyItemData, SearchEmptyDelegate.EmptyViewHolder>() {

    inner class EmptyViewHolder(
        binding: ItemSearchEmptyBinding
    ) : BindingViewHolder<ItemSearchEmptyBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(ItemSearchEmptyBinding.inflate(inflater, parent, false))
    }

    /**
     * The item carries no data, so each bind shows the same common search-empty icon and text.
     */
    override fun onBindViewHolder(holder: EmptyViewHolder, item: EmptyItemData) {
        holder.binding.emptyView.showEmpty(com.lanlatix.frame.commonui.R.drawable.common_search_empty_ic, textRes = com.lanlatix.frame.commonui.R.string.commonui_search_empty)
    }
}
