package com.lanlatix.weparty.module.anchor.data

//上报用户消息回复动作
enum class AnchorMessageReplyCode(val code: Int) {
    /**
     * The code values 1 to 3 are the values reported; they are not ordinals.
     */
    REPLY_READ(1), //已读不回
    REPLY_ACCEPTED(2), //接受邀请
    REPLY_REJECT(3) //拒绝邀请
}
