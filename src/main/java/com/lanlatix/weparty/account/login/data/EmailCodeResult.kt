/*
 * Carries a sequence id, mail account, verify code and temp token that Gson fills from the JSON
 * keys fixed by SerializedName, and that can be passed in a Parcel.
 */
package com.lanlatix.weparty.account.login.data

import android.os.Parcelable

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class EmailCodeResult(
    @SerializedName("seqId")
    val seqId: Long,
    //string email
    @SerializedName("mailAccount")
    val mailAccount: String,
    @SerializedName("verifyCode")
    val verifyCode: String,
    @SerializedName("tempToken")
    val tempToken: String
) :Parcelable
