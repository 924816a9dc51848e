package hash

/**
 * 64-bit hash (FNV-1a) of the first length bytes of data; the same bytes always give the same
 * value.
 */
object HashUtil {
    private const val FNV_OFFSET_BASIS = -0x340d631b7bdddcdbL
    private const val FNV_PRIME = 0x100000001b3L

    @JvmStatic
    fun hash(length: Int, data: ByteArray): Long {
        var hash = FNV_OFFSET_BASIS
        for (i in 0 until minOf(length, data.size)) {
            hash = hash xor (data[i].toLong() and 0xff)
            hash *= FNV_PRIME
        }
        return hash
    }
}
