/*
 * Gson-mapped record of one PK package entry, with each property bound to the JSON key of the same
 * name; goodsType is the only property that may be null.
 */
package app.pk.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PkPackageInfos(
    @SerializedName("id") val id: Long,
    @GsonNullable @SerializedName("goodsType") val goodsType: Int?,
    @SerializedName("img") val img: String,
    @SerializedName("intimacyType") val intimacyType: Int,
    @SerializedName("linkId") val linkId: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("value") val value: Long,
    @SerializedName("num") val num: Int,
)
