/*
 * Renders one titled section of gifts as a nested horizontal list. onBindViewHolder sets the title
 * and wraps each entry of goodList in a CoupleShowcaseGiveGoodData. It then submits the wrapped
 * list to the holder's own MultiTypeListAdapter, which draws each gift with a
 * CoupleShowcaseGiveGoodItemViewBinder built from this binder's level. The level is fixed per
 * binder instance, so every section and gift it shows uses the same level colour.
 */
package com.lanlatix.weparty.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.base.lazyNone
import binding.HeaderRecyclerBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodData
import com.lanlatix.weparty.couple.data.CoupleShowcaseGiveGoodSectionData
import com.lanlatix.weparty.couple.data.DiffableItem
import common.DiffableItemCallback
import recycler.decoration.HorizontalSpacingDecoration

class CoupleShowcaseGiveGoodSectionViewBinder(val level: Int) :
    ItemViewBinder<CoupleShowcaseGiveGoodSectionData, CoupleShowcaseGiveGoodSectionViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(
            HeaderRecyclerBinding.bind(
                inflater.inflate(
                    R.layout.layout_cp_give_good_section_item,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CoupleShowcaseGiveGoodSectionData) {
        holder.binding.run {
            textView.text = item.title
            // A recycled holder keeps its inner adapter, so each bind replaces the previous
            // section's gifts in that same adapter.
            holder.listAdapter.submitList(item.goodList.map {
                CoupleShowcaseGiveGoodData(it)
            })
        }
    }

    inner class ViewHolder(binding: HeaderRecyclerBinding) : BindingViewHolder<HeaderRecyclerBinding>(binding) {

        /**
         * Created once per holder; init forces the lazy value, so it exists before the first bind.
         */
        val listAdapter by lazyNone {
            MultiTypeListAdapter<DiffableItem>(DiffableItemCallback())
        }

        init {
            listAdapter.register(
                CoupleShowcaseGiveGoodData::class.java,
                CoupleShowcaseGiveGoodItemViewBinder(level)
            )
            binding.recyclerView.run {
                // Disabled so the inner list does not send nested scroll events to the scrolling
                // parent.
                isNestedScrollingEnabled = false
                adapter = listAdapter
                layoutManager =
                    LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                addItemDecoration(
                    HorizontalSpacingDecoration(
                        8f,
                        16f,
                        16f
                    )
                )
            }
        }
    }
}
