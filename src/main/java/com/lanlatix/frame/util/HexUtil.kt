/*
 * Converts a Long to lowercase hex by filling a 16-character buffer from a nibble table, then
 * trimming leading zeros; negatives keep all 16 two's-complement digits, e.g. -1 gives
 * "ffffffffffffffff".
 */
package com.lanlatix.frame.util

object HexUtil {
    @JvmField
    val HEX_DIGITS = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Formats [l] as lowercase hex without leading zeros.
     */
    @JvmStatic
    fun toHex(l: Long): String {
        l.toString(16)
        var remainHex = l
        val result = CharArray(16)
        // Lowest byte first: byte i fills slots 2i and 2i+1, so 0x1A3 yields "00000000000001a3",
        // which is trimmed to "1a3".
        for (i in 7 downTo 0) {
            val low = remainHex.toInt()
            val index = i shl 1
            result[index] = HEX_DIGITS[low shr 4 and 0xF]
            result[index + 1] = HEX_DIGITS[low and 0xF]
            remainHex = remainHex ushr 8
        }
        // the last digit is always kept, so 0 gives "0"
        var i = 0
        while (i < 15) {
            if (result[i] != '0') {
                break
            }
            ++i
        }
        return String(result, i, 16 - i)
    }
}
