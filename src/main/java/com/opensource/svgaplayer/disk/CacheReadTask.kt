/*
 * Runs one disk-cache lookup as a Callable against the config's FileCache. It checks for
 * cancellation first, then fetches the entry. An entry whose file size is zero or less is deleted
 * and reported as a miss. A valid entry is touched only when touch is set. Interruption is checked
 * last, before the entry or null is returned.
 */
package com.opensource.svgaplayer.disk

import android.util.Log
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import svga.cache.CacheFileUtils
import app.svga3.SvgaDebugFlag
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "[SVGA]DiskCache"

/** Looks up a cached file, dropping empty entries and optionally marking the entry as used. */
internal class CacheReadTask(
    private val isCancelled: AtomicBoolean,
    private val owner: FileCacheConfig,
    private val key: SvgaMemoryCacheKey,
    private val touch: Boolean
) : Callable<StreamSource?> {
    override fun call(): StreamSource? {
        // Checked before any disk access, so a task cancelled while it waits does no work.
        if (isCancelled.get()) throw CancellationException()
        val cache = owner.fileCache.get(key)
        if (cache != null) {
            val size = CacheFileUtils.getFileSize(cache.file)
            // A size of 0 or below counts as broken and is deleted, so later lookups miss instead
            // of returning an empty file.
            val isInvalid = size <= 0
            if (isInvalid) {
                owner.fileCache.delete(key)
                if (SvgaDebugFlag.enabled) {
                    Log.i(TAG, "cache file is isInvalid for size is 0")
                }
                return null
            } else if (touch) {
                owner.fileCache.touch(key)
            }
        }
        // Thread.interrupted clears the flag while it checks it; an interrupted lookup throws
        // instead of returning its result.
        if (Thread.interrupted()) throw InterruptedException()
        return cache
    }
}
