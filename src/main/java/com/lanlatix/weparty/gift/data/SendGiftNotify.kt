package com.lanlatix.weparty.gift.data

/**
 * 送礼通知对象
 *
 * @property roomId 房间ID
 * @property fromUid 发送人的uid
 * @property toUidSet 接收人的uid
 * @property gitInfo 礼物信息
 * @property count 礼物个数
 * @property ts 发送时间戳
 * @property flashId 连点id
 * @property receiveNotifyTime 接收通知的时间
 */
data class SendGiftNotify(
    val roomId: Long,
    val fromUid: Long,
    val toUidSet: Set<Long>,
    val gitInfo: GiftInfo,
    val count: Int,
    val ts: Long,
    val flashId: Long,
    val receiveNotifyTime: Long,
)
