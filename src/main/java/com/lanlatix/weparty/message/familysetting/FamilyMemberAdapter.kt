/*
 * Supplies family member rows to a multitype list: each holder wraps an inflated
 * FamilyMemberBinding, and binding only loads the member's image url into the avatar view.
 */
package com.lanlatix.weparty.message.familysetting

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.ui.binding12.FamilyMemberBinding
import app.family.model.FamilyMemberItem

/**
 * Binds each FamilyMemberItem to a FamilyMemberBinding row.
 */
class FamilyMemberAdapter : ItemViewBinder<FamilyMemberItem, BindingViewHolder<FamilyMemberBinding>>() {

  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyMemberBinding> {
    return BindingViewHolder(FamilyMemberBinding.inflate(inflater, parent))
  }

  /**
   * Runs whenever a row is shown or reused, so the avatar is reloaded from the current item each
   * time.
   */
  override fun onBindViewHolder(holder: BindingViewHolder<FamilyMemberBinding>, item: FamilyMemberItem) {
    holder.binding.ivAvatar.setImageUrl(item.member.url)
  }
}
