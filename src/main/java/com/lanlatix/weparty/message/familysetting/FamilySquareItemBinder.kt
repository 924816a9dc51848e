/*
 * Binds FamilyGroupChatItem entries to the family member row layout but draws only the empty-list
 * icon into the avatar, using no field of the item.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.ui.binding12.FamilyMemberBinding
import model.FamilyGroupChatItem

class FamilySquareItemBinder : ItemViewBinder<FamilyGroupChatItem, BindingViewHolder<FamilyMemberBinding>>() {
	override fun onCreateViewHolder(
		inflater: LayoutInflater,
		parent: ViewGroup
	): BindingViewHolder<FamilyMemberBinding> {
		return BindingViewHolder(FamilyMemberBinding.inflate(inflater, parent))
	}

	override fun onBindViewHolder(holder: BindingViewHolder<FamilyMemberBinding>, item: FamilyGroupChatItem) {
		// EmptyFamilyItemBinder draws the network-error icon here, while this binder uses the
		// empty-list icon.
		holder.binding.ivAvatar.setActualImageResource(com.lanlatix.frame.commonui.R.drawable.common_list_empty_ic)
	}
}
