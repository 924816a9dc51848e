/*
 * Binds one medal row in a profile list: the medal's name goes into the title and its effect
 * preview into the row's effect view. The holder's binding is created once, and every bind copies
 * the item's medal fields into the view and into an Intent of preview extras that goes to
 * EffectPreview together with the fragment manager passed in at construction.
 */
package com.lanlatix.weparty.profile.userprofile.view.medal

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ItemEffectMedalBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.effect.EffectPreview
import profile.adapter.ProfileMedalItemData
import app.ui.visibility.hide

class MedalViewBinder(private val fragmentManager: FragmentManager) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemEffectMedalBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<ItemEffectMedalBinding>).binding
        // The cast assumes this binder is registered only for ProfilePhotoWallItemData-free medal
        // items; any other item type throws ClassCastException here.
        val medalItem = item as ProfileMedalItemData
        val medalData = medalItem.medal
        // The medal view is hidden on every bind, so a recycled holder never shows it.
        binding.medalView.hide()
        binding.titleText.text = medalData.name
        EffectPreview.setMedalWithDefaults(
            binding.effectView,
            medalData.url,
            Intent().apply {
                // ifEmpty falls back to the static url when dynamicUrl is an empty string, so the
                // extra is never blank while url is set.
                putExtra("dynamicResourceUrl", medalData.dynamicUrl.ifEmpty { medalData.url })
                putExtra("goodsType", 99)
                putExtra("level", medalData.level)
                putExtra("subLevel", medalData.userSubLevel)
            },
            fragmentManager,
            true,
            medalData.level,
            medalData.userSubLevel
        )
    }
}
