package com.lanlatix.frame.download

import app.common.base.Result2
import com.lanlatix.frame.download.constant.DownloadHttpResponseNoSuccessError
import com.lanlatix.frame.download.downloader.HttpDownloader
import com.lanlatix.frame.download.task.Task
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.RandomAccessFile

/**
 * One download through HttpDownloader and DownloadCoroutineManager: a served file lands in the
 * task's file with its size reported; a refused request ends in a failure carrying the reason.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadFlowTest {

    private val server = MockWebServer()
    private val downloader = HttpDownloader(OkHttpClient())

    @Before
    fun setUp() {
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun servedFileIsWrittenToTheTaskFile() = runBlocking {
        val body = ByteArray(3000) { (it % 251).toByte() }
        // The HEAD request that sizes the file, then the GET that fetches it.
        server.enqueue(MockResponse().setResponseCode(200).setHeader("Content-Length", body.size))
        server.enqueue(MockResponse().setResponseCode(200).setBody(okio.Buffer().write(body)))
        val url = server.url("/effects/gift.bin").toString()
        val task = Task("t-ok", url, "download-flow-ok.bin")
        File(task.filePath).delete()
        File(task.chunkPath).delete()

        val result = DownloadCoroutineManager(task).download(downloader)

        assertTrue("expected success, got $result", result is Result2.Success)
        assertEquals(3000L, (result as Result2.Success).data.size)
        assertEquals(url, result.data.url)
        assertEquals(server.hostName, result.data.host)
        assertArrayEquals(body, File(task.filePath).readBytes())
    }

    @Test
    fun resumedDownloadFillsTheChunkLeftUnfinished() = runBlocking {
        // 3 MiB in two chunks; the second finished in an earlier run, the first did not.
        val size = 3 * 1024 * 1024
        val body = ByteArray(size) { (it % 251).toByte() }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.method == "HEAD") {
                    return MockResponse().setHeader("Content-Length", size).setHeader("Accept-Ranges", "bytes")
                }
                val range = request.getHeader("Range")
                    ?: return MockResponse().setBody(okio.Buffer().write(body))
                val (from, to) = range.removePrefix("bytes=").split("-").map { it.toInt() }
                return MockResponse().setResponseCode(206)
                    .setHeader("Content-Range", "bytes $from-$to/$size")
                    .setBody(okio.Buffer().write(body, from, to - from + 1))
            }
        }
        val task = Task("t-resume", server.url("/effects/big.bin").toString(), "download-flow-resume.bin")
        val half = size / 2
        // The file already has its full length: the second half is written, the first is not.
        RandomAccessFile(task.filePath, "rw").use {
            it.setLength(0)
            it.seek(half.toLong())
            it.write(body, half, size - half)
        }
        // The state file: size, ranges supported, chunk count, then each chunk's next byte.
        RandomAccessFile(task.chunkPath, "rw").use {
            it.setLength(0)
            it.writeLong(size.toLong())
            it.writeBoolean(true)
            it.writeInt(2)
            it.writeLong(0L)
            it.writeLong(size.toLong())
        }

        val result = DownloadCoroutineManager(task).download(downloader)

        assertTrue("expected success, got $result", result is Result2.Success)
        assertArrayEquals(body, File(task.filePath).readBytes())
    }

    @Test
    fun refusedRequestFailsWithTheHttpCode() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(404))
        val task = Task("t-404", server.url("/effects/missing.bin").toString(), "download-flow-404.bin")

        val result = DownloadCoroutineManager(task).download(downloader)

        assertTrue("expected failure, got $result", result is Result2.Failed)
        val error = (result as Result2.Failed).error
        assertTrue("unexpected error $error", error is DownloadHttpResponseNoSuccessError)
        assertEquals(404, error.serverCode)
    }
}
