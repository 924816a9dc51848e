/*
 * Holds a user's level progress as read by Gson: experience, current and next level with their
 * thresholds, uid, and an optional per-level privilege map.
 */
package app.torbetia

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The property curLevelExp is read from the key currLevelExp. Only mapLevelPrivileges has a
 * default.
 */
data class UserLevelInfo(
    // 经验值
    @SerializedName("exp")
    val exp: Long,
    // 当前等级level
    @SerializedName("level")
    val level: Int,
    // 下一等级level
    @SerializedName("nextLevel")
    val nextLevel: Int,
    // 下一等级经验值
    @SerializedName("nextLevelExp")
    val nextLevelExp: Long,
    // uid
    @SerializedName("uid")
    val uid: Int,
    // 当前等级经验值
    @SerializedName("currLevelExp")
    val curLevelExp: Long,
    // 各等级特权
    @GsonNullable
    @SerializedName("mapLevelPrivileges")
    private var mapLevelPrivileges: Map<Int, Any>? = null

)
