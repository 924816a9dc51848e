/*
 * write, flush and close share one hasError flag. The first IOException from any of them sets the
 * flag and is passed to cache.onIoFailure instead of being thrown. After that, every later call
 * does nothing, and close no longer closes the delegate.
 */
package com.opensource.svgaplayer.disk

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/** After the first I/O failure, reports it to the cache and silently discards further writes. */
internal class FaultTolerantSink(delegate: Sink, private val cache: DiskLruCache) : ForwardingSink(delegate) {
    /**
     * Never reset once set, so a single failure disables the sink for good.
     */
    private var hasError = false

    override fun close() {
        if (!hasError) try {
            super.close()
        } catch (e: IOException) {
            hasError = true
            cache.onIoFailure(e)
        }
    }

    override fun flush() {
        if (!hasError) try {
            super.flush()
        } catch (e: IOException) {
            hasError = true
            cache.onIoFailure(e)
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        if (hasError) {
            // Bytes are still drained from source, so the caller's buffer empties as if the write
            // had succeeded.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                hasError = true
                cache.onIoFailure(e)
            }
        }
    }
}
