/*
 * Keeps a size-capped cache of files and directories under the cache directory, recording each
 * top-level entry's size and last-use time in an access-ordered map so that the least recently
 * used entries can be deleted first. The records are built once, either on the first save or
 * through prepareAsync, by scanning the directory and inserting entries from oldest to newest.
 * saveFile runs a Loader that writes to a path, trims the cache beforehand when the tracked size
 * has reached the limit, and records the written path afterwards; unzipFile is one such write.
 * Reads and changes of the map and the tracked size go through lock.
 */
package com.lanlatix.frame.storage.file

import android.os.SystemClock
import android.system.ErrnoException
import android.system.Os
import app.common.base.Loader
import applog.Logger
import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.storage.StoragePref
import com.lanlatix.frame.storage.constant.StorageFileUnzipError
import com.lanlatix.frame.storage.constant.StorageFileWriteError
import com.lanlatix.frame.storage.constant.StorageSavePathError
import com.lanlatix.frame.util.DirUtils.deletePath
import com.lanlatix.frame.util.DirUtils.deleteRecursively
import com.lanlatix.frame.util.DirUtils.ensureDirectoryPath
import com.lanlatix.frame.util.DirUtils.fileExists
import com.lanlatix.frame.util.ZipUtil.unzip
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileStorageService(
    private val config: StorageMarker
) : FileStorage, FileOperations {
    /**
     * Per-run scratch directory named by the construction time in milliseconds;
     * clearTempUnUsingDir spares it while deleting every other child of tempDir.
     */
    private val tempUsingDir: String

    /**
     * 5 × 100 × 1024 × 1024 = 524,288,000 bytes; initFileEntities may lower it when free disk
     * space is short.
     */
    private var cacheLimitSize = (5f * 100f * 1024 * 1024).toLong()
    /**
     * Sum of the sizes of the records in fileEntityMap, kept in step with the map under lock.
     */
    private var cachedSize: Long = 0
    // 按访问顺序排列，最久未使用的在前
    internal val fileEntityMap = LinkedHashMap<String, FileEntity>(0, 0.75f, true)

    /**
     * Set once, by initFileEntities, so the directory scan runs at most once per instance.
     */
    private val initialized = AtomicBoolean(false)
    internal val lock = Any()

    init {
        val dirName = System.currentTimeMillis().toString()
        tempUsingDir = buildString {
            val tempDir = tempDir
            if (!tempDir.isNullOrEmpty()) {
                append(tempDir).append(File.separator)
            }
            append(dirName).append(File.separator)
        }.let {
            // If the directory cannot be created, the private cache path is used instead.
            if (ensureDirectoryPath(it)) it else {
                getPrivateCachePath()
            }
        }
        Logger.d(TAG, "tempUsingDir:$tempUsingDir")

        val currentTime = System.currentTimeMillis()

        val lastAttemptThreshold = 1L * 7 * 24 * 60 * 60 * 1000 // 7 天
        // Cleanup runs at most about once a week, because 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms
        // must have passed since the stored timestamp; the run is then delayed by 300,000 ms (five
        // minutes) after construction.
        if (currentTime - StoragePref.lastClearTempTs > lastAttemptThreshold) {
            CoroutineScope(Dispatcher.threadPoolDispatcher).launch {
                delay(1000 * 60 * 5)
                clearTempUnUsingDir()
            }
        }
    }

    /**
     * Builds the cache's file records and size limit off the caller's thread.
     */
    override suspend fun prepareAsync() {
        withContext(Dispatcher.threadPoolDispatcher) {
            initFileEntities()
        }
    }

    suspend fun clearTempUnUsingDir() {
        withContext(Dispatcher.threadPoolDispatcher) {
            val path = tempDir
            val file = File(path)
            // When tempDir cannot be listed, the method returns without storing a timestamp, so
            // the next construction tries again.
            val files = file.listFiles() ?: return@withContext
            val usingDirPath = File(tempUsingDir).absolutePath
            files.forEach {
                if (it.absolutePath != usingDirPath) {
                    Logger.d(TAG, "clearTempUnUsingDir, file:${it.absolutePath}")
                    deleteRecursively(it)
                }
            }
            // 清理完成
            StoragePref.lastClearTempTs = System.currentTimeMillis()
        }
    }

    override val rootPath: String
        get() = getCacheDir()

    override fun deleteFile(filePath: String): Boolean {
        // The record is dropped and its size subtracted before the path is deleted, so the tracked
        // size shrinks even if deletion fails; a path with no record is only deleted.
        synchronized(lock) {
            fileEntityMap.remove(filePath)?.let { cachedSize -= it.size }
            val result = deletePath(filePath)
            return result
        }
    }

    override fun unzipFile(zipFilePath: String, targetCacheSubDir: DirNameProvider): String? {
        val targetDir = getSubDirPath(targetCacheSubDir)
        val targetFile = createFile(targetDir)
        if (targetFile.exists()) {
            targetFile.delete()
        }
        // The callback unzips into targetDir, which saveFile also receives as the save path, so on
        // success the whole extracted directory is recorded as one entry.
        val loader = UnzipCallback(zipFilePath, targetDir)
        val result = saveFile(targetDir, loader)
        if (result is Result2.Success) {
            Logger.d(TAG, "unzipFile Successfully, targetDir=$targetDir")
            return targetDir
        } else {
            Logger.e(TAG, "unzipFile: Failed targetDir=$targetDir, error=${(result as? Result2.Failed)?.error}")
            return null
        }
    }

    class UnzipCallback(
        val zipFilePath: String,
        val targetDir: String
    ) : Loader {
        /**
         * savePath is not used; the archive is always extracted into targetDir.
         */
        override fun load(savePath: String): Result2<Any> {
            val result = unzip(
                File(zipFilePath),
                File(targetDir)
            )

            return if (result) {
                Result2.Success(true)
            } else {
                Result2.Failed(StorageFileUnzipError(""))
            }
        }
    }

    override fun saveFile(
        savePath: String,
        callback: Loader
    ): Result2<Any> {
        val cacheDir = getCacheDir()
        // Rejects paths outside the cache directory before any scan, trim or write happens; the
        // check is a plain string prefix test.
        if (!savePath.startsWith(cacheDir)) {
            val errorMessage = "$savePath must start with $cacheDir"
            Logger.e(TAG, errorMessage)
            return Result2.Failed(StorageSavePathError(errorMessage))
        }

        // Builds the records lazily on the first save when prepareAsync has not already done so;
        // initFileEntities checks the flag again under lock.
        if (!initialized.get()) {
            initFileEntities()
        }

        synchronized(lock) {
            // Trimming aims at 80% of the limit. With a 500 MiB limit and 520 MiB tracked,
            // trimCache receives 400 MiB and frees at least 120 MiB. The check runs before the
            // write, so the new file can push the total past the limit until the next save.
            if (cachedSize >= cacheLimitSize) {
                trimCache((cacheLimitSize * 0.8).toLong())
            }
        }

        val result = try {
            val writeResult = callback.load(savePath)
            Logger.d(TAG, "saveFile, syncWriteToFile, $writeResult")
            when (writeResult) {
                is Result2.Success -> {
                    // Size and time are read from disk after the write, so a directory written by
                    // the loader is recorded with its total size.
                    val file = File(savePath)
                    addFileEntity(createFileEntity(file), EntityFrom.SAVE)
                    writeResult
                }

                is Result2.Failed -> {
                    writeResult
                }
            }
        } catch (e: IOException) {
            val errorMessage = "write to file:$savePath error:$e"
            Logger.e(TAG, errorMessage)
            Result2.Failed(
                StorageFileWriteError(errorMessage)
            )
        }
        return result
    }

    fun trimCache(releaseFileSize: Long) {
        // cachedSize minus the argument is the amount to free; the loop collects entries from the
        // least recently used end until that much is reached.
        val targetTotalSize = cachedSize - releaseFileSize
        var releasedSize = 0L
        val deleteFileList = ArrayList<FileEntity>()
        fileEntityMap.entries.forEach { entry ->
            if (releasedSize >= targetTotalSize) {
                return@forEach
            }
            deleteFileList.add(entry.value)
            releasedSize += entry.value.size
        }
        // Entries are collected first so the map is not changed while it is being iterated; each
        // deletion then takes the lock on its own.
        deleteFileList.forEach { entity ->
            val targetFile = File(entity.path)
            synchronized(lock) {
                val startTime = SystemClock.elapsedRealtime()
                fileEntityMap.remove(entity.path)
                cachedSize -= entity.size
                deleteRecursively(targetFile)
                Logger.d(
                    TAG,
                    "deleteFileEntity, cachedSize:$cachedSize, entity:$entity, cachedSize:$cachedSize, useTime:${SystemClock.elapsedRealtime() - startTime}"
                )
            }
        }
    }

    fun initFileEntities() {
        synchronized(lock) {
            // The flag is set before the scan, so a scan that throws is not retried.
            if (!initialized.get()) {
                initialized.set(true)
                // 计算和初始化
                val spaceInfo = getStorageSpaceInfo()
                val startTime = SystemClock.elapsedRealtime()
                val sortedEntityList = listFileEntities(File(getCacheDir()))
                // Ascending last-use order means inserting in this order leaves the oldest entry
                // first in the access-ordered map, which is the end trimCache deletes from.
                sortedEntityList.sortWith(LastUseComparator())
                sortedEntityList.forEach { entity ->
                    addFileEntity(entity, EntityFrom.INIT)
                }
                Logger.d(
                    TAG,
                    "init, cacheFileCount:${fileEntityMap.size}, fileSortedMap:$fileEntityMap, useTime:${SystemClock.elapsedRealtime() - startTime}"
                )

                // 重新调整容量限制
                val partCacheMaxSize = (5f * 100f * 1024 * 1024).toLong()
                val cacheAvailableSpace = spaceInfo.availableSpace
                // The limit is lowered only when free space is known and smaller than the room
                // left under 500 MiB. Example: 100 MiB tracked and 200 MiB free gives 200 < 400,
                // so the limit becomes 100 + 160 = 260 MiB. Because free space is below 500 MiB in
                // this branch, 0.8 of it fits in an Int.
                if (cacheAvailableSpace > 0 && cacheAvailableSpace < partCacheMaxSize - cachedSize) {
                    cacheLimitSize = cachedSize + (cacheAvailableSpace * 0.8).toInt()
                }
                Logger.d(
                    TAG,
                    "init, spaceInfo:$spaceInfo, cachedSize:$cachedSize, cacheLimitSize:$cacheLimitSize, cacheMaxSize:$partCacheMaxSize"
                )
            }
        }
    }

    fun addFileEntity(entity: FileEntity, from: EntityFrom) {
        synchronized(lock) {
            val startTime = SystemClock.elapsedRealtime()
            // Adding first and then subtracting any replaced record's size keeps a re-added path
            // from being counted twice.
            cachedSize += entity.size
            fileEntityMap.put(entity.path, entity)?.let { cachedSize -= it.size }
            // put moves the key to the end of the access-ordered map, so this is the entry just
            // added.
            val lastEntry = fileEntityMap.values.last()
            Logger.d(
                TAG,
                "addFileEntity, from:${from}, cachedSize:$cachedSize, entity:$entity, lastEntity:$lastEntry, cachedSize:$cachedSize, useTime:${SystemClock.elapsedRealtime() - startTime}"
            )
        }
    }

    override fun isUsable(filePath: String): Boolean {
        val targetFile = File(filePath)
        // Returns at once; the timestamp update runs on a pool thread and checks again that the
        // file still exists.
        if (targetFile.exists()) {
            // 默认认为可用，只是需要尝试更新访问时间
            Dispatcher.threadPoolExecutor.submit(
                Runnable {
                    if (targetFile.exists()) {
                        // The new modification time makes the entry sort as recent at the next
                        // startup scan.
                        targetFile.setLastModified(System.currentTimeMillis())
                        synchronized(lock) {
                            // Reading the key marks the entry as most recently used in the
                            // access-ordered map, which moves it away from the end trimCache
                            // deletes from.
                            fileEntityMap[targetFile.absolutePath]
                        }
                    }
                }
            )
            return true
        } else {
            return false
        }
    }

    override fun createFile(filePath: String): WeFileImpl {
        return WeFileImpl(filePath) { this }
    }

    override val storageDir: String
        get() = downloadDir

    companion object {
        private val TAG = "tag_storage_file"

        fun getStorageSpaceInfo(): SpaceInfo {
            val publicFilesPath = getPublicFilesPath()
            val exist = fileExists(publicFilesPath)
            if (!exist) {
                Logger.e(TAG, "getStorageSpaceInfo, file:$publicFilesPath not exist")
                // (0, 0) also leaves the cache limit unchanged in initFileEntities, which requires
                // positive free space.
                return SpaceInfo(0, 0)
            } else {
                try {
                    val vfs = Os.statvfs(publicFilesPath)
                    // 单位字节
                    val blockSize = vfs.f_frsize
                    val blockCount = vfs.f_blocks
                    val availableBlockCount = vfs.f_bavail
                    return SpaceInfo(
                        blockCount * blockSize,
                        availableBlockCount * blockSize
                    )
                } catch (e: ErrnoException) {
                    Logger.e(TAG, "getStorageSpaceInfo", e)
                    return SpaceInfo(0, 0)
                }
            }
        }

        fun listFileEntities(file: File): ArrayList<FileEntity> {
            val result = ArrayList<FileEntity>()
            // Only direct children become entries; a subdirectory is one entry covering its whole
            // tree, and an unlistable directory gives an empty list.
            file.listFiles()?.forEach { subFile ->
                result.add(createFileEntity(subFile))
            }
            return result
        }

        fun createFileEntity(file: File): FileEntity {
            if (file.isDirectory) {
                val (totalSize, lastUseTs) = calcDirSizeAndLastUseTs(file)
                Logger.d(TAG, "calcDirSizeAndLastUseTs, file:${file.absolutePath}, size:$totalSize, lastUseTs:$lastUseTs")
                return FileEntity(
                    true,
                    file.absolutePath,
                    lastUseTs,
                    totalSize
                )
            } else {
                return FileEntity(
                    false,
                    file.absolutePath,
                    file.lastModified(),
                    file.length()
                )
            }
        }

        fun calcDirSizeAndLastUseTs(file: File): Pair<Long, Long> {
            var totalSize = 0L
            var lastUseTs = 0L
            // The directory's own modification time is ignored; an empty directory yields size 0
            // and last-use 0, so it sorts as oldest.
            file.listFiles()?.forEach { subFile ->
                if (subFile.isDirectory) {
                    val (dirSize, dirLastUseTs) = calcDirSizeAndLastUseTs(subFile)
                    totalSize += dirSize
                    lastUseTs = maxOf(lastUseTs, dirLastUseTs)
                } else {
                    totalSize += subFile.length()
                    lastUseTs = maxOf(lastUseTs, subFile.lastModified())
                }
            }
            return Pair(totalSize, lastUseTs)
        }
    }

    class LastUseComparator : Comparator<FileEntity> {
        override fun compare(e1: FileEntity, e2: FileEntity): Int {
            // Orders by lastUseTs ascending, oldest first.
            return compareValues(e1.lastUseTs, e2.lastUseTs)
        }
    }

    enum class EntityFrom {
        /**
         * Only written to the addFileEntity log line.
         */
        INIT, SAVE
    }
}
