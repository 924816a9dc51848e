/*
 * Statistics event named ghost_mic_check whose action is either detect or restore, each carrying a
 * lowercase value plus a Chinese description.
 */
package com.lanlatix.frame.media.ghost

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class GhostMicCheckStatEvent(override val action: Action) : StatisticsEvent("ghost_mic_check") {
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        Detect("detect", "检测到异常用户"),
        RESTORE("restore", "恢复异常检测到的用户")
    }

    /**
     * Parameter keyed room_id; type, op_uid and reason below follow the same ParamBinding pattern.
     */
    val roomId = ParamBinding("room_id")
    // 检查类型
    val type = ParamBinding("type")
    // 操作人的uid
    val opUid = ParamBinding("op_uid")
    // 检测异常原因、恢复原因
    val reason = ParamBinding("reason")
}
