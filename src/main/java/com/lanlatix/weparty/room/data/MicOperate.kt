package com.lanlatix.weparty.room.data

/**
 * 麦位状态话操作
 */
enum class MicOperate(val op: Long) {
    /**
     * 上麦
     */
    MIC_ON(0),
    /**
     * 下麦
     */
    MIC_OFF(1),
    /**
     * 闭麦/封麦
     */
    MIC_LOCK(2),
    /**
     * 开麦/解封麦
     */
    MIC_UN_LOCK(3),
    /**
     * 禁麦
     */
    MIC_MUTE(4),
    /**
     * 取消禁麦
     */
    MIC_UN_MUTE(5),
    /**
     * 邀请上麦
     */
    MIC_INVITE_OLD(6),
    /**
     * 收听
     */
    MIC_LISTEN(7),

    /**
     * 邀请上麦
     */
    MIC_INVITE(8),
    /**
     * 同意邀请上麦
     */
    MIC_ACCEPT_INVITE(9),
    /**
     * 拒绝邀请上麦
     */
    MIC_REJECT_INVITE(10)
}
