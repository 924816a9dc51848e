/*
 * Binds a network-error row for any FamilyDiffItem type. It reuses the empty-list layout but shows
 * the net-error icon and message.
 */
package com.lanlatix.weparty.family.memberlist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.FamilyEmptyListBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.family.model.FamilyDiffItem

/**
 * The type parameter lets one binder serve any FamilyDiffItem subtype. The item itself is never
 * read while binding.
 */
internal class NetErrorViewBinder<T : FamilyDiffItem> : ItemViewBinder<T, BindingViewHolder<FamilyEmptyListBinding>>() {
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
        item: T
    ) {
        // The drawable comes from commonui's R, while the string comes from the app module's R.
        holder.binding.emptyView.showEmpty(
            R.drawable.common_net_error_ic,
            com.lanlatix.weparty.R.string.common_net_error
        )
    }
}
