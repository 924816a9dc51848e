/*
 * Wraps an upstream flow of nullable emotion infos and re-emits only the non-null ones, so
 * collectors receive a plain EmotionInfo stream.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredEmotionFlow(
    private val upstream: Flow<EmotionInfo?>
) : Flow<EmotionInfo> {

    override suspend fun collect(collector: FlowCollector<EmotionInfo>) {
        upstream.collect { info ->
            if (info != null) {
                collector.emit(info)
            }
        }
    }
}
