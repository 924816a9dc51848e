package log.report

import com.google.gson.annotations.SerializedName

/**
 * Reports to the server that a user's logs of the given types (ReportLogType) were uploaded.
 */
data class ReportLogRequest(
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("logTypes")
    val logTypes: List<Int>
)
