/*
 * On a pool thread, this task runs either an HTTP download of an animation (kind 0, where target
 * is a FetchState) or, for any other kind, a plain function passed as target. The download reports
 * start and progress to the consumer and buffers the whole body in memory. It then hands the body
 * to a DiskWriteTask on the producer's I/O executor. Exceptions go to the listener and the
 * consumer.
 */
package app.svga.remote

import com.opensource.svgaplayer.producer.DiskWriteTask
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection

/**
 * 远程动画拉取任务
 */
internal class RemoteFetchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val state = target as RemoteFetchProducer.FetchState
                val url = state.url
                try {
                    val connection = url.openConnection() as? HttpURLConnection ?: return
                    connection.connectTimeout = 20000 //连接超时：20秒
                    connection.requestMethod = "GET"
                    connection.connect()
                    connection.inputStream.use { inputStream ->
                        state.callback?.let {
                            url.toString()
                            val cacheKey = it.context.mId
                            it.listener.onProducerEvent(
                                cacheKey,
                                "RemoteFetchProducer",
                                "onFetch start"
                            )
                            it.consumer.onProgressUpdate(0)
                        }
                        ByteArrayOutputStream().use { out ->
                            val total = connection.contentLength
                            var length = 0
                            var outLength = 0
                            val byte = ByteArray(4096)
                            // The cancel flag is checked before each read of up to 4096 bytes, so
                            // close() stops the download within one chunk.
                            while (!state.cancelled.get() && inputStream.read(byte, 0, byte.size)
                                    .also { length = it } != -1
                            ) {
                                out.write(byte, 0, length)
                                outLength += length
                                // contentLength is -1 when the server sends no length, so progress
                                // is reported only when the total is known. For example, 2048 of
                                // 8192 bytes gives 25.
                                if (total > 0) {
                                    state.callback?.consumer?.onProgressUpdate((outLength / total.toDouble() * 100).toInt())
                                }
                            }
                            // A cancelled download returns without caching anything or calling
                            // back.
                            if (state.cancelled.get()) {
                                return
                            }
                            ByteArrayInputStream(out.toByteArray()).use { stream ->
                                state.callback?.let {
                                    // 请求缓存
                                    val request = it.context
                                    // The request's cache key names the disk entry, while mId is
                                    // the key used for listener events.
                                    val key = request.cacheKey.value
                                    it.consumer.onProgressUpdate(100)
                                    it.producer.ioExecutors.execute(
                                        DiskWriteTask(
                                            it.producer,
                                            key,
                                            stream,
                                            it.consumer,
                                            it.listener,
                                            request
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // A connection, read or scheduling exception is reported as a failure to the
                    // listener and the consumer, unless the handle has already cleared the
                    // callback.
                    state.callback?.let {
                        val key = it.context.mId
                        it.listener.onProducerFinishWithFailure(key, "RemoteFetchProducer", ignored)
                        it.listener.onUltimateProducerReached(key, "RemoteFetchProducer", false)
                        it.consumer.onFailure(ignored)
                    }
                }
            }
            else -> (target as () -> Unit).invoke()
        }
    }
}
