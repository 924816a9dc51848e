/*
 * Fills a received group message's user card once a UserInfo arrives: level, nickname, gender
 * badge, and then family role badges. Roles come from FamilyModule.getMyFamily() and depend on the
 * message sender, not on the UserInfo passed in.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.family.assets.FamilyResources
import app.ui.binding12.UserCardBinding
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import message.MessageItem
import app.ui.visibility.hide
import app.ui.visibility.show

internal class GroupMessageItemTextInViewBinderOnBindViewHolder1(private val holder: BindingViewHolder<UserCardBinding>, private val item: MessageItem) :
    Function1<UserInfo, Unit> {
  override fun invoke(userInfo: UserInfo) {
    // 设置用户等级
    holder.binding.levelView.setLevel(userInfo.level)
    holder.binding.tvNickName.setUser(userInfo)
    // Any gender value other than the female one, including unset values, gets the male badge.
    if (userInfo.gender == Gender.FEMALE.gender) {
      holder.binding.badgeIcon.setBackgroundResource(R.drawable.common_sex_female_bg)
      holder.binding.badgeIcon.setImageResource(R.drawable.common_female_white_ic)
    } else {
      holder.binding.badgeIcon.setBackgroundResource(R.drawable.common_sex_male_bg)
      holder.binding.badgeIcon.setImageResource(R.drawable.common_male_white_ic)
    }
    val family = FamilyModule.getMyFamily()
    // Owner check compares the family's uid with the sender; a match shows the leader badge only.
    if (family?.uid == item.sender){
      holder.binding.ivFamilyLeader.show()
      holder.binding.ivFamilyManager.hide()
      val lv= family.familyLevel
      // getOrNull keeps the current leader image when familyLevel is outside detailOwnerIconIds,
      // for example a level equal to its size.
      val levelBadge = FamilyResources.detailOwnerIconIds.getOrNull(lv)
      if (levelBadge != null) {
        holder.binding.ivFamilyLeader.setImageResource(levelBadge)
      }
    } else if (family != null && family.adminList?.contains(item.sender) == true) {
      holder.binding.ivFamilyLeader.hide()
      holder.binding.ivFamilyManager.show()
    } else {
      // Both badges are hidden explicitly so a reused view holder does not keep a previous row's
      // badge.
      holder.binding.ivFamilyLeader.hide()
      holder.binding.ivFamilyManager.hide()
    }
  }
}
