/*
 * A statistics event named "effect" whose action is fixed at construction, with bindings for type,
 * code and uri parameters.
 */
package com.lanlatix.frame.effect.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class EffectStatEvent(action: Action) : StatisticsEvent("effect") {

    val typeParam = ParamBinding("type")
    val codeParam = ParamBinding("code")
    val uriParam = ParamBinding("uri")

    override val action = action
    /**
     * value is the reported action string.
     */
    enum class Action(override val value: String, val desc: String) : ValueProvider {
        INIT("init", "初始化"),
        PLAY("play", "播放"),
    }
}
