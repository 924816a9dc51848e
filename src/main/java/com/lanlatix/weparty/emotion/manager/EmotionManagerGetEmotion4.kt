/*
 * Looks up each id from a flow in emotionInfoById, drops misses and collects the hits into a list
 * that is wrapped as a success.
 */
package com.lanlatix.weparty.emotion.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection

suspend fun EmotionManager.getEmotion(): Result2<List<EmotionInfo>> {
    val emotionInfoList = mutableListOf<EmotionInfo?>()
    emptyFlow<Int>()
        .map { emotionInfoById[it] }
        .filter { it != null }
        .toCollection(emotionInfoList)
    // The cast holds because null lookups were filtered out before collection.
    return Result2.Success(emotionInfoList as List<EmotionInfo>)
}
