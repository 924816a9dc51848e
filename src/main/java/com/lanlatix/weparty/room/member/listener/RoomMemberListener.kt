package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import app.common.base.Result2

/**
 * 房间成员数据查询：成员资料与钻石数必须实现，其余装扮与状态默认不回调。
 * Room components that show members (mic-on selector, car, BrileLio, chat list) answer these
 * lookups; a callback may fire more than once while the member's data changes.
 */
interface RoomMemberListener {

    fun getMemberInfo(uid: Long, callback: (UserInfo) -> Unit)

    fun getDiamonds(uid: Long): Long?

    fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
    }

    fun getAvatarFrame(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    fun getUserRipple(uid: Long, callback: (Result2<DecorItem?>) -> Unit) {
    }

    fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus) -> Unit) {
    }
}
