/*
 * Binds a CreateFamilyItem to a holder wrapping an inflated CreateFamilyBinding layout, showing
 * its create button only when the item's showCreate flag is set.
 */
package com.lanlatix.weparty.family.square.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.family.model.CreateFamilyItem
import viewbinding.CreateFamilyBinding

class CreateFamilyViewBinder : ItemViewBinder<CreateFamilyItem, BindingViewHolder<CreateFamilyBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CreateFamilyBinding> {
        return BindingViewHolder(CreateFamilyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<CreateFamilyBinding>,
        item: CreateFamilyItem
    ) {
        // GONE rather than INVISIBLE, so a hidden button takes up no layout space.
        holder.binding.createFamilyButton.visibility = if (item.showCreate) View.VISIBLE else View.GONE
        // A fresh listener is set on every bind, replacing any listener a recycled holder still
        // carries.
        holder.binding.createFamilyButton.setOnClickListener(CreateFamilyClickListener())
    }
}
