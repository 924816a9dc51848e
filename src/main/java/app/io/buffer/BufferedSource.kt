package app.io.buffer

import okio.s5S_2

class BufferedSource(
    val source: s5S_2
) {
    /**
     * Default buffer size is 256 KiB, 262144 bytes.
     */
    var bufferSize: Long = 256L * 1024
}
