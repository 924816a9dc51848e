package com.lanlatix.frame.download.downloader

import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.task.Task
import app.common.base.Result2
import app.download.DownloadResultData

/**
 * Implementations fetch byte ranges, confirm that all parts are complete, and issue the plain
 * request for a task.
 */
interface Downloader {

    /**
     * 下载部分文件
     * @param task 任务
     * @param lockFile 锁文件
     * @param file 文件对象
     */
    suspend fun downloadPart(
        task: Task,
        file: SafeRandomAccessFile,
        lockFile: SafeRandomAccessFile,
        partId: Int,
        rangeStart: Long,
        rangeEnd: Long
    ) : Boolean

    /**
     * 检查文件部分是否下载完成
     * @param starts 开始的位置
     * @param ends 结束的位置
     */
    suspend fun checkPartsDone(
        starts: LongArray,
        ends: LongArray,
        task: Task,
    ): Boolean

    /**
     * html请求
     * @param task 任务
     */
    suspend fun requestResponse(task: Task): Result2<DownloadResultData>
}
