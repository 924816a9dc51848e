/*
 * Defines the file cache keyed by SvgaMemoryCacheKey: put stores a stream, get returns the entry's
 * file or null, touch marks use, and delete removes the entry; KeyedCache adds hashing and
 * key-to-file mapping.
 */
package com.opensource.svgaplayer.disk

import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream

interface FileCache : KeyedCache<SvgaMemoryCacheKey, StreamSource, InputStream> {

    @Throws(IOException::class)
    fun put(key: SvgaMemoryCacheKey, stream: ByteArrayInputStream)

    fun get(key: SvgaMemoryCacheKey): CacheFile?

    fun getDirectory(): File

    fun touch(key: SvgaMemoryCacheKey)

    fun delete(key: SvgaMemoryCacheKey)
}
