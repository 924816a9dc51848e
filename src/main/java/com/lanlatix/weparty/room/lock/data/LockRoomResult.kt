package com.lanlatix.weparty.room.lock.data

/**
 * Outcomes of a room lock operation.
 */
enum class LockRoomResult {
    ChangePWDSuccess,// 密码修改成功
    Unlocked,// 已解锁
    BeLocked// 已上锁
}
