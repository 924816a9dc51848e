package team

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One member of a PK team as the winner lists show it: the member's profile, and whether the
 * member is the round's MVP.
 */
data class TeamMemberItem(val user: UserInfo, val isMvp: Boolean)
