/*
 * Statistics event named media_channel for joining or leaving a media channel, where the action
 * picks join or leave and the step, result and channel bindings carry the start or end stage, the
 * outcome and the channel name.
 */
package com.lanlatix.frame.media.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * 加入和离开媒体频道
 *
 */
class MediaChannelStatEvent(override val action: Action) : StatisticsEvent("media_channel") {
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        JOIN("join", "加入媒体频道"),
        LEAVE("leave", "退出媒体频道")
    }

    enum class STEP(override val value: String, val desc: String) : ValueProvider {
        START("start", "开始"),
        END("end", "结束")
    }

    val step: StatisticsEvent.ParamBinding = ParamBinding("step") // 步骤
    val result: StatisticsEvent.ParamBinding = ParamBinding("result") // 结果
    val channel: StatisticsEvent.ParamBinding = ParamBinding("channel") // 频道名
}
