/*
 * Nested Gson-mapped settings holding one string from the JSON field currencyIcon.
 */
package app.bridge.model

import com.google.gson.annotations.SerializedName

data class GameConfig(
    @SerializedName("currencyIcon")
    val currencyIcon:String
)
