package app.excel

import com.google.gson.annotations.SerializedName

/**
 * A model class for Excel rows.
 */
data class ExcelRow(
    @SerializedName("type")
    val type: Int,
    @SerializedName("data")
    val data: List<String>
)
