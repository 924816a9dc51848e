package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 送礼结果
 */
data class SendGiftNotify(
    /**
     * 房间id
     */
    @JvmField val roomId: Long,
    /**
     * 送礼人id
     */
    @JvmField val fromUid: Long,
    /**
     * 接收人id列表
     */
    @JvmField val toUidSet: HashSet<Long>,
    /**
     * 礼物
     */
    @JvmField val gitInfo: GiftInfo,
    /**
     * 送礼数量
     */
    @JvmField val count: Int,
    /**
     * 时间戳
     */
    @JvmField val ts: Long,
    /**
     * 唯一标识
     */
    @JvmField val flashId: Long,
    /**
     * 收到消息的时间戳
     */
    @JvmField val receiveNotifyTime: Long,
    /**
     * 推送中携带的 user info
     */
    @JvmField val notifyUserInfo: Map<Long, UserInfo>?,
    /**
     * combo数字
     */
    @JvmField val combo: Int,
    /**
     * combo标记
     */
    @JvmField val comboFlag: String?,
    /**
     * 收礼人数
     */
    @JvmField val receiverCount: Int?,
    /**
     * 动态礼物参数传递
     */
    @JvmField val dynamicEntities: List<GiftDynamicEntity>?,
    /**
     * 礼物展示场景
     */
    @JvmField val giftScene: Int?,
    /**
     * 礼物展示扩展参数
     */
    @JvmField val giftExtraInfo: GiftExtraInfo?
)
