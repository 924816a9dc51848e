/*
 * Gives each push message kind the numeric type code it carries; codes are -2 and 0 through 5.
 */
package com.lanlatix.weparty.push.data

enum class PushMessageType(val type: Long) {
    UPLOAD_USER_LOG(-2),               // 上报日志
    FOLLOWING_JOIN_ROOM(0),            // 关注的人加入房间
    IN_BROADCAST(1),
    NEW_USER_RECALL(2),                // 新用户召回
    IM(3),
    CALL(4),                           // 呼叫来电
    ACTIVITY(5),                       // 活动提醒
}
