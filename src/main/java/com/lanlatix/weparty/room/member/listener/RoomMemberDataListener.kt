package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import app.common.base.Result2 as DataResult

/**
 * 房间成员信息数据接口
 */
interface RoomMemberDataListener {


    /**
     * 异步返回成员信息，默认不做处理
     */
    fun getMemberInfo(uid: Long, callback: (UserInfo?) -> Unit) {
    }


    /**
     * 返回钻石数
     * @param uid 用户 ID
     */
    fun getDiamonds(uid: Long): Long?

    /**
     * 异步返回头像框，默认不做处理
     * @param uid 用户 ID
     * @param callback 结果回调
     */
    fun getAvatarFrame(uid: Long, callback: (DataResult<DecorItem?>?) -> Unit) {
    }


    /**
     * 异步返回心愿状态
     * @param uid 用户 ID
     * @param callback 结果回调
     */
    fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit)


    /** 异步返回用户波纹装扮，默认不做处理 */
    fun getUserRipple(uid: Long, callback: (DataResult<DecorItem?>?) -> Unit) {
    }

    /** 异步返回消息气泡地址，默认不做处理 */
    fun getMsgBubbleUrl(uid: Long, callback: (String?) -> Unit) {
    }
}
