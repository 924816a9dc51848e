/*
 * Shows one selectable country row with its flag image and name. A tap hands the row's country to
 * a click listener, which reaches the selecting activity through this binder to store the choice
 * and close.
 */
package com.lanlatix.weparty.profile.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ItemViewImageBinding
import app.profile.section.CountryInfo
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.country.CountrySelectActivity

/**
 * Exposed publicly so CountrySelectClickListener can call the activity's save-and-finish path.
 */
class CountryItemBinder(val countryListItem: CountrySelectActivity) : ItemViewBinder<CountryInfo, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing the parent with attach false gives correct layout params while leaving
        // attachment to RecyclerView.
        val binding = ItemViewImageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CountryInfo) {
        (holder as BindingViewHolder<ItemViewImageBinding>).binding.run {
            imageView.setImageUrl(item.nationFlag)
            titleText.text = item.country
            // A fresh listener per bind captures the current item, so recycled rows never keep a
            // previous country's selection.
            rootLayout.setOnClickListener(CountrySelectClickListener(this@CountryItemBinder, item))
        }
    }
}
