/*
 * Predicate that is true for any EmotionInfo whose id equals the id of the info given at
 * construction.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionInfo

internal class EmotionIdMatcher(private val emotionInfo: EmotionInfo) : Function1<EmotionInfo, Boolean> {

    override fun invoke(it: EmotionInfo): Boolean {
        return it.id == emotionInfo.id
    }
}
