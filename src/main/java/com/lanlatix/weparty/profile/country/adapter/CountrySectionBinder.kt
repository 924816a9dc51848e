/*
 * Renders country-list section headers: onCreateViewHolder inflates an image-and-text row in a
 * BindingViewHolder, and onBindViewHolder sets its text to the localized label for the item's
 * section.
 */
package com.lanlatix.weparty.profile.country.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ItemImageTextBinding
import app.profile.section.CountrySectionItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.country.data.CountrySection
import resource.text

class CountrySectionBinder : ItemViewBinder<CountrySectionItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemImageTextBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: CountrySectionItem) {
        // The unchecked cast only holds because every holder reaching here was made by
        // onCreateViewHolder with this binding type.
        val binding = (holder as BindingViewHolder<ItemImageTextBinding>).binding
        // With no else branch, this when must cover every section value, so a new value needs a
        // label here.
        binding.textView.text = when (item.section) {
            CountrySection.HOT -> com.lanlatix.weparty.R.string.common_hot.text()
            CountrySection.ALL -> com.lanlatix.weparty.R.string.common_all.text()
        }
    }
}
