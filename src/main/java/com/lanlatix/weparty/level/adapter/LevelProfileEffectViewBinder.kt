/*
 * Fills a PlaceholderItem row with an animated background, without reading the item. Each holder
 * inflates an AnimViewBinding. Every bind sets the view's config and then passes a fixed OSS video
 * URL to AnimViewLoader.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AnimViewBinding
import app.effect.dynamic.AnimExtraConfig
import app.level.PlaceholderItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.effect.view.AnimViewLoader
import com.lanlatix.frame.oss.getOssService

class LevelProfileEffectViewBinder : ItemViewBinder<PlaceholderItem, BindingViewHolder<AnimViewBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<AnimViewBinding> {
        return BindingViewHolder(
            AnimViewBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AnimViewBinding>, item: PlaceholderItem) {
        // The config is assigned on every bind, before load runs. A recycled view therefore gets
        // it again before its new load.
        holder.binding.animView.config = AnimExtraConfig(-1)
        // Unlike the cached URL in the cover binder, this path is turned into a URL on each bind.
        AnimViewLoader.load(
            holder.binding.animView,
            getOssService().getUrl("/big_img/user_level/level_profile_effect_bg_vap.mp4")
        )
    }
}
