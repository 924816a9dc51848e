/*
 * Holds one report reason: a numeric type with optional Arabic, English and Chinese texts, parsed
 * from JSON by Gson and passed between Android components as a Parcelable.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlinx.parcelize.Parcelize

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
@Parcelize
data class ReportReasonItemData(
    @SerializedName("type") val type: Int,
    @SerializedName("descAr") @GsonNullable val descAr: String?,
    @SerializedName("descEn") @GsonNullable val descEn: String?,
    @SerializedName("descZh") @GsonNullable val descZh: String?
) : Parcelable {
    /**
     * Any language code other than "ar" or "zh", including unknown ones, falls back to descEn,
     * which can itself be null.
     */
    fun getDesc(language: String): String? = when (language) {
        "ar" -> descAr
        "zh" -> descZh
        else -> descEn
    }
}
