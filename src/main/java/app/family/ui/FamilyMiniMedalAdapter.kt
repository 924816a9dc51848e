/*
 * Shows FamilyMedal items in medal views. Each bind attaches a FamilyMedalClickListener that holds
 * this adapter, so medal taps go to the adapter's FamilyMiniFragment through onFamilyMedalClick.
 */
package app.family.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import family.binding.FamilyMedalItemBinding

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.home.fragment.FamilyMiniFragment
import com.lanlatix.weparty.module.family.data.FamilyMedal

/**
 * fragment is public because FamilyMedalClickListener reads adapter.fragment to deliver the click.
 */
class FamilyMiniMedalAdapter(val fragment: FamilyMiniFragment) : ItemViewBinder<FamilyMedal, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = FamilyMedalItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: FamilyMedal) {
        holder as BindingViewHolder<*>
        val binding = holder.binding as FamilyMedalItemBinding
        binding.medalView.setMedal(item)
        // The listener is rebuilt on each bind, so a recycled view reports the medal it now
        // displays.
        binding.medalView.setOnClickListener(FamilyMedalClickListener(this, item))
    }
}
