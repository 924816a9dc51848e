package com.lanlatix.weparty.room.chat.adapter

/**
 * Groups a gift's icon text, icon address and count text.
 */
data class GiftStringData(
    val giftIconString: String,
    val iconUrl: String, // 图片地址
    val giftCountString: String
)
