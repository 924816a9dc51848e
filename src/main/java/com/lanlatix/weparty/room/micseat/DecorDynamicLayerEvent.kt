/*
 * Statistics event named "dynamic_layer" that carries an action plus error and message parameters.
 * ADD_VIEW is its only action.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class DecorDynamicLayerEvent(
    override val action: ValueProvider,
) : StatisticsEvent("dynamic_layer") {

    enum class Action(
        override val value: String,
        val desc: String,
    ) : ValueProvider {
        ADD_VIEW("addView", "添加View"),
    }

    val errorParam = ParamBinding("error")

    val messageParam = ParamBinding("message")
}
