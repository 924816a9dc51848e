package com.lanlatix.frame.cache.bean

/**
 * Base of the beans kept by a BaseCacheBeanManager. When Gson reads one, the cache helper of its
 * class may restore the fields the JSON did not carry.
 */
abstract class BaseCacheBean
