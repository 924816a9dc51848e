/*
 * Wraps a cache file as a StreamSource; two CacheFiles are equal and hash alike when their Files
 * are equal, and openStream reads that file.
 */
package com.opensource.svgaplayer.disk

import java.io.File

class CacheFile(val file: File) : StreamSource {

    override fun equals(other: Any?): Boolean {
        return if (other !is CacheFile) false else file == other.file
    }

    override fun hashCode() = file.hashCode()

    override fun openStream() = file.inputStream()
}
