package app.family.model

import com.lanlatix.weparty.module.family.data.FollowState
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * A row of the family member list: the member and whether the user follows them. The member list's
 * files name it FamilyAdminItem (import alias); the admin picker's FamilyAdminItem is another class.
 */
data class FamilyMemberItem(
    val member: UserInfo,
    var followState: FollowState = FollowState.UnFollow
) : FamilyDiffItem() {
    override fun areItemsTheSame(newItem: FamilyDiffItem): Boolean =
        newItem is FamilyMemberItem && newItem.member.uid == member.uid

    override fun areContentsTheSame(newItem: FamilyDiffItem): Boolean = newItem == this
}
