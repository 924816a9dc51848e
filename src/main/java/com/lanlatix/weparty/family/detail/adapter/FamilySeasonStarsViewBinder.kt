/*
 * Shows a season's family stars as one row item that contains its own horizontally scrolling list.
 * Each holder configures its inner adapter once, registering FamilySeasonStarBinder for every
 * star. Each bind submits the row's starList to that adapter, which compares lists with
 * FamilyInfoDiffCallback.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import family.binding.RecyclerBinding
import recycler.decoration.HorizontalSpacingDecoration
import app.family.model.FamilyStarInfo
import app.family.model.FamilyStars
import app.common.base.lazyNone

class FamilySeasonStarsViewBinder : ItemViewBinder<FamilyStars, RecyclerView.ViewHolder>() {

    inner class SeasonStarsViewHolder(binding: RecyclerBinding) : BindingViewHolder<RecyclerBinding>(binding) {

        val adapter by lazyNone { MultiTypeListAdapter<FamilyStarInfo>(FamilyInfoDiffCallback()) }

        init {
            binding.listView.run {
                addItemDecoration(HorizontalSpacingDecoration(7.5f, 12f, 12f))
                layoutManager =
                    LinearLayoutManager(binding.rootView.context, LinearLayoutManager.HORIZONTAL, false)
                // Inside run, the holder's adapter property is shadowed by RecyclerView.adapter,
                // so both sides are qualified explicitly.
                this@SeasonStarsViewHolder.adapter.register(FamilyStarInfo::class.java, FamilySeasonStarBinder())
                this.adapter = this@SeasonStarsViewHolder.adapter
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return SeasonStarsViewHolder(RecyclerBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: FamilyStars) {
        viewHolder as SeasonStarsViewHolder
        // Rebinding a recycled holder replaces its previous star list. Stars the diff callback
        // reports as unchanged are not rebound.
        viewHolder.adapter.submitList(item.starList)
    }
}
