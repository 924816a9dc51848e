package svga.memory

import svga.cache.Supplier
import java.util.concurrent.TimeUnit

/**
 * An eighth of the heap for the whole cache, a quarter of that for idle entries.
 */
class DefaultMemoryCacheParamsSupplier : Supplier<MemoryCacheParams> {
    override fun get(): MemoryCacheParams {
        val maxCacheSize = minOf(Runtime.getRuntime().maxMemory() / 8, Int.MAX_VALUE.toLong()).toInt()
        return MemoryCacheParams(
            maxCacheSize,
            256,
            maxCacheSize / 4,
            32,
            maxCacheSize,
            TimeUnit.MINUTES.toMillis(5)
        )
    }
}
