/*
 * Stores data as files in the DiskLruCache directory, one file per key, named by the MD5 of the
 * key's mSourceString, and keeps the LRU index in step with the files. put copies the stream into
 * that file and registers it in the index only when the copy succeeded and wrote bytes. get
 * returns a CacheFile only when the file exists. touch and apply mark the entry as used, and
 * delete removes both the file and its index entry.
 */
package com.opensource.svgaplayer.disk

import android.util.Log
import com.lanlatix.frame.util.Md5Utils
import com.opensource.svgaplayer.control.SvgaMemoryCacheKey
import svga.cache.CacheFileUtils
import okio.BufferedSink
import okio.buffer
import okio.sink
import okio.source
import app.svga3.SvgaDebugFlag
import java.io.ByteArrayInputStream
import java.io.File

private const val TAG = "[SVGA]DefaultFileCache"

internal class DefaultFileCache(val lruCache: DiskLruCache) : FileCache {

    override fun getDirectory(): File = lruCache.directory

    override fun put(key: SvgaMemoryCacheKey, stream: ByteArrayInputStream) {
        // The file name comes from the MD5 of mSourceString here and in get, touch, delete and
        // keyToFile, so every method addresses the same file for a given source string.
        val target = Md5Utils.md5(key.mSourceString)
        val file = File(lruCache.directory, target)
        val source = stream.source()
        var tmp: BufferedSink? = null
        // temp is true only if writeAll finished without an exception; a failure is logged when
        // debugging is on and is not rethrown.
        val temp = try {
            tmp = file.sink().buffer()
            tmp.writeAll(source)
            true
        } catch (e: Exception) {
            if (SvgaDebugFlag.enabled) {
                Log.e(TAG, "download failed", e)
            }
            false
        } finally {
            // Both ends are closed whether or not the copy failed; tmp stays null if opening the
            // sink threw.
            CacheFileUtils.closeQuietly(tmp)
            CacheFileUtils.closeQuietly(source)
        }

        // A failed or zero-length write leaves no file behind and never reaches the LRU index.
        if (temp && file.length() > 0L) {
            lruCache.insert(target)
        } else {
            file.delete()
        }
    }

    override fun get(key: SvgaMemoryCacheKey): CacheFile? {
        val file = File(lruCache.directory, Md5Utils.md5(key.mSourceString))
        // Only existence is checked here; CacheReadTask drops zero-length files.
        val temp = file.exists()
        return if (temp) {
            CacheFile(file)
        } else {
            null
        }
    }

    override fun touch(key: SvgaMemoryCacheKey) {
        lruCache.apply(Md5Utils.md5(key.mSourceString))
    }

    override fun delete(key: SvgaMemoryCacheKey) {
        val target = Md5Utils.md5(key.mSourceString)
        CacheFileUtils.delete(File(lruCache.directory, target))
        lruCache.delete(target)
    }

    override fun apply(key: SvgaMemoryCacheKey) = touch(key)

    /**
     * Unlike delete, the key is passed to the index as given, without MD5 hashing.
     */
    override fun remove(key: String) = lruCache.delete(key)

    override fun hashKey(key: String): String = Md5Utils.md5(key)

    /**
     * Resolves to the same path that get and put use for this key.
     */
    override fun keyToFile(key: SvgaMemoryCacheKey): File = File(lruCache.directory, hashKey(key.mSourceString))
}
