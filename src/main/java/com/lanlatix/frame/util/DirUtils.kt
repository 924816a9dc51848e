/*
 * Static file-system helpers for deleting, sizing, creating and moving files and directories, and
 * for copying streams with Okio. ensureDirectory accepts an existing directory or runs mkdirs, and
 * createFile, createDirectory and ensureDirectoryPath all depend on it. deleteRecursively stops at
 * the first failure. Stream copies wrap the target in a buffered Okio sink, call writeAll and
 * close both ends quietly in finally. A failure is either dropped, returned as false, or returned
 * as Result2.Failed holding a DownloadError.
 */
package com.lanlatix.frame.util

import android.os.Environment
import android.text.TextUtils
import androidx.annotation.WorkerThread
import ioutil.CloseUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.sink
import okio.source
import app.common.base.DownloadError
import app.common.base.Result2

object DirUtils {
    /**
     * 根据路径删除文件或者目录
     *
     * @param path 路径
     */
    @JvmStatic
    fun deletePath(path: String): Boolean = File(path).run { if (exists()) deleteRecursively(this) else true }

    /**
     * 获取目录文件大小
     * @param dir 指定目录
     * @return 返回目录下所有文件大小
     */
    @JvmStatic
    fun getFolderSize(dir: File): Long {
        var size: Long = 0
        // listFiles returns null for a non-directory or unreadable path, which yields 0.
        // Subdirectories are summed recursively.
        dir.listFiles()?.map {
            if (it.isDirectory) getFolderSize(it) else getFileLength(it)
        }?.forEach {
            size += it
        }
        return size
    }

    /**
     * 确认目标文件的目录是否已经存在，否则会创建目录
     *
     * @param path  需要校验的文件目录的路径
     * @return      目录是否存在
     */
    @JvmStatic
    fun ensureDirectoryPath(path : String?) : Boolean {
        // A null or empty path becomes a null File, which ensureDirectory reports as false.
        val file = if (!path.isNullOrEmpty()) File(path) else null
        return ensureDirectory(file)
    }

    /**
     * 去除路径中最后一个分隔符及其之前的部分
     *
     * @param filePath 待处理的文件路径
     * @return 为空时返回空字符串，不含分隔符时返回原始路径
     */
    @JvmStatic
    fun stripLeadingPath(filePath: String): String {
        if (TextUtils.isEmpty(filePath)) {
            return ""
        }
        // For example, "a/b/c.txt" has its last separator at index 3 and returns "c.txt". A path
        // ending in a separator returns "".
        val separatorPos = filePath.lastIndexOf(File.separator)
        return if (separatorPos == -1) filePath else filePath.substring(separatorPos + 1)
    }

    /**
     * 将文件流内容写入到指定文件中。
     *
     * @param inputStream  需要写入的文件流
     * @param targetFile   保存文件流的目标路径
     */
    @WorkerThread
    @JvmStatic
    fun copyStreamToFile(inputStream: InputStream, targetFile: File) {
        // Exceptions are caught and dropped, so the method returns normally either way. The
        // finally block closes both the output and the input source.
        val inputSource = inputStream.source()
        var outBuffer: BufferedSink? = null
        try {
            val fileOutput = targetFile.sink()
            outBuffer = fileOutput.buffer()
            outBuffer.writeAll(inputSource)
        } catch (e: Exception) {
            // 此处不处理
        } finally {
            CloseUtils.closeQuietly(outBuffer)
            CloseUtils.closeQuietly(inputSource)
        }
    }

    /**
     * 根据文件路径创建文件
     * @param file 待创建的文件
     */
    @JvmStatic
    fun createFile(file: File): Boolean {
        // An existing path counts as success only if it is a regular file, so an existing
        // directory gives false.
        if (file.exists()) {
            return file.isFile
        }
        val dir = file.parentFile
        // The parent must exist or be creatable. The Boolean from createNewFile is returned as is.
        return if (ensureDirectory(dir)) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                false
            }
        } else false
    }

    /**
     * 根据路径创建目录
     * @param path 目录路径
     */
    @JvmStatic
    fun createDirectories(path: String?) {
        // A null path does nothing, and the Boolean from createDirectory is discarded.
        path ?: return
        val file = File(path)
        createDirectory(file)
    }

    /**
     * 移动文件到指定位置
     * @param src 源文件位置
     * @param dst 目标文件位置
     */
    @JvmStatic
    fun moveFile(src: String, dst: String): Result2<Boolean> {
        val sourceFile = File(src)
        val destinationFile = File(dst)
        // The destination is removed and recreated empty before renameTo is tried.
        destinationFile.delete()
        try {
            destinationFile.createNewFile()
            val isRenamed = sourceFile.renameTo(destinationFile)
            if (isRenamed) {
                return Result2.Success(true)
            }
        } catch (e: IOException) {
            // An IOException from createNewFile removes the destination and reports Failed.
            destinationFile.delete()
            return Result2.Failed(DownloadError(exception = e))
        }
        return try {
            // If the rename did not succeed, the bytes are copied into the destination instead,
            // and the source file stays in place.
            val sourceSource = sourceFile.source()
            writeSourceToFile(sourceSource, destinationFile)
        } catch (e: Exception) {
            Result2.Failed(DownloadError(exception = e))
        }
    }

    /**
     * 根据文件路径创建目录
     * @param file File
     */
    @JvmStatic
    fun createDirectory(file: File): Boolean {
        // A missing path is created together with its parents. An existing directory is deleted
        // with its contents and recreated empty. An existing regular file gives false.
        return if (!file.exists()) {
            if (ensureDirectory(file.parentFile)) {
                file.mkdirs()
            } else false
        } else {
            // 文件已存在，检查是否目录
            if (file.isDirectory) {
                // 已存在是就删除它并创建目录
                if (deleteRecursively(file)) {
                    if (ensureDirectory(file.parentFile)) {
                        file.mkdirs()
                    } else false
                } else false
            } else false
        }
    }

    /**
     * 获取文件大小（KB）
     * @param file File
     */
    @JvmStatic
    fun getFileSizeKb(file: File): Long {
        // Integer division truncates, so 1500 bytes gives 1. A missing file gives 0.
        return getFileLength(file) / 1024
    }

    /**
     * 文件是否存在
     */
    @JvmStatic
    fun fileExists(path: String?): Boolean {
        val file = if (!path.isNullOrEmpty()) File(path) else null
        return file?.exists() ?: false
    }

    /**
     * 测试目标路径是否存在，如不存在则创建目标路径
     *
     * @return 存在或创建成功返回true，不存在且创建失败返回false
     */
    @JvmStatic
    fun ensureDirectory(dir: File?): Boolean {
        return if (dir != null) {
            // An existing path passes only if it is a directory. mkdirs also creates any missing
            // parents.
            if (dir.exists()) {
                dir.isDirectory
            } else {
                dir.mkdirs()
            }
        } else false
    }

    /**
     * 写文件流到指定的targetFile中
     *
     * @param targetFile 目标文件
     * @param source     source
     * @return 保存结果
     */
    @WorkerThread
    @JvmStatic
    fun writeSourceToFile(source: Source, targetFile: File): Result2<Boolean> {
        var sink: BufferedSink? = null
        return try {
            // Failures come back as Result2.Failed carrying the exception. The source is always
            // closed here, so callers cannot reuse it afterwards.
            sink = targetFile.sink().buffer()
            sink.writeAll(source)
            Result2.Success(true)
        } catch (e: Exception) {
            Result2.Failed(DownloadError(exception = e))
        } finally {
            CloseUtils.closeQuietly(sink)
            CloseUtils.closeQuietly(source)
        }
    }

    /**
     * 检查文件长度
     *
     * @param file 文件
     * @return 文件长度
     */
    @JvmStatic
    fun getFileLength(file: File): Long {
        // A missing file reports 0 rather than relying on what length() returns for it.
        return if (!file.exists()) 0L else file.length()
    }

    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 字节数组
     * @return 16进制字符串
     */
    @JvmStatic
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (item in bytes) {
            // Masking with 0xff maps a negative byte into 0..255, so -1 becomes 255 and prints
            // "ff". Values below 16 get a leading zero, so 10 prints "0a".
            val value = item.toInt() and 0xff
            val hexString = Integer.toHexString(value)
            if (hexString.length < 2) {
                sb.append(0)
            }
            sb.append(hexString)
        }
        return sb.toString()
    }

    /**
     * 外部存储是否已挂载且可写
     */
    @JvmStatic
    fun isExternalStorageMounted(): Boolean {
        val status = Environment.getExternalStorageState()
        // A read-only state passes the first check, but the result is true only when a second read
        // of the state is MEDIA_MOUNTED.
        return if (Environment.MEDIA_MOUNTED == status || Environment.MEDIA_MOUNTED_READ_ONLY == status) {
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        } else false
    }

    /**
     * 将文件流写入到指定路径的文件，文件不存在时先创建
     *
     * @return 写入成功返回true
     */
    @WorkerThread
    @JvmStatic
    fun copyStreamToPath(inputStream: InputStream, pathName: String): Boolean {
        val targetFile = File(pathName)
        // The file and its parent directories are created first, and the method returns false if
        // that fails.
        if (!createFile(targetFile)) {
            return false
        }
        var source: BufferedSource? = null
        var sink: BufferedSink? = null
        try {
            source = inputStream.source().buffer()
            sink = targetFile.sink().buffer()
            sink.writeAll(source)
            // Any exception falls through to the final false after both ends are closed in
            // finally.
            return true
        } catch (e: Exception) {
        } finally {
            CloseUtils.closeQuietly(source)
            CloseUtils.closeQuietly(sink)
        }
        return false
    }

    /**
     * 递归删除文件或目录，任一删除失败即返回false
     */
    @WorkerThread
    @JvmStatic
    fun deleteRecursively(f: File): Boolean {
        // Children are deleted depth-first before their directory, because delete fails on a
        // non-empty directory. A null list() is treated as having no children. The first failure
        // aborts, and children already removed stay deleted.
        if (f.isDirectory) {
            for (child in f.list() ?: emptyArray()) {
                if (!deleteRecursively(File(f, child))) {
                    return false
                }
            }
        }
        return f.delete()
    }
}
