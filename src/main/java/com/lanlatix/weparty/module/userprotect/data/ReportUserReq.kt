/*
 * Carries a report's type code, reason code, optional reported user or room id and a forHelp
 * integer, which Gson serializes under the given names and Parcelize makes parcelable.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportUserReq(
    @SerializedName("reportType")
    val reportType: Int,
    @SerializedName("reason")
    val reason: Int,
    @GsonNullable
    @SerializedName("reportedUid")
    val reportedUid: Long? = null,
    @GsonNullable
    @SerializedName("reportedRoomId")
    val reportedRoomId: Long? = null,
    @SerializedName("forHelp")
    val forHelp: Int
) : Parcelable
