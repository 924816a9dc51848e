package app.svga.remote

import com.opensource.svgaplayer.producer.S55s_2
import com.tencent.qgame.animplayer.AnimView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection

/**
 * 远程动画拉取任务
 */
internal class RemoteFetchTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 means target is a FetchState download; any other kind treats target as a function
        // to run.
        when (kind) {
            0 -> {
                val state = target as RemoteFetchProducer.FetchState
                val url = state.url
                try {
                    // Non-HTTP URLs return silently, with no callback at all.
                    val connection = url.openConnection() as? HttpURLConnection ?: return
                    connection.connectTimeout = 20000 //连接超时：20秒
                    connection.requestMethod = "GET"
                    connection.connect()
                    connection.inputStream.use { inputStream ->
                        state.callback?.let {
                            url.toString()
                            val cacheKey = it.`val$S5sSss5Ss5`.S5sSss5Ss5
                            it.`val$sss55SSsS5`.SS5s(
                                cacheKey,
                                "RemoteFetchProducer",
                                "onFetch start"
                            )
                            // Progress starts at 0 before any bytes are read.
                            it.`val$s5SS55s55`.s5SS55s55(0)
                        }
                        ByteArrayOutputStream().use { out ->
                            val total = out.size()
                            var length = 0
                            var outLength = 0
                            val byte = ByteArray(4096)
                            // Cancellation is checked before each 4096-byte read, so a close stops
                            // the loop within one buffer.
                            while (!state.cancelled.get() && inputStream.read(byte, 0, byte.size)
                                    .also { length = it } != -1
                            ) {
                                out.write(byte, 0, length)
                                outLength += length
                                state.callback?.`val$s5SS55s55`?.s5SS55s55((outLength / total.toDouble() * 100).toInt())
                            }
                            // A cancelled fetch ends with no further callback, neither success nor
                            // failure.
                            if (state.cancelled.get()) {
                                return
                            }
                            ByteArrayInputStream(out.toByteArray()).use { stream ->
                                state.callback?.let {
                                    // 请求缓存
                                    val request = it.`val$S5sSss5Ss5`
                                    val key = request.SSSsS.value
                                    // Progress is forced to 100 once the whole body is buffered,
                                    // then parsing is handed to a second executor.
                                    it.`val$s5SS55s55`.s5SS55s55(100)
                                    it.`val$SSSsS`.SS5s.execute(
                                        S55s_2(
                                            it.`val$SSSsS`,
                                            key,
                                            stream,
                                            it.`val$s5SS55s55`,
                                            it.`val$sss55SSsS5`,
                                            request
                                        )
                                    )
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                    // Any network or read failure is logged, marked as unsuccessful and reported;
                    // it is skipped if the fetch was already closed.
                    state.callback?.let {
                        val key = it.`val$S5sSss5Ss5`.S5sSss5Ss5
                        it.`val$sss55SSsS5`.SSSsS(key, "RemoteFetchProducer", ignored)
                        it.`val$sss55SSsS5`.S5sSss5Ss5(key, "RemoteFetchProducer", false)
                        it.`val$s5SS55s55`.onFailure(ignored)
                    }
                }
            }
            else -> AnimView.S5sSss5Ss5(target as () -> Unit)
        }
    }
}
