package com.lanlatix.frame.util

/**
 * Reading numbers the server sends as text (uids in the follow lists): the value, or the default
 * when the text is missing or not a number; and cutting names to fit a line.
 */
object StringUtils2 {
    @JvmStatic
    fun toLongOrDefault(default: Long, text: String?): Long = text?.trim()?.toLongOrNull() ?: default

    /** The number a config value holds (the top-family room's "HH:mm" parts), or [default]. */
    @JvmStatic
    fun toIntOrDefault(default: Int, text: String?): Int = com.lanlatix.frame.util.toIntOrDefault(default, text)

    /** [text] cut to its first [maxLength] characters followed by "...", or as it is when it is no longer. */
    @JvmStatic
    fun truncate(maxLength: Int, text: String): String =
        if (text.length <= maxLength) text else text.take(maxLength) + "..."
}

fun toLongOrDefault(default: Long, text: String?): Long = StringUtils2.toLongOrDefault(default, text)
