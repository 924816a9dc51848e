/*
 * Adapts DiskLruCache to KeyedFileCache with string keys; hashKey returns the MD5 name, while
 * apply, remove and keyToFile take the name as given, without hashing it again.
 */
package com.opensource.svgaplayer.disk

import com.lanlatix.frame.util.Md5Utils
import java.io.File

internal class DiskLruCacheAdapter(val lruCache: DiskLruCache) : KeyedFileCache {

    override fun apply(key: String) = lruCache.apply(key)

    override fun remove(key: String) = lruCache.delete(key)

    override fun hashKey(key: String): String = Md5Utils.md5(key)

    override fun keyToFile(key: String): File = File(lruCache.directory, key)

}
