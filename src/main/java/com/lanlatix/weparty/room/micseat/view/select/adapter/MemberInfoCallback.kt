package com.lanlatix.weparty.room.micseat.view.select.adapter

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Shows a member's avatar once the member's info arrives; a holder rebound to another member in
 * the meantime keeps its own avatar.
 */
class MemberInfoCallback(
    private val holder: MemberSelectItemViewBinder.MemberSelectViewHolder
) : (UserInfo) -> Unit {
    override fun invoke(user: UserInfo) {
        if (holder.selectItem?.uid != user.uid) return
        holder.binding.avatar.setImageUrl(user.url)
    }
}
