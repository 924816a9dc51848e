/*
 * Adapts the SVGA player's FileCache interface to the app's file storage service. Every entry is
 * keyed by the URL cache path of the key's source string.
 */
package com.lanlatix.weparty.effect

import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.getUrlCachePath
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import com.opensource.svgaplayer.disk.CacheFile
import com.opensource.svgaplayer.disk.FileCache
import java.io.ByteArrayInputStream
import java.io.File

/**
 * 对接项目的缓存
 */
class SvgaDiskCache : FileCache {

    /**
     * The cache directory is resolved once, when the cache is constructed, from the storage root
     * path.
     */
    private val cacheDir = File(getStorageService().fileStorage.rootPath)

    override fun put(key: SvgaMemoryCacheKey, stream: ByteArrayInputStream?) {
        val cacheKey = key.mSourceString.getUrlCachePath()
        getStorageService().fileStorage.file(cacheKey).save(ByteArrayFileWriter(stream))
    }

    override fun get(key: SvgaMemoryCacheKey): CacheFile? {
        val cacheKey = key.mSourceString.getUrlCachePath()
        // The File is built straight from the cache path without checking that it exists, so get
        // always returns a non-null CacheFile.
        val file = File(cacheKey)
        return CacheFile(file)
    }

    override fun getDirectory(): File {
        return cacheDir
    }

    override fun touch(key: SvgaMemoryCacheKey) {
        val cacheKey = key.mSourceString.getUrlCachePath()
        // put, touch and delete all go through the storage service's file entry for the key, while
        // get builds a plain File.
        getStorageService().fileStorage.file(cacheKey).use()
    }

    override fun delete(key: SvgaMemoryCacheKey) {
        val cacheKey = key.mSourceString.getUrlCachePath()
        getStorageService().fileStorage.file(cacheKey).delete()
    }
}
