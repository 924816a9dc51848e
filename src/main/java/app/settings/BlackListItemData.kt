/*
 * Blacklist row holding one user's info, assigned after construction. Apart from the identity
 * case, equals, hashCode and toString read userInfo, so they throw
 * UninitializedPropertyAccessException if it was never set.
 */
package app.settings

import app.follow.model.UserBlacklistInfo

class BlackListItemData : BaseItem() {
    lateinit var userInfo: UserBlacklistInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlackListItemData) return false

        if (userInfo != other.userInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return userInfo.hashCode()
    }

    override fun toString(): String {
        return "BlackListItemData(userInfo=$userInfo)"
    }
}
