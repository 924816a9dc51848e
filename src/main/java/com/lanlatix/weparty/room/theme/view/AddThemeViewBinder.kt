/*
 * Binds the "add theme" cell of the theme panel's grid. Each bind sets the cell to the shared
 * column width and attaches a ThemeAddClickListener built with this binder and 1. themePanel gives
 * that listener a way back to the fragment.
 */
package com.lanlatix.weparty.room.theme.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.lanlatix.weparty.room.databinding.ItemAddThemeBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.attr.setting.ThemeAddClickListener
import com.lanlatix.weparty.room.theme.RoomThemePanelFragment
import theme.ThemeDiffCallback

class AddThemeViewBinder(val themePanel: RoomThemePanelFragment) : ItemViewBinder<ThemeDiffCallback, BindingViewHolder<ItemAddThemeBinding>>() {

    companion object {
        /**
         * Half of the screen width after 40dp is taken off, computed once when the companion
         * loads. For example, a 1080px screen at 3x density gives (1080 - 120) / 2 = 480px.
         * ThemeItemViewBinder uses the same formula, so both cell types line up in two columns.
         */
        private val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemAddThemeBinding> {
        return BindingViewHolder(ItemAddThemeBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemAddThemeBinding>, item: ThemeDiffCallback) {
        holder.binding.root.updateLayoutParams<ViewGroup.LayoutParams> {
            width = itemWidth
        }
        holder.binding.root.setOnClickListener(ThemeAddClickListener(this, 1))
    }
}
