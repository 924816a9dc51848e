package com.lanlatix.weparty.room.emotion.data

import kotlinx.parcelize.Parcelize

/**
 * The add tile at the head of the custom emotion package's grid: tapping it picks an image to
 * upload as a new custom emotion. There is one such tile, so it is one object.
 */
@Parcelize
object EmotionAddItemData : EmotionItemData() {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem === EmotionAddItemData
}
