package app.tracking.utm

import java.util.Locale

/**
 * Packs two hex characters per byte; for example, "1aFF" gives 0x1A, 0xFF.
 */
fun hexToBytes(hex: String): ByteArray {
    val s = hex.lowercase(Locale.getDefault())
    val data = ByteArray(s.length / 2)

    var i = 0
    repeat(s.length) {
        if (i > s.length - 1) {
            return data
        }
        // A character that is not a hex digit counts as 255 before packing
        data[it] = (((s[i].digitToIntOrNull(16) ?: 255).toByte().toInt() shl 4) or (s[i + 1].digitToIntOrNull(16) ?: 255).toByte().toInt()).toByte()
        i += 2
    }

    return data
}
