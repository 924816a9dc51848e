package com.lanlatix.weparty.module.room.data

// 0 普通文本（text）,1 图片（imgs & text）
enum class BroadcastDataType(val type: Int) {
    /**
     * The type codes are compared as raw integers, so existing values must not be renumbered.
     */
    Text(0),
    Image(1),
}
