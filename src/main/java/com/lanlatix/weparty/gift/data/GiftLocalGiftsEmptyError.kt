package com.lanlatix.weparty.gift.data

/**
 * 评论：本地无礼物数据
 */
class GiftLocalGiftsEmptyError : RoomJoinResult.Failure()
