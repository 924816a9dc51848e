package com.lanlatix.frame.util

/**
 * A user's name set apart from the text around it (Unicode first-strong isolate): an Arabic or
 * Hebrew name inside a left-to-right line (or the reverse) keeps its own direction and does not
 * reorder the "@" or the text that follows it.
 */
fun String.formatUserName(): String = "\u2068$this\u2069"
