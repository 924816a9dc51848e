/*
 * Holds one download's identity, target paths, priority, status and per-chunk byte counts, and
 * passes start, progress, success and failure events to its registered listeners. Paths are
 * derived once at construction: savePath is stripped and resolved under downloadDir, and chunkPath
 * takes that path with its extension swapped. chunkCount must be set before the first
 * updateChunkProgress, since chunkProgress allocates its array lazily using the count at first
 * access. Progress is only reported when the whole-percent figure rises.
 */
package com.lanlatix.frame.download.task

import applog.AppLog
import app.common.base.DownloadError
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.storage.file.downloadDir
import com.lanlatix.frame.util.DirUtils
import app.download.listener.TaskDownloadListener
import java.io.File

class Task(
    val id: String,
    val url: String,
    val savePath: String,
    var priority: Long = TaskPriority.buildQueueKey(TaskPriority.NORMAL),
    val resType: DownloadResType = DefaultDownloadResType()
) {
    @Volatile
    internal var paused = false

    var lastPercent = 0


    val filePath = run {
        val safePath = DirUtils.stripLeadingPath(savePath)
        File(downloadDir, safePath).absolutePath
    }

    // 将文件扩展名替换为 chunk，没有扩展名时沿用文件路径
    val chunkPath = run {
        // For example, /d/a.zip becomes /d/a.chunk, while a path with no dot or a dot only at
        // index 0 is kept unchanged.
        val lastDotIndex = filePath.lastIndexOf('.')
        if (lastDotIndex > 0 && lastDotIndex < filePath.length) {
            val newExtension = "chunk"
            filePath.substring(0, lastDotIndex + 1) + newExtension
        } else {
            filePath
        }
    }

    @Volatile
    internal var initialized = true

    // 默认1个分块
    var chunkCount: Int = 1

    var totalSize: Long = -1

    val chunkProgress = lazy { LongArray(chunkCount) }

    var status: TaskStatus = TaskStatus.WaitingStatus

    val listeners = SynchronizedList<TaskDownloadListener>()

    fun notifyFinished() {
        listeners.forEach {
            it.onSuccess(this)
        }
    }

    fun updateChunkProgress(chunkId: Int, size: Long) {
        if (chunkId >= 0 && chunkId < chunkCount) {
            chunkProgress.value[chunkId] = size

            // totalSize stays -1 until it is known, and no progress is sent until then.
            if (totalSize > 0) {
                val total = chunkProgress.value.take(chunkCount).sum()
                // 转化为百分比
                val percent = (total * 100 / totalSize).toInt()
                // Only a rise is reported: with totalSize 200, chunk sums of 50 and then 51 both
                // give 25, so listeners hear 25 once.
                if (percent > lastPercent) {
                    lastPercent = percent
                    listeners.forEach {
                        it.onProgress(this, percent, total, totalSize)
                    }
                }
            }
        } else {
            AppLog.logger.e(
                "tag_download_status",
                "Invalid chunkId: $chunkId, fileAsyncNumb: $chunkCount",
                null
            )
        }
    }

    fun notifyStart() {
        listeners.forEach {
            it.onStart(this)
        }
    }

    fun notifyError(error: DownloadError) {
        listeners.forEach {
            it.onFailure(this, error)
        }
    }

    override fun toString(): String {
        return "Task(id='$id', url='$url', savePath='$savePath', priority='$priority', status=$status, listeners:${listeners.items.size})"
    }

}
