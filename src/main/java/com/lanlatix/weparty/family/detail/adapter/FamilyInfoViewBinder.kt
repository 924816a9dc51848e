/*
 * Renders a family's header card in a multi-type list: cover image, name, member count against its
 * limit, expandable declaration text, and a horizontal strip of medals. Each view holder owns its
 * own medal adapter, which is wired once when the holder is created. Binding then only pushes the
 * new medal list into that adapter.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.family.data.FamilyMedal
import family.binding.ExpandableBinding
import recycler.decoration.HorizontalSpacingDecoration
import app.common.base.lazyNone

class FamilyInfoViewBinder(private val detailFragment: FamilyDetailFragment) : ItemViewBinder<FamilyInfo, RecyclerView.ViewHolder>() {

    inner class ViewHolder(binding: ExpandableBinding) : BindingViewHolder<ExpandableBinding>(binding) {

        /**
         * Built on first access inside init, one per holder, with FamilyMedalDiffCallback to
         * compare successive medal lists.
         */
        val medalAdapter by lazyNone { MultiTypeListAdapter<FamilyMedal>(FamilyMedalDiffCallback()) }

        init {
            with(binding) {
                recyclerView.run {
                    addItemDecoration(HorizontalSpacingDecoration(7f, 0f, 0f))
                    layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                    // The detail fragment is passed down to each medal binder, whose click
                    // listener gets that binder.
                    medalAdapter.register(FamilyMedal::class.java, FamilyMedalViewBinder(detailFragment))
                    adapter = medalAdapter
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ExpandableBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: FamilyInfo) {
        viewHolder as ViewHolder
        with(viewHolder.binding) {
            image.setImageUrl(item.coverUrl)
            titleText.text = item.name
            // Shown as current over limit: 12 members with a cap of 50 reads "12/50".
            subtitleText.text = "${item.memberNum}/${item.memberNumLimit}"
            expandLayout.setContent(item.declaration)
            viewHolder.medalAdapter.submitList(item.medals)
        }
    }
}
