/*
 * Shows the placeholder row when a family list has no items. The view holder wraps a binding made
 * by the generated inflate method. Each bind passes the item's image resource and title resource
 * to the empty view's showEmpty, so one binder can serve different empty messages.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import family.binding.FamilyEmptyListBinding
import app.family.model.FamilyEmptyListItem

class FamilyEmptyStateBinder : ItemViewBinder<FamilyEmptyListItem, BindingViewHolder<FamilyEmptyListBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FamilyEmptyListBinding> {
        return BindingViewHolder(FamilyEmptyListBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyEmptyListBinding>, item: FamilyEmptyListItem) {
        val binding = holder.binding
        binding.emptyView.showEmpty(
            item.errorEmptyResId,
            item.titleResId
        )
    }
}
