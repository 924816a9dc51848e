/*
 * Family message payload that Gson reads through the SerializedName keys; holds a family id and a
 * nullable user profile, and implements java.io.Serializable.
 */
package com.lanlatix.weparty.module.message.datasource

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FamilyContent(
    @SerializedName("familyId")
    val familyId: Long,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo? = null
):Serializable
