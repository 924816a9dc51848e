/*
 * Downloads a URL over OkHttp in up to six byte ranges and keeps resume state in a small binary
 * file at the task's chunkPath. requestResponse runs first: a HEAD request finds the total size
 * and whether ranges are supported, picks the chunk count, and writes a 13-byte header (Long size,
 * Boolean range flag, Int chunk count) to that file, or reuses a stored header whose size matches.
 * checkPartsDone then fills the caller's start and end arrays, either from the per-chunk Long
 * slots after the header or afresh, and reports whether the data file is already complete.
 * downloadPart fetches one chunk into tempFile and writes its advancing position back into that
 * chunk's slot, so a later checkPartsDone resumes from there. Blocking I/O runs on
 * Dispatcher.threadPoolDispatcher.
 */
package com.lanlatix.frame.download.downloader

import android.util.Log
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.SafeRandomAccessFile
import com.lanlatix.frame.download.constant.DownloadHttpFailureError
import com.lanlatix.frame.download.constant.DownloadHttpReadStreamError
import com.lanlatix.frame.download.constant.DownloadHttpResponseBodyNullError
import com.lanlatix.frame.download.constant.DownloadHttpResponseNoSuccessError
import com.lanlatix.frame.download.task.Task
import com.lanlatix.frame.util.DirUtils as FileUtils2
import app.download.DownloadResultData
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.common.base.Result2
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection

/**
 * The class keeps no state of its own, so everything shared between calls lives in the Task and in
 * the files it names.
 */
class HttpDownloader(private val httpClient: OkHttpClient) : Downloader {

    /**
     * On success the Task's totalSize, initialized and chunkCount are set, and checkPartsDone and
     * downloadPart rely on them; failures carry the IOException or HTTP code.
     */
    override suspend fun requestResponse(downloadTask: Task): Result2<DownloadResultData> {
        return withContext(Dispatcher.threadPoolDispatcher) {
            val request = Request.Builder()
                .url(downloadTask.url)
                .method("HEAD", null)
                .build()

            val response: Response
            try {
                // A HEAD response has no body to measure, so the size can only come from headers.
                response = httpClient.newCall(request).execute()
            } catch (e: IOException) {
                Log.e("tag_download", "connect fail, reason: ${e.message}")
                return@withContext Result2.Failed(DownloadHttpFailureError(e))
            }
            if (!response.isSuccessful) {
                Log.e("tag_download", "connect fail, code: ${response.code}")
                response.close()
                return@withContext Result2.Failed(DownloadHttpResponseNoSuccessError(response.code))
            }
            if (response.body == null) {
                Log.e("tag_download", "response body is null, code: ${response.code}")
                response.close()
                return@withContext Result2.Failed(DownloadHttpResponseBodyNullError(response.code))
            }

            // Stays -1 when neither header is present; -1 is the marker every later step checks
            // for an unknown size.
            var totalSize: Long = listOf("Content-Length", "content-length")
                .firstNotNullOfOrNull { response.header(it) }?.toLong() ?: -1

            val contentRangeHeader = response.header("Content-Range")
            // 如果 Content-Length 获取不到，尝试从 Content-Range 解析
            if (totalSize == -1L && contentRangeHeader != null) {
                // 格式: bytes 0-0/12345
                val lastPart = contentRangeHeader.split("/").lastOrNull()
                totalSize = lastPart?.toLongOrNull() ?: -1L
            }
            // 尝试读取缓存文件中的大小
            val chunkFilePath = downloadTask.chunkPath
            var chunkFileSizeOnDisk: Long? = null
            if (FileUtils2.fileExists(chunkFilePath)) {
                // The header layout is a Long total size at offset 0, a Boolean at 8 and an Int
                // chunk count at 9, 13 bytes in all, matching what is written further below.
                RandomAccessFile(chunkFilePath, "rw").use { raf ->
                raf.seek(0)
                chunkFileSizeOnDisk = raf.readLong()
                // 如果大小一致，直接跳过后续 HTTP 请求
                if (totalSize == chunkFileSizeOnDisk) {
                    downloadTask.totalSize = chunkFileSizeOnDisk
                    // Reusing the stored flag and count keeps chunk boundaries identical to the
                    // earlier run, so the saved per-chunk positions still line up with their
                    // ranges.
                    downloadTask.initialized = raf.readBoolean()
                    downloadTask.chunkCount = raf.readInt()
                    raf.close()
                    response.close()
                    return@withContext Result2.Success(
                        DownloadResultData(
                            downloadTask.totalSize,
                            request.url.host,
                            request.url.toString(),
                            response.protocol.toString(),
                            response.handshake?.tlsVersion?.toString(),
                            response.headers["X-Amz-Cf-Id"]
                        )
                    )
                }
                }
            }
            // The stored-size check above runs before this fallback, so it only compares against a
            // size taken from the HEAD headers.
            if( totalSize == -1L){
                totalSize = fallbackLength(downloadTask.url)
            }
            downloadTask.totalSize = totalSize

            // A 206 status, any Content-Range header or Accept-Ranges: bytes counts as range
            // support; this flag is what initialized means in the rest of the class.
            val isSupportRange = if (response.code == HttpURLConnection.HTTP_PARTIAL) {
               true
            } else {
                !contentRangeHeader.isNullOrEmpty() || response.header("Accept-Ranges") == "bytes"
            }
            downloadTask.initialized = isSupportRange
            if (downloadTask.initialized) {
                // Under 2 MiB one chunk; under 10 MiB 2 MiB chunks; under 25 MiB 5 MiB chunks;
                // otherwise 10 MiB chunks. Example: 8388608 bytes gives 4 chunks, while 100 MiB
                // gives 10, which the cap cuts to 6, so each chunk then exceeds 10 MiB.
                if (totalSize < 2097152L) {
                    downloadTask.chunkCount = 1
                } else {
                    val chunkSize = if (totalSize < 10485760L) {
                        2097152L
                    } else if (totalSize < 26214400L) {
                        5242880L
                    } else {
                        10485760L
                    }
                    // 计算需要分成几块
                    downloadTask.chunkCount =
                        minOf(((totalSize + chunkSize - 1) / chunkSize).toInt(), 6)
                }
            } else {
                // Without range support the whole body must arrive in one request.
                downloadTask.chunkCount = 1
            }
            response.use { privateResponse ->
                try {
                    // Only the 13-byte header at offset 0 is rewritten; any per-chunk slots after
                    // it are left for checkPartsDone to read or overwrite.
                    val raf = RandomAccessFile(downloadTask.chunkPath, "rw")
                    raf.writeLong(totalSize)
                    raf.writeBoolean(downloadTask.initialized)
                    raf.writeInt(downloadTask.chunkCount)
                    raf.close()

                    return@withContext Result2.Success(
                        DownloadResultData(
                            totalSize,
                            request.url.host,// 站点
                            request.url.toString(),
                            privateResponse.protocol.toString(), // 比如 HTTP/1.1、HTTP/2、h3,
                            privateResponse.handshake?.tlsVersion?.toString(), // TLS 版本,
                            privateResponse.headers["X-Amz-Cf-Id"] // CDN请求ID
                        )
                    )
                } catch (e: Exception) {
                    Log.e("tag_download", "connect fail, readStreamError: ${e.message}")
                    return@withContext Result2.Failed(DownloadHttpReadStreamError(e))
                }
            }
        }
    }

    // 用 0-1 的范围请求，从 Content-Range 中获取总大小
    private fun fallbackLength(url: String): Long {
        // Runs on the caller's thread, inside requestResponse's withContext block. Any exception
        // or a status other than 206 gives -1, so the size can stay unknown.
        try {
            val request = Request.Builder()
                .url(url)
                .addHeader("Range", "bytes=0-1")
                .build()
            httpClient.newCall(request).execute().use { response ->
                return if (response.code == HttpURLConnection.HTTP_PARTIAL) {
                    response.header("Content-Range")?.split("/")?.lastOrNull()?.toLongOrNull() ?: -1L
                } else {
                    -1L
                }
            }
        } catch (e: Exception) {
            Log.e("tag_download", "fallback request error: ${e.message}")
            return -1L
        }
    }


    /**
     * Returns true when the data file is judged complete, in which case the arrays may be left
     * unfilled; false means the arrays now hold each chunk's next byte and inclusive last byte.
     */
    override suspend fun checkPartsDone(
        startPos: LongArray,
        endPos: LongArray,
        downloadTask: Task
    ): Boolean {
        val totalSize = downloadTask.totalSize
        // Holds the number of chunks, not a byte count.
        val chunkSize = downloadTask.chunkCount
        val downloadDir = downloadTask.filePath
        val statePath = downloadTask.chunkPath

        return withContext(Dispatcher.threadPoolDispatcher) {
            // Mode "rw" creates the state file if absent; the range slots are read and written
            // through this handle.
            val raf = RandomAccessFile(statePath, "rw")
            try {
                val cacheFile = File(downloadDir)
                if(cacheFile.exists()){
                    val cacheFileSize = cacheFile.length()
                    val fileExists: Boolean = FileUtils2.fileExists(statePath)
                    // && binds tighter than ||, so a file shorter than totalSize resumes from
                    // saved slots, while one exactly totalSize long resumes only with range
                    // support.
                    if (fileExists && (cacheFileSize < totalSize || cacheFileSize == totalSize && downloadTask.initialized)) {
                        initChunkRanges(true,startPos, endPos, raf, chunkSize, totalSize)
                        // A chunk's saved start passes its end only once downloadPart has written
                        // its last byte, so all chunks past their ends means the download
                        // finished.
                        if (cacheFileSize == totalSize && (0 until chunkSize).all { startPos[it] > endPos[it] }) {
                            return@withContext true
                        }
                    } else if(cacheFileSize>totalSize && fileExists){
                        // 大小只能少不能多
                        cacheFile.delete()
                        // The file is emptied, so every chunk restarts from its default start and
                        // the slots are overwritten.
                        cacheFile.createNewFile()
                        initChunkRanges(false,startPos, endPos, raf, chunkSize, totalSize)
                    } else {
                        // Reached when the file already has exactly totalSize bytes without range
                        // state, or when there is no state file. No ranges are filled in, and the
                        // result is true.
                        return@withContext true
                    }
                }else{
                    // No data yet: an empty file is created and default starts are written to the
                    // slots.
                    cacheFile.createNewFile()
                    initChunkRanges(false,startPos, endPos, raf, chunkSize, totalSize)
                }
            } catch (e: Exception) {
                Log.e("tag_download", "read chunk state error: ${e.message}")
                // Any read error, such as an EOFException from a state file shorter than the slot
                // being read, falls back to fresh ranges and restarts every chunk.
                initChunkRanges(false,startPos, endPos, raf, chunkSize, totalSize)
            } finally {
                try {
                    raf.close()
                } catch (e: Exception) {
                }
            }
            // Reached after the ranges were initialised, from disk or afresh.
            false
        }
    }

    private fun initChunkRanges(
        readFromLocal:Boolean,
        starts: LongArray,
        ends: LongArray,
        raf: RandomAccessFile,
        chunkSize: Int,
        totalSize: Long
    ) {
        // Integer division; the last chunk also takes the remainder. Example: totalSize 10 and 3
        // chunks give chunkLen 3 and ranges 0-2, 3-5, 6-9.
        val chunkLen = totalSize / chunkSize
        for (i in 0 until chunkSize) {
            var start = i * chunkLen
            if(!readFromLocal){
                // Slot i sits at 13 + 8*i, right after the header, the same offset downloadPart
                // updates as the chunk advances.
                raf.seek(13 + i * 8L)
                raf.writeLong(start)
            }else{
                raf.seek(13 + i * 8L)
                start = raf.readLong()
            }
            starts[i] = start
            // Ends are never stored, only starts move on resume, so ends are recomputed from size
            // and count, which must match the run that wrote the slots.
            val end = if (i == chunkSize - 1) totalSize - 1 else ((i + 1) * chunkLen - 1)
            ends[i] = end
        }
    }

    /**
     * Writes bytes startPos..endPos inclusive into tempFile at the same offsets; true means the
     * chunk is complete, false covers an HTTP error, a missing body, a short ranged stream,
     * cancellation or pause.
     */
    override suspend fun downloadPart(
        downLoadTask : Task,
        tempFile: SafeRandomAccessFile,
        chunkFile: SafeRandomAccessFile,
        asyncID: Int,
        startPos: Long,
        endPos: Long,
    ): Boolean {
         return withContext(Dispatcher.threadPoolDispatcher) {
            // A chunk whose saved start passed its end finished in an earlier run.
            if (downLoadTask.initialized && endPos >= 0 && startPos > endPos) return@withContext true
            val request = Request.Builder()
                .url(downLoadTask.url)
                .apply {
                    // Without range support no Range header is sent and the whole body is written
                    // from startPos.
                    if (downLoadTask.initialized && startPos <= endPos) {
                        addHeader("Range", "bytes=$startPos-$endPos")
                    }
                }
                .build()
            val call = httpClient.newCall(request)
            // Blocks the pool thread until headers arrive; an IOException from it propagates to
            // the caller.
            val response = call.execute()
            response.use { privateResponse ->
                if (!privateResponse.isSuccessful) {
                    Log.e("tag_download", "downloadChunk url:${downLoadTask.url} chunk:${asyncID} fail, HTTP ${privateResponse.code}: ${privateResponse.message}")
                    return@withContext false
                }
                tempFile.seek2(startPos)
                var current = startPos
                val body = privateResponse.body ?: return@withContext false
                val inputStream = body.byteStream()

                inputStream.use {
                    val buffer = ByteArray(4096)
                    var lenTotal:Long = 0
                    var lastSaveProgressSize: Long = 0
                    tempFile.seek2(startPos)
                        // Checked before each read, so pausing or cancelling stops after the
                        // current 4096-byte buffer and returns false, leaving the slot at the last
                        // written position.
                        while (isActive && !downLoadTask.paused) {
                            val len = it.read(buffer)
                            // The stream ended. Without range support the whole body has arrived;
                            // otherwise endPos was not reached, so the chunk counts as incomplete.
                            if (len == -1) {
                                return@withContext !downLoadTask.initialized
                            }
                            tempFile.write(buffer, 0, len)
                            lenTotal += len
                            current += len
                            if (downLoadTask.initialized) {
                                // Counts only bytes received by this call, not from the chunk's
                                // original start when resuming.
                                val rangeLenNow = current - startPos
                                // Written after the data, so the saved start never points past
                                // bytes already in tempFile; checkPartsDone reads it back from the
                                // same slot.
                                chunkFile.writeLong(asyncID*8+13L,current)
                                // 每下载超过 100KB 更新一次进度
                                if(lenTotal - lastSaveProgressSize > 102400L){
                                    downLoadTask.updateChunkProgress(asyncID, rangeLenNow)
                                    lastSaveProgressSize = lenTotal
                                }
                                // endPos is inclusive, so passing it finishes the chunk, and the
                                // final progress is always reported.
                                if (current > endPos) {
                                    // Example: startPos 0 and endPos 2097151; after 2097152 bytes
                                    // current is 2097152, which passes endPos, so the chunk is
                                    // done.
                                    downLoadTask.updateChunkProgress(asyncID, rangeLenNow)
                                    return@withContext true
                                }
                            }
                        }
                    return@withContext false
                }
            }
        }
    }


}
