package com.lanlatix.frame.cache.bean

/**
 * Base of the beans kept by a BaseCacheBeanManager. When Gson reads one, the cache helper of its
 * class may restore the fields the JSON did not carry.
 */
abstract class BaseCacheBean {
    /**
     * The attribute groups this bean holds, as its manager requested them. A bean Gson reads
     * without it gets an empty set, which its cache helper fills from the fields the JSON carried.
     */
    val attrSet: MutableSet<String> = HashSet()
}
