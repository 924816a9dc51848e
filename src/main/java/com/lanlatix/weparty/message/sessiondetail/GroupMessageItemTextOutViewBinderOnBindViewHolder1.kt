/*
 * Fills the user card of an outgoing group message from a UserInfo, but only for the uid given at
 * construction. It sets level, nickname and gender icon, then shows the leader or manager badge by
 * checking the message sender against FamilyModule.getMyFamily().
 */
package com.lanlatix.weparty.message.sessiondetail

import app.family.assets.FamilyResources
import app.ui.binding12.UserProfileBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import message.MessageItem
import app.ui.visibility.hide
import app.ui.visibility.show

internal class GroupMessageItemTextOutViewBinderOnBindViewHolder1(

  private val uid:Long,private val holder: BindingViewHolder<UserProfileBinding>, private val item: MessageItem) :
    Function1<UserInfo, Unit> {
  override fun invoke(userInfo: UserInfo) {
    // A UserInfo for any other uid returns before any view is touched.
    if (uid != userInfo.uid) return

    // 设置用户等级
    holder.binding.levelView.setLevel(userInfo.level)

    holder.binding.tvNickName.setUser(userInfo)
    // Any gender value other than the female one gets the male icon.
    if (userInfo.gender == Gender.FEMALE.gender) {
      holder.binding.genderIcon.setBackgroundResource(R.drawable.common_sex_female_bg)
      holder.binding.genderIcon.setImageResource(R.drawable.common_female_white_ic)
    } else {
      holder.binding.genderIcon.setBackgroundResource(R.drawable.common_sex_male_bg)
      holder.binding.genderIcon.setImageResource(R.drawable.common_male_white_ic)
    }
    val family = FamilyModule.getMyFamily()
    // The sender equal to the family uid gets the leader badge and loses the manager badge.
    if (family?.uid == item.sender){
      holder.binding.ivFamilyLeader.show()
      holder.binding.ivFamilyManager.hide()
      val lv= family.familyLevel
      // An out-of-range familyLevel yields null, leaving the leader image as it was.
      val levelBadge = FamilyResources.detailOwnerIconIds.getOrNull(lv)
      if (levelBadge != null) {
        holder.binding.ivFamilyLeader.setImageResource(levelBadge)
      }
    } else if (family != null && family.adminList?.contains(item.sender) == true) {
      holder.binding.ivFamilyLeader.hide()
      holder.binding.ivFamilyManager.show()
    } else {
      // Hiding both clears badges left on a reused holder.
      holder.binding.ivFamilyLeader.hide()
      holder.binding.ivFamilyManager.hide()
    }
  }
}
