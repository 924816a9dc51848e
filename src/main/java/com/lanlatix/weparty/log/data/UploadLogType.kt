package com.lanlatix.weparty.log.data

/**
 * Selects how many days of logs are uploaded.
 */
enum class UploadLogType {
    TODAY, // 当天日志
    FIVE_DAY, // 最近五天日志
    ALL, // 全部日志
}
