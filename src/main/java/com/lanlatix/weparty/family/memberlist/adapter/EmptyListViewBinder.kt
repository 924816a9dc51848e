/*
 * Binds the FamilyEmptyMarker row of the member list by inflating an empty-state layout and
 * filling it with the common empty icon and text.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.FamilyEmptyListBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import model.FamilyEmptyMarker

internal class EmptyListViewBinder : ItemViewBinder<FamilyEmptyMarker, BindingViewHolder<FamilyEmptyListBinding>>() {
    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyEmptyListBinding> {
        val holder =
            BindingViewHolder(FamilyEmptyListBinding.inflate(layoutInflater, parent, false))
        return holder
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyEmptyListBinding>,
        item: FamilyEmptyMarker
    ) {
        // The marker is never read, so every bind shows the same fixed icon and string from the
        // commonui resources.
        holder.binding.emptyView.showEmpty(
            R.drawable.common_list_empty_ic,
            R.string.commonui_list_empty
        )
    }
}
