/*
 * Turns a disk-cache stream source into an open file stream for the wrapped consumer, while the
 * base class passes other events through.
 */
package com.opensource.svgaplayer.producer

import com.opensource.svgaplayer.disk.StreamSource
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

internal class DiskCacheResultConsumer(
    consumer: DataConsumer<InputStream>
) : BaseDelegatingConsumer<StreamSource, InputStream>(consumer) {

    override fun onNewResult(newResult: StreamSource) {
        val result = newResult
        val fileInputStream: FileInputStream
        try {
            fileInputStream = result.openStream()
        } catch (e: IOException) {
            // Rethrown as StreamNotFoundException so that DiskCacheReadCallback can catch it and
            // fall back to the next producer.
            throw StreamNotFoundException(e)
        }


        consumer.onNewResult(fileInputStream)
    }
}
