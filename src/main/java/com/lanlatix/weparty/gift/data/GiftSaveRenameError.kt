package com.lanlatix.weparty.gift.data

/**
 * 评论：礼物重命名的保存失败
 */
class GiftSaveRenameError : RoomJoinResult.Failure()
