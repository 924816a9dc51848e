/*
 * Holds a report scene type with descriptions in three languages, which Gson maps from JSON and
 * Parcelize makes parcelable.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportSceneItemData (
    @SerializedName("type")
    val type: Int,
    @GsonNullable
    @SerializedName("descAr")
    val descAr: String?,
    @GsonNullable
    @SerializedName("descEn")
    val descEn: String?,
    @GsonNullable
    @SerializedName("descZh")
    val descZh: String?
) : Parcelable {
    /**
     * "zh" and "ar" pick their own fields, and any other code, such as "fr", returns descEn, which
     * may be null.
     */
    fun getDesc(language: String): String? {
        return when(language) {
            "zh" -> descZh
            "ar" -> descAr
            else -> descEn
        }
    }
}
