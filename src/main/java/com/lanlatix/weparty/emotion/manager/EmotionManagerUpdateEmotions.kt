/*
 * Merges incoming emotions into EmotionManager's caches: every emotion is written to the id
 * lookup, then added, replaced or removed in the package for its kind, keeping one entry per id.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.emotion.data.EmotionStatus

// Merges the given emotions into the cached packages; returns true when a package gained a new or newer emotion.
internal fun EmotionManager.updateEmotionsFromList(emotions: List<EmotionInfo>): Boolean {
    var updated = false
    for (info: EmotionInfo in emotions) {
        // The id lookup is overwritten even when the emotion is offline or its kind has no cached
        // package.
        emotionInfoById[info.id] = info
        val pInfo = packageByKind[info.kind] ?: continue

        // Removing an offline emotion does not set the result to true.
        if (info.status == EmotionStatus.OFFLINE.status) {
            pInfo.emotionList.removeAll { it.id == info.id }
        } else if (isSupportedEmotion(info)) {
            val existingInfo = pInfo.emotionList.find { it.id == info.id }
            if (existingInfo == null) {
                pInfo.emotionList.add(info)
                updated = true
            } else if (existingInfo.version < info.version) {
                pInfo.emotionList.removeAll { it.id == existingInfo.id }
                pInfo.emotionList.add(info)
                updated = true
            }
        }
    }
    return updated
}
