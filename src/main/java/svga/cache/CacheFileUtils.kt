package svga.cache

import java.io.Closeable
import java.io.File
import java.io.IOException

/**
 * File steps of the SVGA disk caches; each works on a missing file too.
 */
object CacheFileUtils {

    fun exists(file: File): Boolean = file.exists()

    @Throws(IOException::class)
    fun delete(file: File) {
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    /** Replaces to with from. */
    @Throws(IOException::class)
    fun rename(from: File, to: File) {
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    /** The file's length, or 0 when it does not exist. */
    fun getFileSize(file: File?): Long = if (file != null && file.exists()) file.length() else 0L
}
