/*
 * Runnable whose each run calls the manager's on-mic intimacy duration check.
 */
package com.lanlatix.weparty.room.couple.manager

/**
 * 检查情侣上麦亲密度时长的任务
 */
class CoupleIntimacyCheckTask(private val manager: CoupleOnMicManager) : Runnable {
    override fun run() {
        manager.checkIntimacyOnMicDuration()
    }
}
