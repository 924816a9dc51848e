/*
 * Names emotion states (offline, gray, online, review) with integer codes 0 to 3.
 */
package com.lanlatix.weparty.module.emotion.data

enum class EmotionStatus(val status: Int) {
    OFFLINE(0),
    GRAY(1),
    ONLINE(2),
    REVIEW(3)
}
