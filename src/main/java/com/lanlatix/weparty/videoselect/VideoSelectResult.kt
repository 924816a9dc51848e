/*
 * Outcome of a video selection, returned along with its scene; path and uri may each be null.
 */
package com.lanlatix.weparty.videoselect

data class VideoSelectResult(
    val source: String,
    val resultCode: Int,
    val path: String?,
    val uri: String?,
)
