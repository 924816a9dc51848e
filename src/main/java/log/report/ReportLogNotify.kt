package log.report

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Server request (socket notify or push) to upload logs: which log types, and the time range the
 * files must fall in. Timestamps of 0 mean no range; null logTypes mean the user log only.
 */
data class ReportLogNotify(
    @SerializedName("startTimestamp")
    val startTimestamp: Long = 0L,
    @SerializedName("endTimestamp")
    val endTimestamp: Long = 0L,
    @SerializedName("logTypes")
    @GsonNullable
    val logTypes: List<Int>? = null
)
