/*
 * Returns a cached file for a source string from a KeyedFileCache, as a Callable so it can run on
 * an executor. It first throws CancellationException if the shared flag is set. It then removes
 * the key and returns null when the file's size is zero or less. When refresh is set, it calls
 * apply on the key. Finally, it throws InterruptedException if the thread was interrupted
 * meanwhile.
 */
package svga.cache

import android.util.Log
import app.svga3.SvgaDebugFlag
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.disk.KeyedFileCache
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

class DiskCacheLoader(private val isCancelled: AtomicBoolean,
                      private val diskCache: KeyedFileCache,
                      private val key: SvgaMemoryCacheKey,
                      private val refresh: Boolean): Callable<File?> {

    @Throws(InterruptedException::class)
    override fun call(): File? {
        val unZipCache = diskCache
        if (isCancelled.get()) {
            if (SvgaDebugFlag.enabled) {
            }
            throw CancellationException()
        }
        val fileKey = unZipCache.hashKey(key.mSourceString)!!
        val file = unZipCache.keyToFile(fileKey)
        // A size of zero or less counts as a miss; the key is dropped so the same entry is not
        // served again.
        if (CacheFileUtils.getFileSize(file) <= 0) {
            unZipCache.remove(fileKey)
            if (SvgaDebugFlag.enabled) {
                Log.i("[SVGA]UnZipCache", "cache file is isInvalid for size is 0")
            }
            return null
        }
        if (refresh) {
            unZipCache.apply(fileKey)
        }
        if (Thread.interrupted()) {
            if (SvgaDebugFlag.enabled) {
            }
            throw InterruptedException()
        }
        return file
    }

}
