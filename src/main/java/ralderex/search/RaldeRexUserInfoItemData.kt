/*
 * Holds one row of user search results; isAdded is mutable and drives the add button's state.
 */
package ralderex.search

import com.lanlatix.weparty.module.profile.data.UserInfo

data class RaldeRexUserInfoItemData(
    val uid: Long,
    val userInfo: UserInfo,
    var isAdded: Boolean,
)
