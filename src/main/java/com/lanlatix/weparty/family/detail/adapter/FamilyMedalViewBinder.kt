/*
 * Binds one family medal into a plain binding-backed holder. The medal view draws the item and
 * gets a click listener built from this binder and that item. The fragment is a public property,
 * and the listener receives the whole binder.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.family.detail.FamilyDetailFragment
import com.lanlatix.weparty.module.family.data.FamilyMedal
import family.binding.FamilyMedalListBinding

class FamilyMedalViewBinder(val detailFragment: FamilyDetailFragment) : ItemViewBinder<FamilyMedal, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = FamilyMedalListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: FamilyMedal) {
        // Generics are erased at runtime, so this cast holds only because onCreateViewHolder is
        // the sole source of holders here.
        viewHolder as BindingViewHolder<FamilyMedalListBinding>
        with(viewHolder.binding) {
            medalView.setMedal(item)
            // A fresh listener on every bind means a recycled view never keeps the previous
            // medal's click target.
            medalView.setOnClickListener(MedalClickListener(this@FamilyMedalViewBinder, item))
        }
    }
}
