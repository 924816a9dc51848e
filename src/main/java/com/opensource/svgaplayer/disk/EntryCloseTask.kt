/*
 * Runnable that calls onComplete on every callback registered with the given cache.
 */
package com.opensource.svgaplayer.disk

internal class EntryCloseTask(private val cache: DiskLruCache, private val key: String) : Runnable {
    override fun run() {
        for (cb in cache.callbacks) cb.onComplete()
    }
}
