/*
 * Binds each ThemeInfo row of the theme grid. It sizes the cell to half the usable screen width,
 * plays an animated badge only for built-in backgrounds, loads the image and shows the used or use
 * state. Views are recycled, so every branch sets or clears each view it touches. Tapping a row
 * that is not in use passes it to the fragment's onThemeClick, and tapping the used row does
 * nothing.
 */
package com.lanlatix.weparty.message.theme

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.ViewUtils.setSafeClickListener as clickDebounce
import com.lanlatix.frame.util.setLeftDrawable
import com.lanlatix.weparty.R
import com.lanlatix.weparty.message.datasource.ThemeInfo as ThemeInfo2
import databinding.ItemSessionDetailThemeSvipBinding
import resource.getString as getRes
import svip.SvipLevelBinder
import app.torbetia.SvipChatBackgrounds
import app.ui.visibility.hide
import app.ui.visibility.show

class ThemeItemViewBinder(
    private val listener: SessionDetailThemePanelFragment
) : ItemViewBinder<ThemeInfo2, BindingViewHolder<ItemSessionDetailThemeSvipBinding>>() {

    companion object {
        /**
         * Two columns share the screen width minus 40dp: a 1080px screen at density 3 gives (1080
         * - 120) / 2 = 480px per cell.
         */
        val itemWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(40f)) / 2
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemSessionDetailThemeSvipBinding> {
        return BindingViewHolder(ItemSessionDetailThemeSvipBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemSessionDetailThemeSvipBinding>, item: ThemeInfo2) {
        val binding = holder.binding
        val rootLayout = binding.root
        rootLayout.layoutParams.width = itemWidth
        val animView = binding.ivSvip
        // The "default" path and custom files both stop and hide the badge, so a recycled view
        // never keeps playing it.
        when (item.themePath) {
            "default" -> {
                animView.stopPlay()
                animView.hide()
            }
            in SvipChatBackgrounds.svipChatBackgrounds -> {
                animView.setAsset("common_svip_ic.tcmp4", null)
                animView.show()
            }
            else -> {
                animView.stopPlay()
                animView.hide()
            }
        }

        val divider = binding.vTopMask
        // The top mask is hidden only for the "default" theme.
        when (item.themePath) {
            "default" -> {
                divider.hide()
            }
            else -> {
                divider.show()
            }
        }

        val ivTheme = binding.ivTheme
        SvipLevelBinder.bindImage(ivTheme, item.themePath, null)
        val container = binding.clUseStatus
        val statusView = binding.tvUseStatus
        if (item.used) {
            container.setBackgroundResource(R.drawable.common_theme_using_bg)
            statusView.setLeftDrawable(R.drawable.common_theme_using_left_ic)
            // When the "default" row is the one in use, it shows the default-theme label instead
            // of the in-use label.
            statusView.text = if (item.themePath == "default")
                R.string.common_default_theme.getRes() else
                R.string.common_using.getRes()
        } else {
            container.setBackgroundResource(R.drawable.common_theme_use_bg)
            // Clears the left drawable that a recycled holder may still carry from a used row.
            statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            statusView.text = R.string.common_use.getRes()
        }
        clickDebounce({
            if (!item.used) {
                listener.onThemeClick(item)
            }
        }, rootLayout)
    }
}
