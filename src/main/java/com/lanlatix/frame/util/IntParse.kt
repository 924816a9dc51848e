package com.lanlatix.frame.util

/** The number a config value holds, or [default] when it holds none (null, empty or not a number). */
fun toIntOrDefault(default: Int, value: String?): Int = value?.toIntOrNull() ?: default
