/*
 * Downloads one task's file through a Downloader and wraps the outcome in Result2, either as
 * parallel chunks or as a single part. download first requests the response, then passes the
 * shared startPos/endPos arrays to checkPartsDone. Only if that check fails does it launch part
 * downloads on the thread pool and wait for all of them. verifyDownloadedFile then compares the
 * file length with task.totalSize to choose pause, success or failure. Failed results carry a
 * DownloadResultData from createFailedResult with the elapsed time and host.
 */
package com.lanlatix.frame.download

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.constant.DownloadFailError
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadTaskPauseError
import com.lanlatix.frame.download.downloader.Downloader
import com.lanlatix.frame.download.task.Task
import app.download.DownloadResultData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.common.base.Result2
import java.io.File
import java.net.URL

internal class DownloadCoroutineManager(private val task: Task) {

    /**
     * Per-chunk offsets sized by task.chunkCount on first use; the same arrays go to
     * checkPartsDone before the part coroutines read them by index.
     */
    private val startPos by lazy { LongArray(task.chunkCount) }
    private val endPos by lazy { LongArray(task.chunkCount) }

    suspend fun download(downloader: Downloader): Result2<DownloadResultData> {
        val downloadStartTime = System.currentTimeMillis()
        Log.i("tag_download", "${task.url} start download ${Thread.currentThread().name}")

        try {
            val responseResult = downloader.requestResponse(task)
            val downloadResultData = when (responseResult) {
                is Result2.Failed -> {
                    // A failed response gets a result record with elapsed time and host attached
                    // to its error, then is returned as is.
                    responseResult.error.data =
                        createFailedResult(downloadStartTime, responseResult.error.msg)
                    return responseResult
                }

                is Result2.Success -> responseResult.data
            }
            // When the downloader reports the parts done, the method succeeds without starting any
            // part download or checking the file size.
            if (downloader.checkPartsDone(startPos, endPos, task)) {
                recordDownloadStats(downloadStartTime, downloadResultData)
                return Result2.Success(downloadResultData)
            }

            // coroutineScope returns only after every async child finishes; if one part throws,
            // its siblings are cancelled and the exception reaches the catch below.
            coroutineScope {
                // An initialized task gets one coroutine per chunk, so chunkCount 4 starts indices
                // 0 to 3; otherwise a single coroutine downloads part 0 using slot 0's offsets.
                val tasks = if (task.initialized) {
                    (0 until task.chunkCount).map { i ->
                        async(Dispatcher.threadPoolDispatcher) {
                            // Each coroutine opens its own handles on the target file and the
                            // chunk file instead of sharing them across threads.
                            val file = SafeRandomAccessFile(task.filePath)
                            val cache = SafeRandomAccessFile(task.chunkPath)
                            val start = startPos[i]
                            val end = endPos[i]
                            downloader.downloadPart(task, file, cache, i, start, end)
                        }
                    }
                } else {
                    listOf(
                        async(Dispatcher.threadPoolDispatcher) {
                            val file = SafeRandomAccessFile(task.filePath)
                            val cache = SafeRandomAccessFile(task.chunkPath)
                            val start = startPos[0]
                            val end = endPos[0]
                            downloader.downloadPart(task, file, cache, 0, start, end)
                        }
                    )
                }
                tasks.awaitAll()
            }

            return verifyDownloadedFile(downloadStartTime, downloadResultData)
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller is not reported as a Failed result.
            throw e
        } catch (e: Exception) {
            e.message
            // Any other exception becomes a DownloadHttpFailureError carrying a failure record.
            val error = DownloadHttpFailureError(e)
            error.data = createFailedResult(downloadStartTime, error.msg)
            return Result2.Failed(error)
        }
    }

    private fun verifyDownloadedFile(
        startTime: Long,
        resultData: DownloadResultData
    ): Result2<DownloadResultData> {
        val actualSize = File(task.filePath).length()
        val expectedSize = task.totalSize

        // Branch order matters: a paused task fails as paused even if the sizes match, and an
        // unknown size of -1 accepts any non-empty file.
        return when {
            task.paused -> {
                Result2.Failed(DownloadTaskPauseError())
            }

            expectedSize == -1L && actualSize > 0L -> {
                recordDownloadStats(startTime, resultData, actualSize)
                Result2.Success(resultData)
            }

            // With totalSize 1048576, a file of that length succeeds, while a 1048000-byte file
            // falls to the failure branch.
            actualSize == expectedSize -> {
                recordDownloadStats(startTime, resultData)
                Result2.Success(resultData)
            }

            else -> {
                Log.e(
                    "tag_download",
                    "${task.url} download failed: expect $expectedSize bytes, actual $actualSize bytes"
                )
                val error = DownloadFailError()
                // The message is copied into the result data so callers reading the error's data
                // see it.
                resultData.msg = error.msg
                error.data = resultData
                Result2.Failed(error)
            }
        }
    }

    private fun recordDownloadStats(
        startTime: Long,
        resultData: DownloadResultData,
        actualSize: Long? = null
    ) {
        val duration = System.currentTimeMillis() - startTime
        resultData.duration = duration
        // Uses the known total size, then the measured actualSize, then 0.
        val size = task.totalSize.takeIf { it != -1L } ?: actualSize ?: 0L
        val mbSize = size.toDouble() / (1024 * 1024)
        String.format("%.2f", mbSize)
        String.format("%.2f", duration / 1000.0)
    }

    private fun createFailedResult(startTime: Long, msg: String): DownloadResultData {
        val duration = System.currentTimeMillis() - startTime
        // A malformed url makes URL throw; the host then becomes "unknown" so building the failure
        // record still completes.
        val domain = try {
            URL(task.url).host
        } catch (e: Exception) {
            Log.e("tag_download", "createFailedResultData: ${e.message}")
            "unknown"
        }
        // An unknown total size of -1 is reported as 0.
        return DownloadResultData(
            url = task.url,
            host = domain,
            protocol = "",
            tlsVersion = null,
            size = if (task.totalSize == -1L) 0 else task.totalSize,
            duration = duration,
            awsXAmzCfId = null,
            msg = msg
        )
    }
}
