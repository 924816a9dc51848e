/*
 * Describes a cached entry as a file path plus optional CacheStats, which may be null.
 */
package com.opensource.svgaplayer.disk

import com.opensource.svgaplayer.disk.CacheStats
import java.io.File

interface CacheItem {
    val path: File
    val effect: CacheStats?
}
