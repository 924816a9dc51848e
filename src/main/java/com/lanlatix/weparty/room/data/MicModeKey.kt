/*
 * Maps each mic-seat setting to its lowercase string key.
 */
package com.lanlatix.weparty.room.data

/**
 * 麦位模式相关Key
 */
enum class MicModeKey(val key: String) {
    LAYOUT("layout"),
    MODE("mode")
}
