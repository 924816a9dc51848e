/*
 * Renders items of any FamilyDiffItem type in the family member row layout, showing only the
 * network-error icon in the avatar and ignoring the item's data.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.ui.binding12.FamilyMemberBinding
import app.family.model.FamilyDiffItem

/**
 * The type parameter lets one binder class be registered for several item types.
 */
class EmptyFamilyItemBinder<T : FamilyDiffItem> : ItemViewBinder<T, BindingViewHolder<FamilyMemberBinding>>() {
	override fun onCreateViewHolder(
		inflater: LayoutInflater,
		parent: ViewGroup
	): BindingViewHolder<FamilyMemberBinding> {
		return BindingViewHolder(FamilyMemberBinding.inflate(inflater, parent))
	}

	override fun onBindViewHolder(holder: BindingViewHolder<FamilyMemberBinding>, item: T) {
		holder.binding.ivAvatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_net_error_ic)
	}
}
