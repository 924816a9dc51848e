package com.lanlatix.frame.ext

/**
 * Formats user-entered text (names) for showing on one line.
 */
object TextFormatUtils {

    /** A name on one line: line breaks become spaces, and the ends are trimmed. */
    fun formatName(name: String): String = name.replace(Regex("[\\r\\n]+"), " ").trim()
}

/** [TextFormatUtils.formatName] on the name itself, as the headlines and game results call it. */
fun String.formatName(): String = TextFormatUtils.formatName(this)
