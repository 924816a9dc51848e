/*
 * Defines the image_load statistics event, whose only action so far is FAILURE, with parameter
 * bindings keyed uri, host, error, cf_ray and duration.
 */
package com.lanlatix.frame.image.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class ImageLoadStatEvent(
    action: Action
) : StatisticsEvent("image_load") {
    /**
     * The constructor's enum is exposed as a ValueProvider; for FAILURE its value is "failure".
     */
    override val action: ValueProvider = action

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        FAILURE(value = "failure", "\u56fe\u7247\u52a0\u8f7d\u5931\u8d25")
    }

    val uriField: ParamBinding = ParamBinding(key = "uri")
    val hostField: ParamBinding = ParamBinding(key = "host")
    val errorField: ParamBinding = ParamBinding(key = "error")
    val cfRayField: ParamBinding = ParamBinding(key = "cf_ray")
    val durationField: ParamBinding = ParamBinding(key = "duration")
}
