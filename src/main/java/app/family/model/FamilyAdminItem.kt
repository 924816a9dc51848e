package app.family.model

import com.lanlatix.weparty.module.family.data.SelectState
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * A family member in the member lists (settings strip, administrator picker), with whether the
 * member is picked as an administrator.
 */
data class FamilyAdminItem(
    val user: UserInfo,
    val selectState: SelectState = SelectState.UnSelect
) : FamilyDiffItem() {
    override fun areItemsTheSame(newItem: FamilyDiffItem): Boolean =
        newItem is FamilyAdminItem && newItem.user.uid == user.uid

    override fun areContentsTheSame(newItem: FamilyDiffItem): Boolean = newItem == this
}
