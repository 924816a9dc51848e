package com.lanlatix.weparty.util

import java.util.Locale

/**
 * A byte count for display: "512B", "1.5KB", "12.3MB", "1.1GB" (one decimal above bytes).
 */
fun Long.formatFileSize(): String {
    if (this < 1024) return "${coerceAtLeast(0)}B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var size = this / 1024.0
    var unit = 0
    while (size >= 1024 && unit < units.size - 1) {
        size /= 1024
        unit++
    }
    return String.format(Locale.US, "%.1f%s", size, units[unit])
}
