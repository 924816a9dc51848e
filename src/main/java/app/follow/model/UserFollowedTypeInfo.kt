/*
 * Plain follow state for one uid, with no Gson names and no defaults.
 */
package app.follow.model

data class UserFollowedTypeInfo(
    val uid: Long,
    val isFollowed: Boolean,
    val isSpecialFollowed: Boolean
)
