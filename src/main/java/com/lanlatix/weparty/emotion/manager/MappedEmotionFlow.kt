/*
 * Turns a flow of emotion version numbers into emotion infos by looking each version up through
 * EmotionManager.getEmotion as it is collected.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedEmotionFlow(
    private val upstream: Flow<Int>,
    private val manager: EmotionManager
) : Flow<EmotionInfo?> {

    override suspend fun collect(collector: FlowCollector<EmotionInfo?>) {
        upstream.collect { version ->
            val info = when (val result = manager.getEmotion(version)) {
                is Result2.Success -> result.data
                is Result2.Failed -> null
            }
            // A failed lookup emits null instead of being skipped, so each upstream version yields
            // one item.
            collector.emit(info)
        }
    }
}
