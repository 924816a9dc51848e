package svga.memory

/**
 * Limits of the memory cache: all entries (in use or idle), the idle entries waiting for eviction,
 * one entry's size, and how often the limits are read again.
 */
class MemoryCacheParams(
    val maxCacheSize: Int,
    val maxCacheEntries: Int,
    val maxEvictionQueueSize: Int,
    val maxEvictionQueueEntries: Int,
    val maxCacheEntrySize: Int,
    val paramsCheckIntervalMs: Long
)
