/*
 * The two emotion download scopes: the first page, or all.
 */
package com.lanlatix.weparty.module.emotion.data

/**
 * Emotion下载类型
 */
enum class EmotionDownloadType {

    FIRST_PAGE,

    ALL
}
