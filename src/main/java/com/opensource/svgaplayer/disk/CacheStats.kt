/*
 * Gives a cached entry's size and last-modified value as longs.
 */
package com.opensource.svgaplayer.disk

interface CacheStats {
    val size: Long

    val lastModified: Long
}
