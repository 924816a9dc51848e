/*
 * Tracks when a cached SVGA entry stops being used by any view, and asks for a memory check each
 * time that happens.
 */
package com.opensource.svgaplayer.control

import android.os.SystemClock
import app.svga3.SvgaLog
import svga.memory.MemoryCache

class CacheExclusivityListener : MemoryCache.EntryStateObserver<SvgaMemoryCacheKey> {

    /**
     * 缓存是否被独占有效
     */
    override fun onExclusivityChanged(key: SvgaMemoryCacheKey, isExclusive: Boolean) {
        val checkPending = MemoryChecker.checkPending
        SvgaLog.logDebug("MemoryChecker", "CacheKey onExclusivityChanged isExclusive = $isExclusive,contextId = ${key.contextId}")
        when {
            // An expireTime of 0 means no release is recorded; only the first exclusive event
            // stamps it, so later ones keep the earlier time.
            isExclusive && key.expireTime == 0L -> {
                // 缓存资源从引用中释放 && 记录首次 onExclusivityChanged 时间戳
                key.expireTime = SystemClock.elapsedRealtime()
            }

            // Clearing it to 0 marks the entry as in use again.
            !isExclusive && key.expireTime > 0L -> {
                // 缓存资源被新的SVGA控件引用 && 重置 onExclusivityChanged 时间戳
                key.expireTime = 0L
            }

            else -> {
                SvgaLog.logWarn("MemoryChecker", "isExclusive: $isExclusive and lastExclusivedTs: ${key.expireTime}")
            }
        }
        if (isExclusive) {
            // 如果数据源被释放，则尝试进行一次内存检测
            MemoryChecker.CheckScheduler.tryToCheckMemory()
        }
    }

}
