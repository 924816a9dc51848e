package stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * An error the RTC engine reported, with the channel it happened in, the engine type and the
 * engine's own code and message.
 */
class RtcErrorStatEvent : StatisticsEvent("rtc_error") {
    enum class Action(override val value: String) : ValueProvider {
        ERROR("error")
    }

    override val action: ValueProvider = Action.ERROR

    val channel: StatisticsEvent.ParamBinding = ParamBinding("channel")
    val rtcType: StatisticsEvent.ParamBinding = ParamBinding("rtc_type")
    val errorCode: StatisticsEvent.ParamBinding = ParamBinding("error_code")
    val errorMsg: StatisticsEvent.ParamBinding = ParamBinding("error_msg")
}
