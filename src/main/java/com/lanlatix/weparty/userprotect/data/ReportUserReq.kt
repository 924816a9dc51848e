/*
 * Carries a report request with a category code, a reason code, an optional reported user or room
 * id and a forHelp value, serialized by Gson and Parcelable.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

/**
 * Only the two target ids default to null, so callers may pass just one of them; the three Int
 * fields must always be supplied.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ReportUserReq(
    @SerializedName("reportType")
    val reportType: Int,
    @SerializedName("reason")
    val reason: Int,
    @SerializedName("reportedUid")
    @GsonNullable
    val reportedUid: Long? = null,
    @SerializedName("reportedRoomId")
    @GsonNullable
    val reportedRoomId: Long? = null,
    @SerializedName("forHelp")
    val forHelp: Int,
):Parcelable
