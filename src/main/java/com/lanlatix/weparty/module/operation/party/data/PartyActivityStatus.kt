/*
 * Lifecycle states of a party activity, each paired with an integer code.
 */
package com.lanlatix.weparty.module.operation.party.data

enum class PartyActivityStatus(val status: Int) {

    /**
     * Creating uses -1, below the 0 to 6 range of the other codes.
     */
    Creating(-1),

    /**
     * 派对报名待审核阶段
     */
    Auditing(0),

    /**
     * 派对审核拒绝
     */
    Refused(1),

    /**
     * 已发布生效
     */
    Published(2),

    /**
     * 进行中
     */
    Running(3),

    /**
     * 派对取消
     */
    Canceled(4),

    /**
     * 派对结束
     */
    Over(5),

    /**
     * 派对开始占坑，但是房间关闭
     */
    StartButRoomOffline(6),

}
