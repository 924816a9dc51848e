/*
 * Binds each CoupleTypeData row, showing the label for its CoupleType and a selected or unselected
 * icon and background taken from item.selected. Every bind attaches a new InviteTypeClickListener
 * that holds this adapter and the bound item.
 */
package com.lanlatix.weparty.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.CoupleTypeItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.data.CoupleTypeData
import com.lanlatix.weparty.couple.manager.AdapterHolder
import com.lanlatix.weparty.module.couple.data.CoupleType
import resource.ResourceUtils

class CoupleTypeAdapter(
    val listener: AdapterHolder
) : ItemViewBinder<CoupleTypeData, CoupleTypeAdapter.TypeViewHolder>() {

    class TypeViewHolder(binding: CoupleTypeItemBinding) : BindingViewHolder<CoupleTypeItemBinding>(binding)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TypeViewHolder {
        val binding = CoupleTypeItemBinding.inflate(inflater, parent, false)
        return TypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TypeViewHolder, item: CoupleTypeData) {
        val binding = holder.binding

        // The when is used as an expression with no else, so it must cover every CoupleType value.
        // Adding a value requires a label here or the code will not compile.
        val typeText = when (item.type) {
            CoupleType.Couple -> ResourceUtils.getString(R.string.couple_cp)
            CoupleType.Friend -> ResourceUtils.getString(R.string.couple_friend)
        }

        binding.tvTypeName.text = typeText

        val isSelected = item.selected
        val ivChecked = binding.ivChecked
        val root = binding.root
        // The icon and the background are both set in each branch, so a recycled row never keeps
        // the other state.
        if (isSelected) {
            ivChecked.setImageResource(R.drawable.couple_type_selected_ic)
            root.setBackgroundResource(R.drawable.couple_type_selected_bg)
        } else {
            ivChecked.setImageResource(R.drawable.couple_type_unselect_ic)
            root.setBackgroundResource(R.drawable.couple_type_bg)
        }

        // A new listener is created on each bind so it refers to the current item, not one from an
        // earlier bind of this holder.
        root.setOnClickListener(
            InviteTypeClickListener(this, item)
        )
    }
}
