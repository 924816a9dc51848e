/*
 * Adapts a Result2 callback into a plain EmotionInfo callback.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import app.common.base.Result2

internal class GetEmotionResCallback(private val callback: (EmotionInfo) -> Unit) :
    (Result2<EmotionInfo>) -> Unit {
    override fun invoke(result: Result2<EmotionInfo>) {
        // Only a Success forwards its data; any other result is dropped without calling back.
        if (result is Result2.Success) {
            callback(result.data)
        }
    }
}
