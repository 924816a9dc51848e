/*
 * Wraps one follower's info so it can sit in a list of ItemData entries.
 */
package app.follow.model

data class FansItemData(
    val fansInfo: UserFanInfo
) : ItemData()
