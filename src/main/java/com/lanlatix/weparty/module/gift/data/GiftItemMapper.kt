/*
 * Fans one gift notification out into one item per recipient, and compares gift infos by id, price
 * and version.
 */
package com.lanlatix.weparty.module.gift.data

/**
 * 将 SendGiftNotify 映射成多个 SendGiftItem
 */
fun SendGiftNotify.toSendGiftItems(): List<SendGiftItem> {
    // The list is sized to the recipient count, and the items differ only in toUid.
    val result = ArrayList<SendGiftItem>(toUidSet.size)
    toUidSet.forEach {
        result.add(
            SendGiftItem(
                roomId = roomId,
                fromUid = fromUid,
                toUid = it.toLong(),
                giftName = gitInfo.name,
                iconUrl = gitInfo.iconUrl,
                count = this.count,
                ts = this.ts,
            )
        )
    }
    // Returns a copy, so callers cannot add to the working list.
    return result.toList()
}

/**
 * 判断 id、price、version 是否一样
 */
fun GiftInfo.isSameGift(other: GiftInfo): Boolean {
    return id == other.id && price == other.price && version == other.version
}
