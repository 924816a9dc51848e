/*
 * Binds level-index items to a theme card that shows the same background image for every row; the
 * item's own fields are not read, so all rows bound here look alike.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.weparty.level.databinding.ItemLevelCustomThemeBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.oss.getOssService
import app.level.LevelIndexItem

internal class LevelCustomThemeItemBinder :
    ItemViewBinder<LevelIndexItem, BindingViewHolder<ItemLevelCustomThemeBinding>>() {

    companion object {
        /**
         * Built once, when the companion is first used, by passing a fixed path to the OSS
         * service's getUrl; the resulting URL is shared by every instance of this binder.
         */
        val defaultThemeBgUrl = getOssService().getUrl(
            "/big_img/user_level/level_room_theme_bg_weparty.png"
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemLevelCustomThemeBinding> {
        return BindingViewHolder(
            ItemLevelCustomThemeBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLevelCustomThemeBinding>,
        item: LevelIndexItem
    ) {
        val binding = holder.binding
        with(binding) {
            ivImg.setImageUrl(defaultThemeBgUrl)
        }
    }
}
