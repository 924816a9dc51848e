/*
 * Binds each invitable friend into a list row showing avatar, name and short id, and sends invite
 * button taps to the dialog with the friend's uid.
 */
package com.lanlatix.weparty.family.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import family.binding.FamilyApplyItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.safeClick as throttleClick
import resource.getString

class InviteFriendViewBinder(val listener: InviteFriendJoinFamilyDialog) : ItemViewBinder<InviteFriendBean, BindingViewHolder<FamilyApplyItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyApplyItemBinding> {
        return BindingViewHolder(FamilyApplyItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyApplyItemBinding>, item: InviteFriendBean) {
        holder.binding.run {
            avatarView.setImageUrl(item.userInfo.url)
            item.userInfo.run {
                messageText.text = name
                // The short-id string resource is formatted with goodIdOrSid and goes into
                // nameText, while the user's name goes into messageText.
                nameText.text = com.lanlatix.weparty.R.string.common_short_id.getString(goodIdOrSid)
                // safeClick throttles repeated taps using the 200L interval, and the listener is
                // reset on each bind.
                inviteBtn.throttleClick(200L) {
                    listener.onClickInviteFriendJoinFamily(item.userInfo.uid)
                }
            }
        }
    }
}
