/*
 * Pairs an okio Source with a mutable buffer size that defaults to 256 KiB.
 */
package app.io.buffer

import okio.Source

class BufferedSource(
    val source: Source
) {
    var bufferSize: Long = 256L * 1024
}
