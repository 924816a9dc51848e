/*
 * Binds each ChoiceModel to an inflated item_choice row. The icon shows a checked or unchecked
 * drawable based on isCheck, and the label shows title. Tapping the row passes the model's id to
 * onItemClick; the owning list decides what that changes and redraws the rows.
 */
package com.lanlatix.frame.commonui.widget.choicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ImageLabelBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder

class ChoiceItemBinder(
    val onItemClick: (Int) -> Unit
) : ItemViewBinder<ChoiceModel, BindingViewHolder<ImageLabelBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageLabelBinding>  {
        val item = inflater.inflate(R.layout.item_choice, parent, false)
        val binding = ImageLabelBinding.bind(item)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageLabelBinding>,
        item: ChoiceModel
    ) {
        if (item.isCheck) {
            holder.binding.iconView.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            holder.binding.iconView.setImageResource( R.drawable.commonui_unchecked_ic)
        }
        holder.binding.labelText.setText(item.title)
        // Each bind sets a new listener, so a recycled row reports the id of the item it now
        // shows.
        holder.binding.rootView.setOnClickListener {
            onItemClick(item.id)
        }
    }
}
