/*
 * APM upload categories, each paired with a lowercase string code.
 */
package com.lanlatix.frame.log.data

/**
 * description: APM 上传类型
 */
enum class APMLogType(val type: String) {
    CRASH("crash"),
    ANR("anr"),
    UI_BLOCK("ui_block"),
    MEMORY_LEAK("memory_leak")
}
