/*
 * Builds a one-line text snapshot of byte sizes and entry counts in the shared SVGA memory cache.
 */
package svga.cache

import app.svga3.SvgaDebugFlag
import com.opensource.svgaplayer.control.SVGAManager

class CacheDebugLogger {

    fun logCacheStats() {
        SVGAManager.memoryCache.apply {
            val curSize: Long
            // The cached byte size is read under the cache's own monitor so it is not taken
            // mid-update; the other sizes and counts are read after that lock is released.
            synchronized(this) { curSize = cachedEntries.sizeInBytes().toLong() }

            val inUsedSize = inUseSizeInBytes()
            val totalCount = totalCount()
            val idleCount = idleCount()

            val cache = StringBuilder().apply {
                append("memory cache : ")
                append("sizeInBytes = $curSize,inUseSizeInBytes = $inUsedSize")
                append(", idleSize = ${curSize - inUsedSize},cnt = $totalCount")
                append(",inUsedCnt = $idleCount, idleSize = ${totalCount - idleCount}")
            }.toString()
            if (SvgaDebugFlag.enabled) {
            }
        }
    }
}
