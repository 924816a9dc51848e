/*
 * Describes a failure as the RTC backend it came from, a numeric code, a message, an error kind
 * and an error path.
 */
package app.media.rtc

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcErrorPath
import com.lanlatix.frame.media.rtc.WeNextRtcError

data class RtcError(
    val rtcType: RtcType,
    val code: Long,
    val msg: String,
    val error: WeNextRtcError,
    val errorPath: RtcErrorPath
) {
    /**
     * Builds an error from its code alone, with msg set to an empty string and errorPath set to
     * COMMON when not given.
     */
    constructor(
        rtcType: RtcType,
        code: Long,
        error: WeNextRtcError,
        errorPath: RtcErrorPath = RtcErrorPath.COMMON
    ) : this(
        rtcType = rtcType,
        code = code,
        msg = "",
        error = error,
        errorPath = errorPath
    )
}
