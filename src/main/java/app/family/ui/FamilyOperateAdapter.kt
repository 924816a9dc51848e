/*
 * Renders Outcome items as text rows whose title is looked up from item.code. Each row sends taps
 * through FamilyOperateClickListener to the fragment's onOperateItemClick. The first row gets a
 * different background from the rest.
 */
package app.family.ui

import resource.ResourceUtils

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import family.binding.TextItemBinding

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.home.fragment.FamilyOperateFragment

import app.family.request.Outcome

/**
 * fragment stays public so FamilyOperateClickListener can reach onOperateItemClick.
 */
class FamilyOperateAdapter(val fragment: FamilyOperateFragment) : ItemViewBinder<Outcome, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TextItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Outcome) {
        holder as BindingViewHolder<*>
        val binding = holder.binding as TextItemBinding
        binding.titleView.text = ResourceUtils.getText(item.code)
        binding.root.setOnClickListener(FamilyOperateClickListener(this, item))
        // The background is chosen by adapter position. Position 0 gets the selector with rounded
        // top corners, and positions 1, 2 and later get the plain selector. If rows move,
        // backgrounds only change when a row is rebound.
        binding.root.setBackgroundResource(if (holder.bindingAdapterPosition == 0) com.lanlatix.frame.commonui.R.drawable.common_item_click_top_radius_12_selector else com.lanlatix.frame.commonui.R.drawable.common_item_click_selector)
    }
}
