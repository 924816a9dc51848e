/*
 * Wraps one followed user's info as an ItemData list entry, and its toString prints the name
 * FollowItemData.
 */
package app.follow.model

data class FollowItem(
    val followInfo: UserFollowingInfo
) : ItemData() {

    override fun toString(): String = "FollowItemData(followInfo=$followInfo)"
}
