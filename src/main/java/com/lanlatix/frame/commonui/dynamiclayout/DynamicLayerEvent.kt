/*
 * Statistics event named dynamic_layer, tagged with an Action and carrying error and message
 * parameters that SafeAddViewRunnable fills before reporting it.
 */
package com.lanlatix.frame.commonui.dynamiclayout

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class DynamicLayerEvent(action: Action) :
    StatisticsEvent("dynamic_layer") {
    val errorEntry = ParamBinding("error")
    val messageEntry = ParamBinding("message")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        ADD_VIEW("addView", "添加View")
    }

    override val action: ValueProvider = action
}
