/*
 * Predicate that is true for any EmotionInfo whose id equals, by ==, the id of the info passed in.
 */
package com.lanlatix.weparty.emotion.manager

import com.lanlatix.weparty.module.emotion.data.EmotionInfo

internal class NewEmotionIdMatcher(private val newEmotionInfo: EmotionInfo) : Function1<EmotionInfo, Boolean> {

    override fun invoke(it: EmotionInfo): Boolean {
        return it.id == newEmotionInfo.id
    }
}
