package com.lanlatix.frame.util

/**
 * Reading numbers the server sends as text (uids in the follow lists): the value, or the default
 * when the text is missing or not a number.
 */
object StringUtils2 {
    @JvmStatic
    fun toLongOrDefault(default: Long, text: String?): Long = text?.trim()?.toLongOrNull() ?: default
}

fun toLongOrDefault(default: Long, text: String?): Long = StringUtils2.toLongOrDefault(default, text)
