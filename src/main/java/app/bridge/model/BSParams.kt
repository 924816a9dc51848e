/*
 * Gson-mapped parameters holding one string read from the JSON field jsCallback.
 */
package app.bridge.model

import com.google.gson.annotations.SerializedName

data class BSParams(
    @SerializedName("jsCallback")
    val jsCallback:String
)
