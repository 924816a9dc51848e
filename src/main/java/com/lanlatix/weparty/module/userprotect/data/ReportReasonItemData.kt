/*
 * Holds a report reason type with Arabic, English and Chinese descriptions, which Gson reads from
 * JSON and Parcelize lets pass between Android components.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportReasonItemData (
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
) : Parcelable{
    /**
     * Any language other than "zh" or "ar" falls back to descEn, and the result is null when that
     * field is null.
     */
    fun getDesc(language: String): String? {
        return when(language) {
            "zh" -> descZh
            "ar" -> descAr
            else -> descEn
        }
    }
}
