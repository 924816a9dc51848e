/*
 * Holds a login reply that Gson reads from JSON, with tokens, expiry, reason and a UserInfo, and
 * that can be passed in a Parcel.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcelable

import androidx.annotation.Keep
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The JSON key here is lowercase seqid, unlike seqId in EmailCodeResult; seqId defaults to 0 only
 * when built in Kotlin.
 */
@Keep
@Parcelize
data class LoginResult(
    @SerializedName("seqid")
    val seqId: Long = 0,
    //string 登录token
    @SerializedName("token")
    val token: String,

    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("expire")
    val expire: Long
) :Parcelable
