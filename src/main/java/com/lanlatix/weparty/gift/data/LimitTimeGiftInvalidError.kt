package com.lanlatix.weparty.gift.data

/**
 * 评论：限时礼物无效的错误
 */
class LimitTimeGiftInvalidError(override val msg: String) : RoomJoinResult.Failure()
