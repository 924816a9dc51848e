/*
 * Gson request model for LogHandler: tag and msg carry @Must, and xlog decides whether anything is
 * logged.
 */
package app.telemetry

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class LogRes(
    @Must
    @SerializedName("tag")
    var tag: String,

    @Must
    @SerializedName("msg")
    var msg: String,

    @SerializedName("xlog")
    var xlog: Boolean
)
