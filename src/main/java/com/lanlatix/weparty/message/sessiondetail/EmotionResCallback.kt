/*
 * Unwraps a successful emotion load and hands its EmotionInfo to the wrapped callback; other
 * states call nothing.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import resource.ResourceUtils as Resource

internal class EmotionResCallback(private val callback: (EmotionInfo) -> Unit) : (Resource<EmotionInfo>) -> Unit {
    override fun invoke(it: Resource<EmotionInfo>) {
        if (it is Resource.Success) {
            callback.invoke(it.data)
        }
    }
}
