/*
 * Holds one emotion's description as read from JSON and passed between Android components as a
 * Parcelable. Its two derived checks compare its kind and status codes with enum constants.
 */
package com.lanlatix.weparty.module.emotion.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so an instance can be built with no arguments, and the JSON key
 * resourceId fills id. isCustomEmotion is true only when kind is 10, so the default kind 0 gives
 * false. It is computed, not stored, so it is not written to the parcel.
 */
@Parcelize
data class EmotionInfo(
    @field:Must @SerializedName("iconUrl") val iconUrl: String = "",
    @field:Must @SerializedName("name") val name: String = "",
    @field:Must @SerializedName("packageUrl") val packageUrl: String = "",
    @SerializedName("randomBegin") val randomBegin: Int? = null,
    @SerializedName("randomEnd") val randomEnd: Int? = null,
    @field:Must @SerializedName("resourceId") val id: Int = 0,
    @field:Must @SerializedName("sort") val sort: Long = 0,
    @field:Must @SerializedName("status") val status: Int = 0,
    @field:Must @SerializedName("type") val type: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @field:Must @SerializedName("resultDuration") var resultDuration: Int = 0,
    @GsonNullable @SerializedName("duration") var duration: Int = 0,
    @SerializedName("kind") var kind: Int = 0,
    @SerializedName("scaleRatio") var scaleRatio: Float = 1f,
    @SerializedName("downloadStatus") var downloadStatus: Int = 0,
    @SerializedName("downloadProgress") var downloadProgress: Int = 0,
) : Parcelable {

    // 是否是自定义表情
    val isCustomEmotion: Boolean get() = kind == EmotionKind.CUSTOM_EMOTION.kind

    /**
     * 表情是否在审核中
     */
    fun isUnderReview() = status == EmotionStatus.REVIEW.status
}
