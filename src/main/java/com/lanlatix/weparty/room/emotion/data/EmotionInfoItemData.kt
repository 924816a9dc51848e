/*
 * Wraps one EmotionInfo as a parcelable list item whose identity, when lists are diffed, is the
 * emotion's id alone.
 */
package com.lanlatix.weparty.room.emotion.data

import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmotionInfoItemData(
    val emotionInfo: EmotionInfo
) : EmotionItemData() {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is EmotionInfoItemData && emotionInfo.id == newItem.emotionInfo.id
    }
}
