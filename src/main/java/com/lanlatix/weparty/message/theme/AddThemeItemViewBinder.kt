/*
 * Binds the "add theme" tile in a multitype list: each TypeSameItem inflates an EmptyCardBinding
 * card, sized to half the usable screen width, whose click calls onAddThemeClick on the owning
 * panel fragment.
 */
package com.lanlatix.weparty.message.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.message.datasource.TypeSameItem
import app.ui.binding12.EmptyCardBinding

class AddThemeItemViewBinder(@JvmField val listener: SessionDetailThemePanelFragment) : ItemViewBinder<TypeSameItem,
        BindingViewHolder<EmptyCardBinding>,>() {

    companion object {
        // Two items per row, with 40dp of horizontal spacing in total
        @JvmField
        val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyCardBinding> {
        val binding = EmptyCardBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyCardBinding>,
        item: TypeSameItem
    ) {
        // The item's contents are never read; binding only sets the width.
        holder.binding.root.layoutParams.width = itemWidth

        ViewUtils.setSafeClickListener({ listener.onAddThemeClick() }, holder.binding.root)
    }

}
