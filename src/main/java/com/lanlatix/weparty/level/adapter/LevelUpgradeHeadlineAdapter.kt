/*
 * Plays the level-upgrade background animation at the head of the upgrade list. Its URL is
 * resolved once per adapter instance and reused for every bind. Each bind applies the playback
 * config before handing the view and that URL to AnimViewLoader.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.level.databinding.ItemLevelUpgradeHeadlineBinding
import app.effect.dynamic.AnimExtraConfig
import app.level.TypeOnlyDiffItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.effect.view.AnimViewLoader
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.weparty.level.R

class LevelUpgradeHeadlineAdapter : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    val animPath: String
    /**
     * getOssService().getUrl builds the address from the relative video path. This runs when the
     * binder is constructed, not once per row.
     */
    init {
        val http = getOssService().getUrl(
            "/big_img/user_level/level_user_upgrade_bg_2.mp4"
        )
        animPath = http
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val root = inflater.inflate(R.layout.item_level_upgrade_headline, parent, false)
        val binding = ItemLevelUpgradeHeadlineBinding.bind(root)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val h = holder as BindingViewHolder<ItemLevelUpgradeHeadlineBinding>
        val data = item as TypeOnlyDiffItem
        with(h.binding) {
            // The config is applied before AnimViewLoader.load, unmuted and with autoPlay on.
            // Rebinding a recycled holder loads the same path again.
            animView.setConfig(
                AnimExtraConfig(
                    loop = -1,
                    ratio = 0F,
                    mute = false,
                    autoPlay = true,
                )
            )
            AnimViewLoader.load(animView, animPath)
        }
    }

}
