/*
 * Writes the given files and directories into one zip archive. zipFiles stacks a ZipOutputStream
 * over a CRC32-checked file stream, then passes each top-level path to addToZip. addToZip recurses
 * into directories and adds each regular file as an entry named by its path below the top-level
 * item. Any failure, including a missing input, is rethrown as a RuntimeException, and the streams
 * are closed quietly in finally.
 */
package com.lanlatix.frame.download

import applog.Logger
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.CRC32
import java.util.zip.CheckedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 压缩工具类
 */
object ZipUtil {
    /**
     * 添加文件及文件夹
     * @param file 待压缩文件
     * @param baseDir 压缩包内文件夹名称
     */
    private fun addToZip(file: File, baseDir: String, zos: ZipOutputStream) {
        if (file.isDirectory) {
            // Example: directory "logs" holding "a.txt" yields the entry "logs/a.txt"; an empty
            // directory yields no entry, since only files create entries.
            val dirName = "${baseDir}${file.name}${File.separator}"
            if (file.exists()) {
                // listFiles returns null for an unreadable directory, which is skipped silently.
                val files = file.listFiles() ?: return
                for (i in files.indices) {
                    addToZip(files[i], dirName, zos)
                }
            }
        } else {
            if (Logger.enabled) {
                Logger.log("压缩：$baseDir${file.name}")
            }
            if (file.exists()) {
                var fis: FileInputStream? = null
                var bis: BufferedInputStream? = null
                try {
                    fis = FileInputStream(file)
                    bis = BufferedInputStream(fis)
                    // ZipOutputStream rejects a duplicate entry name with a ZipException, e.g. two
                    // inputs both named "a.txt".
                    zos.putNextEntry(ZipEntry("$baseDir${file.name}"))
                    val buffer = ByteArray(8192)
                    var len = 0
                    // Only len bytes are written, because the last read can fill just part of the
                    // buffer.
                    while (bis.read(buffer, 0, buffer.size).also { len = it } != -1) {
                        zos.write(buffer, 0, len)
                    }
                } catch (e: Exception) {
                    throw RuntimeException(e)
                } finally {
                    // The entry is left open here; the next putNextEntry or closing zos finishes
                    // it.
                    bis.closeQuietly()
                    fis.closeQuietly()
                }
            }
        }
    }

    /**
     * 压缩
     * @param zipPath 压缩包路径及名称
     * @param fileNames 待压缩文件
     */
    fun zipFiles(zipPath: String, vararg fileNames: String) {
        val zipFile = File(zipPath)
        var fos: FileOutputStream? = null
        var cos: CheckedOutputStream? = null
        var zos: ZipOutputStream? = null
        try {
            fos = FileOutputStream(zipFile)
            cos = CheckedOutputStream(fos, CRC32())
            zos = ZipOutputStream(cos)
            for (fileName in fileNames) {
                val file = File(fileName)
                if (file.exists()) {
                    addToZip(file, "", zos)
                } else {
                    // A missing path aborts the whole call; this exception is wrapped again by the
                    // catch below.
                    throw RuntimeException("${fileName}不存在！")
                }
            }
        } catch (e: Exception) {
            throw RuntimeException(e)
        } finally {
            // Closing zos first writes the archive's central directory and closes the streams
            // beneath it, so the later close calls change nothing.
            zos.closeQuietly()
            cos.closeQuietly()
            fos.closeQuietly()
        }
    }

    /**
     * Swallows any Throwable thrown by close; a null receiver does nothing.
     */
    private fun Closeable?.closeQuietly() {
        try {
            this?.close()
        } catch (ignored: Throwable) {
        }
    }
}
