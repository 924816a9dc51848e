package com.lanlatix.weparty.room.chat.adapter

/**
 * Groups a reward's icon text, icon address and count text.
 */
data class RewardStringData(
    val rewardIconString: String,
    val iconUrl: String, // 图片地址
    val rewardCountString: String
)
