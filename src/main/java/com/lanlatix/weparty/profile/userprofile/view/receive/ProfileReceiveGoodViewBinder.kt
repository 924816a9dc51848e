/*
 * Renders a list of received goods as a nested four-column grid inside one outer list row. Each
 * ViewHolder owns its own inner MultiTypeListAdapter, which is registered and wired to the inner
 * RecyclerView once in init. Rebinding a recycled holder therefore only submits a new list, and
 * the diff callback works out the changes. Goods occupy one cell each, while any other item type,
 * such as the empty-state item, spans the full row.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.DisplayUtil
import com.lanlatix.weparty.profile.userprofile.view.EmptyStateViewBinder
import com.lanlatix.weparty.profile.userprofile.view.receive.ItemGoodsBinding
import decoration.ChatRoomMediaRequest
import diff.MultiTypeDiffCallback
import com.lanlatix.weparty.profile.userprofile.view.photo.EmptyStateItem
import com.lanlatix.weparty.profile.userprofile.view.receive.GoodItem
import com.lanlatix.weparty.profile.userprofile.view.receive.GoodsListItem
import com.lanlatix.weparty.profile.userprofile.view.photo.MultiTypeItem

class ProfileReceiveGoodViewBinder : ItemViewBinder<GoodsListItem, ProfileReceiveGoodViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemGoodsBinding) : BindingViewHolder<ItemGoodsBinding>(binding) {
        /**
         * Created lazily but first touched in setupRecyclerView during init, so it exists before
         * any bind.
         */
        private val listAdapter by lazy { MultiTypeListAdapter<MultiTypeItem>(MultiTypeDiffCallback()) }

        init {
            setupRecyclerView()
        }

        private fun setupRecyclerView() {
            // GoodItem entries are drawn by AppLifecycleListener and EmptyStateItem entries by
            // EmptyStateViewBinder.
            listAdapter.register(GoodItem::class.java, AppLifecycleListener())
            listAdapter.register(EmptyStateItem::class.java, EmptyStateViewBinder())
            val spanCount = 4
            val layoutManager = GridLayoutManager(binding.root.context, spanCount, GridLayoutManager.VERTICAL, false).apply {
                // A good takes one cell; any other item fills the whole row
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // An out-of-range position yields null, which is not a GoodItem and so
                        // gets the full row; with five goods, positions 0–3 fill the first row and
                        // position 4 starts the second.
                        return if (listAdapter.currentItems.elementAtOrNull(position) is GoodItem) {
                            1
                        } else {
                            spanCount
                        }
                    }
                }
            }
            binding.rvGoods.apply {
                // Nested scrolling is disabled so the inner grid does not join nested scrolling
                // with the enclosing list.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                this.layoutManager = layoutManager
                // The decoration receives the same span count as the layout manager, with its two
                // spacing values converted from dp to pixels.
                addItemDecoration(ChatRoomMediaRequest(spanCount, DisplayUtil.dp(11f), DisplayUtil.dp(8f), false))
            }
        }

        fun bindGoods(item: GoodsListItem) {
            // Each good is wrapped in a new GoodItem; an empty goods list submits an empty list,
            // and nothing here adds an EmptyStateItem.
            listAdapter.submitList(item.goods.map { GoodItem(it) })
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: GoodsListItem) {
        holder.bindGoods(item)
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemGoodsBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

}
