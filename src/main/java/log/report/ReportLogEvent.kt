package log.report

import com.lanlatix.frame.log.data.APMLogType
import com.lanlatix.frame.log.data.NotifyLogType
import com.lanlatix.frame.log.data.UserLogType

/**
 * Why logs are uploaded: the user asked (settings, feedback), the APM caught a crash or ANR, or
 * the server asked through a notify (socket or push) that names the types and time range.
 */
sealed class ReportLogEvent {
    data class UserEvent(val type: UserLogType) : ReportLogEvent()

    data class ApmEvent(val type: APMLogType) : ReportLogEvent()

    data class NotifyEvent(val type: NotifyLogType, val notify: ReportLogNotify?) : ReportLogEvent()

    /**
     * The type string of the event ("feedback", "crash", "push" ...), used in the upload name.
     */
    val logKey: String
        get() = when (this) {
            is UserEvent -> type.type
            is ApmEvent -> type.type
            is NotifyEvent -> type.type
        }
}
