package svga.memory

/**
 * The trim strategy used when the config supplies none.
 */
class DefaultCacheTrimStrategy : MemoryCache.TrimStrategy
