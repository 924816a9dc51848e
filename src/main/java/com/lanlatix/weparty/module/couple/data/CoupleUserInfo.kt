/*
 * Holds one user's Gson-parsed data, each field bound to the JSON key in its @SerializedName;
 * userInfo may be null, and roomId alone is mutable.
 */
package com.lanlatix.weparty.module.couple.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and absent keys
 * keep empty strings, zeros, false or null.
 */
data class CoupleUserInfo(
    @SerializedName("intimacyId")
    val intimacyId: String = "",
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("sid")
    val sid: Long = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("createTime")
    val createTime: Long = 0,
    @SerializedName("exp")
    val exp: Long = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("online")
    val online: Boolean = false,
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    /**
     * 房间号
     */
    @JvmField
    var roomId: Long? = null,
)
