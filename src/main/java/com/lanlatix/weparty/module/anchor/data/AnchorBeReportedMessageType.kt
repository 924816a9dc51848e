package com.lanlatix.weparty.module.anchor.data

//被举报 type Reported, 0 未定义, 1 警告，2 去身份
enum class AnchorBeReportedMessageType(val type: Int) {
    /**
     * 0 is the undefined value.
     */
    UNKNOWN(0),
    WARN(1),
    REMOVE_IDENTITY(2);

    companion object
}
