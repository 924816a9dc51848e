/*
 * Defines the image_request statistics event, which carries the action passed in by the caller
 * plus values keyed result and host.
 */
package com.lanlatix.frame.commonui.fresco.stat

import com.lanlatix.frame.statistics.BaseStatEvent
import com.lanlatix.frame.statistics.StatAction

class NetImageRequestStatEvent(override val action: StatAction) : BaseStatEvent("image_request") {

    val resultEvent = EventValueSetter("result")
    val hostEvent = EventValueSetter("host")

    /**
     * RESULT is the only action, and its value string matches the key of resultEvent.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        RESULT("result", "结果")
    }
}
