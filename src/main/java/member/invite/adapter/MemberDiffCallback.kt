/*
 * Both checks use equals, so DiffUtil treats any changed member as a removal plus an insertion,
 * not an in-place update.
 */
package member.invite.adapter

import androidx.recyclerview.widget.DiffUtil

import com.lanlatix.weparty.module.profile.data.UserInfo

class MemberDiffCallback : DiffUtil.ItemCallback<UserInfo>() {
    override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean {
        return oldItem == newItem
    }
}
