/*
 * Holds the uid, level and optional UserInfo that Gson reads for a level-upgrade message; only
 * userInfo has a getter, while all three fields take part in equality, hashing and toString.
 */
package app.message.model

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 等级提升消息的附加内容。
 */
class LevelUpgradeContent {
    @SerializedName("uid")
    private var uid: Long = 0L

    @SerializedName("level")
    private var level: Int = 0

    @GsonNullable
    @SerializedName("userInfo")
    private var userInfo: UserInfo? = null

    fun getUserInfo(): UserInfo? {
        return this.userInfo
    }

    override fun toString(): String {
        return "LevelUpgradeContent(uid=" + this.uid + ", level=" + this.level + ", userInfo=" + this.userInfo + ")"
    }

    override fun hashCode(): Int {
        // Folds uid, level and userInfo together with factor 31; for example, uid 1, level 2 and
        // no userInfo give (1*31+2)*31+0 = 1023.
        return (((java.lang.Long.hashCode(this.uid) * 31) + Integer.hashCode(this.level)) * 31) + (this.userInfo?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other !is LevelUpgradeContent) {
                return false
            }
            val otherContent = other
            if (this.uid != otherContent.uid || this.level != otherContent.level || this.userInfo != otherContent.userInfo) {
                return false
            }
        }
        return true
    }
}
