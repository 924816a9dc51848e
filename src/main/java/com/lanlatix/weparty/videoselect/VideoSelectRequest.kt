/*
 * Request handed to the video-select launcher, giving the scene and how many videos may be picked,
 * one by default.
 */
package com.lanlatix.weparty.videoselect

data class VideoSelectRequest(
    // 最大选择个数
    val maxNum: Int = 1,
    // 选择视频场景
    val source: String = ""
)
