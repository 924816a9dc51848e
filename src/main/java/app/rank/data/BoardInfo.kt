/*
 * Holds a rank board's range, type and time as Gson-mapped ints, defaulting to zero.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class BoardInfo(
    @SerializedName("range") var range: Int,
    @SerializedName("type") var type: Int,
    @SerializedName("time") var time: Int
) {
    constructor() : this(0, 0, 0)
}
