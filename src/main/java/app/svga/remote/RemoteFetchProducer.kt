/*
 * Starts a remote animation download on the network executor and returns a handle that can stop
 * it. FetchState is shared between the running RemoteFetchTask and the FetchHandle. The task polls
 * the cancelled flag and reads the callback, while the handle sets the flag and clears the
 * callback.
 */
package app.svga.remote

import com.opensource.svgaplayer.control.SVGAManager
import com.opensource.svgaplayer.producer.FetchCallback
import com.opensource.svgaplayer.producer.ProducerContext
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 远程拉取：
 *
 * - 在线程池中通过 [RemoteFetchTask] 拉取动画流；
 * - 返回的 [FetchHandle] 用于取消任务并释放回调；
 *
 *
 */
internal class RemoteFetchProducer : StreamFetcher {
    @Throws(MalformedURLException::class)
    override fun fetch(
        context: ProducerContext,
        fetchCallback: FetchCallback
    ): FetchHandle {
        // Parsing the URI here means a malformed address throws to the caller before any task is
        // queued.
        val url = URL(context.svgaRequest.uri.toString())
        val state = FetchState(url, fetchCallback)
        SVGAManager.svgaExecutors.networkExecutor.value.execute(
            RemoteFetchTask(
                state,
                0
            )
        )
        val handle = FetchHandle()
        handle.state = state
        return handle
    }

    class FetchState(
        val url: URL,
        var callback: FetchCallback?
    ) {
        val cancelled = AtomicBoolean(false)
    }

    class FetchHandle : Cancelable {
        var state: FetchState? = null

        /**
         * Setting cancelled stops the task's read loop, and nulling the callback silences later
         * reports. Repeated calls do nothing once state is null.
         */
        override fun close() {
            if (state != null) {
                state!!.cancelled.set(true)
                state!!.callback = null
            }
            state = null
        }
    }
}
