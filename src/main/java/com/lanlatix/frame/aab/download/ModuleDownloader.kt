/*
 * Runs queued dynamic-module downloads one at a time, acting only on the head of tasks. enqueue
 * puts a new or repeated request right behind the head. downloadNext cancels any pending pass,
 * then runs DownloadRunnable inline or posts it to aabHandler. Each pass starts, retires or
 * re-checks the head, then schedules the next pass. Queue access is synchronized on tasks.
 */
package com.lanlatix.frame.aab.download

import android.os.Looper
import android.os.SystemClock
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.util.aabHandler
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import java.util.LinkedList

internal class ModuleDownloader : Downloader {

    /**
     * Head is the task being handled; the others wait in run order.
     */
    private val tasks = LinkedList<DownloadTask>()

    private class DownloadRunnable(private val downloader: ModuleDownloader) : Runnable {
        override fun run() {
            synchronized(downloader.tasks) {
                AAB.info("tag_aab_download", "runnable")
                if (downloader.tasks.isEmpty()) return
                val firstTask = downloader.tasks.peekFirst() ?: return
                AAB.info("tag_aab_download", "runnable, firstTask:$firstTask")
                when {
                    firstTask.state == DownloadState.DOWNLOADING -> {
                        if (SystemClock.elapsedRealtime() - firstTask.startTime < 1200000L) {
                            firstTask.module.run {
                                val tempStatus = status
                                // A pending confirmation while isNotified is false, or a canceled
                                // session, ends the task and dequeues it.
                                if ((tempStatus == SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION && !isNotified) ||
                                        tempStatus == SplitInstallSessionStatus.CANCELED) {
                                    firstTask.module.onDownloadEnd()
                                    downloader.tasks.poll()
                                }
                            }
                        } else {
                            //如果下载超时，结束该任务
                            firstTask.module.onDownloadEnd()
                            downloader.tasks.poll()
                        }
                        // If the head is unchanged it is still downloading, so re-check after the
                        // interval; otherwise move on at once.
                        downloader.downloadNext(if (downloader.tasks.peekFirst() === firstTask) DownloadType.INTERVAL_TRY else DownloadType.LAST_FINISHED)
                    }
                    firstTask.state == DownloadState.FINISHED -> {
                        downloader.tasks.poll()
                        // On the handler thread this re-enters run inline, draining consecutive
                        // finished tasks in one chain.
                        downloader.downloadNext(DownloadType.LAST_FINISHED)
                    }
                    firstTask.state == DownloadState.IDLE -> firstTask.run()
                    else -> {
                        if (!downloader.tasks.isEmpty()) {
                            //定时检测
                            downloader.downloadNext(DownloadType.INTERVAL_TRY)
                        }
                    }
                }
            }
        }
    }

    /**
     * One shared instance, so removeCallbacks in downloadNext can cancel an earlier post.
     */
    private val runnable by lazy {
        DownloadRunnable(this)
    }

    override fun enqueue(module: BaseDynamicModule) {
        synchronized(tasks) {
            AAB.info("tag_aab_download", "download, module:$module")
            val task = DownloadTask(module)
            // Index 0 is the active task and stays put; matching relies on DownloadTask equality.
            val index = tasks.indexOf(task)
            // 已排队的任务移到正在下载的任务之后
            when {
                // E.g. [A, B, C] with C enqueued again becomes [A, C, B].
                index > 0 -> {
                    tasks.remove(task)
                    tasks.add(1, task)
                }
                index == -1 -> {
                    if (tasks.isEmpty()) {
                        tasks.add(0, task)
                    } else {
                        tasks.add(1, task)
                    }
                }
            }
            // Size 1 means no other task is queued, so processing starts here.
            if (tasks.size == 1) {
                downloadNext(DownloadType.INITIATIVE)
            }
        }
    }

    override fun downloadNext(type: DownloadType) {
        AAB.info("tag_aab_download", "downloadNext, type:$type")
        aabHandler.removeCallbacks(runnable)
        // Only INTERVAL_TRY waits, for twenty minutes; other types re-check immediately.
        val delay = if (type == DownloadType.INTERVAL_TRY) 1200000L else 0L
        // 无延迟且已在处理线程上时直接执行
        if (delay == 0L && Looper.myLooper() == aabHandler.looper) {
            runnable.run()
        } else {
            aabHandler.postDelayed(runnable, delay)
        }
    }
}
