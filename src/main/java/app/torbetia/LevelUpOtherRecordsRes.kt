/*
 * Gson maps the JSON keys records, total, size and current onto this class; only records is
 * readable from outside.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class LevelUpOtherRecordsRes(
    @SerializedName("records")
    val records: List<Any>,
    @SerializedName("total")
    private val total: Int,
    @SerializedName("size")
    private val size: Int,
    @SerializedName("current")
    private val current: Int
)
