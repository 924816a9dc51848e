/*
 * Applies fetched user info to an incoming family invite row, but only when that info belongs to
 * the binder's target user, so replies for other users leave the row untouched. It reads the
 * family content from the item's parsed body, sets the invite text from the inviter's name, and
 * wires the join button and the row click to the host listener.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.util.setSafeClickListener
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener
import com.lanlatix.weparty.message.R
import com.lanlatix.weparty.module.family.FamilyModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import messageitem.MessageItem
import app.ui.binding12.AvatarInfoBinding
import messagelisteners.MessageItemListener
import resource.ResourceUtils

internal class FamilyInviteUserInfoCallback(
    private val owner: MessageFamilyInviteInViewBinder,
    private val item: MessageItem,
    private val holder: BindingViewHolder<AvatarInfoBinding>
) : (UserInfo) -> Unit {
    override fun invoke(userInfo: UserInfo) {
        if (this.owner.targetId == userInfo.uid) {
            val body = item.parsedBody
            val familyContent = body?.familyContent
            // A missing body, family content or inviter info ends the call before any view is
            // changed.
            val extraUserInfo = familyContent?.userInfo ?: return
            holder.binding.timeText.text = ResourceUtils.getString(
                R.string.message_family_invite_text,
                extraUserInfo.name
            )
            // The join button only reacts when the user is not already in this family
            if (FamilyModule.getFamilyId() != familyContent.familyId) {
                // Taps on the join button are throttled with a 200 ms window.
                holder.binding.btnJoin.setThrottledClickListener(200L) {
                    (owner.host as MessageItemListener).clickJoinButton(
                        familyContent.familyId,
                        extraUserInfo.uid
                    )
                }
            }
            // The row click opens the family home whether or not the user is already a member.
            holder.binding.root.setSafeClickListener({
                (owner.host as MessageItemListener).openFamilyHome(
                    familyContent.familyId,
                    extraUserInfo.uid
                )
            })
        }
    }
}
