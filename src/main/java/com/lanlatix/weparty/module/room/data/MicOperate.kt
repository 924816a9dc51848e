package com.lanlatix.weparty.module.room.data

enum class MicOperate(val op: Long) {
    MIC_ON(0),// 用户上麦
    MIC_OFF(1), // 下麦
    MIC_LOCK(2), // 锁麦
    MIC_UN_LOCK(3), // 解锁麦
    MIC_MUTE(4), // 禁麦
    MIC_UN_MUTE(5), // 解禁麦
    /**
     * Code 6 stays reserved, so new operations must not reuse it even though it is deprecated.
     */
    MIC_INVITE_OLD(6), // 抱上 (已废弃)
    MIC_LISTEN(7), // 听麦
    MIC_INVITE(8), // 邀请上麦
    MIC_ACCEPT_INVITE(9), // 接受邀请
    MIC_REJECT_INVITE(10), // 拒绝邀请
}
