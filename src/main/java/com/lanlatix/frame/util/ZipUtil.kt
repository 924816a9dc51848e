/*
 * Decompresses gzip data held in memory, extracts zip archives to a directory and recursively adds
 * files to a zip stream. unzip walks the archive's entries, creates directory entries itself and
 * hands each file entry's stream to extractEntry, which writes it under the destination and closes
 * the stream. addToZip writes into a ZipOutputStream owned by the caller, who must finish and
 * close it.
 */
package com.lanlatix.frame.util

import android.util.Log
import com.lanlatix.frame.util.DirUtils as FileUtils2
import ioutil.CloseUtils
import okio.Buffer
import okio.ByteString
import okio.GzipSource
import okio.buffer
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

object ZipUtil {
    @JvmStatic
    fun readGzipString(bs: ByteString): String? {
        // Any IOException, such as input that is not valid gzip, yields null instead of
        // propagating.
        return try {
            val buffer = Buffer()
            buffer.write(bs)
            GzipSource(buffer).use { gzipSource ->
                gzipSource.buffer().use { source ->
                    source.readUtf8()
                }
            }
        } catch (e: IOException) {
            null
        }
    }


    /**
     * Returns false when the archive is missing or any entry fails to open or to be written.
     */
    @JvmStatic
    fun unzip(zipFile: File, destDir: File): Boolean {
        if (!zipFile.exists()) return false
        FileUtils2.createDirectory(destDir)
        var zipfile: ZipFile? = null
        @Suppress("BlockingMethodInNonBlockingContext")
        try {
            zipfile = ZipFile(zipFile.absolutePath)
            val enu = zipfile.entries()
            while (enu?.hasMoreElements() == true) {
                val entry = enu.nextElement()
                // A name containing "../" aborts the whole extraction: the throw lands in the
                // catch below, so unzip returns false while files already written stay on disk.
                if (entry.name.contains("../")) {
                    throw Exception("Unsafe zip file!")
                }
                if (entry.isDirectory) {
                    val newFile = File(destDir, entry.name)
                    if (!newFile.exists()) {
                        newFile.mkdirs()
                    }
                    continue
                }
                // extractEntry closes this stream, and its rethrown errors also end in the catch
                // below.
                val inputStream = zipfile.getInputStream(entry)
                if (inputStream != null) {
                    extractEntry(inputStream, entry, destDir)
                }
            }
        } catch (e: Exception) {
            Log.e("unzip", "catch exception", e)
            return false
        } finally {
            CloseUtils.close(zipfile)
        }
        return true
    }


    /**
     * Takes ownership of the input stream and always closes it, even on failure. Errors are logged
     * and rethrown.
     */
    @JvmStatic
    fun extractEntry(`is`: InputStream, entry: ZipEntry, destDir: File) {
        var dest: FileOutputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            var count: Int
            if (entry.name.contains("../")) {
                throw Exception("Unsafe zip file!")
            }

            // 将解压文件写到指定的位置
            val outFile = File(destDir, entry.name)

            // Entries can arrive before their directory entries or without any, so the parent is
            // created here.
            outFile.parentFile?.run {
                if (!exists()) mkdirs()
            }

            dest = FileOutputStream(outFile)
            bos = BufferedOutputStream(dest)
            val buffer = ByteArray(1024)
            while (`is`.read(buffer).also { count = it } != -1) {
                bos.write(buffer, 0, count)
            }
            bos.flush()
        } catch (e: Exception) {
            Log.e("readZipSubFile", "catch exception", e)
            throw e
        } finally {
            // Closing bos flushes it and closes dest too; the input stream is closed here as well,
            // so callers must not reuse it.
            CloseUtils.close(bos)
            CloseUtils.close(dest)
            CloseUtils.close(`is`)
        }
    }


    @JvmStatic
    fun addToZip(file: File, basedir: String, out: ZipOutputStream) {
        // A directory produces no entry of its own; each child gets the prefix basedir + name +
        // "/", so a directory logs holding a.txt with basedir "" becomes entry "logs/a.txt".
        if (file.isDirectory) {
            if (file.exists()) {
                val files = file.listFiles(PatternFilenameFilter(null))
                if (files != null) {
                    for (child in files) {
                        addToZip(child, basedir + file.name + "/", out)
                    }
                }
            }
            return
        }

        var origin: BufferedInputStream?
        if (file.exists()) {
            origin = null
            try {
                origin =
                    BufferedInputStream(FileInputStream(file))
                val entry =
                    ZipEntry(basedir + file.name)
                // putNextEntry also closes any entry still open from the previous file.
                out.putNextEntry(entry)
                var count: Int
                val data = ByteArray(1024)
                while (origin.read(data, 0, 1024).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            } catch (e: Exception) {
                // The failure is only logged, so recursion goes on with the next sibling and the
                // caller is not told.
                Log.e("compressFile", "catch exception", e)
            } finally {
                CloseUtils.close(origin)
            }
        }
    }
}
