/*
 * Integer codes 0 to 2 for how a reported message is handled, with UNKNOWN as 0. There is no
 * lookup from a code.
 */
package com.lanlatix.weparty.anchor.data

/**
 * 消息被举报处理类型
 */
enum class AnchorBeReportedMessageType(val type: Int) {
    /**
     * 未知方式类型
     */
    UNKNOWN(0),

    /**
     * 警告类型，对应的是预警引导
     */
    WARN(1),

    /**
     * 去除身份类型，对应的是违规消息去掉认证弹窗
     */
    REMOVE_IDENTITY(2),
    ;

    companion object
}
