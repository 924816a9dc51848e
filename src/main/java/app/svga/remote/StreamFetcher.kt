/*
 * Contract for starting a remote resource fetch for a producer context and returning a handle that
 * cancels it. A malformed URI throws MalformedURLException.
 */
package app.svga.remote

import com.opensource.svgaplayer.producer.FetchCallback
import com.opensource.svgaplayer.producer.ProducerContext
import java.net.MalformedURLException

/**
 *
 * 动画流拉取接口。
 *
 * - 描述如何拉取一个远程的资源
 */
internal interface StreamFetcher {
    @Throws(MalformedURLException::class)
    fun fetch(
        context: ProducerContext,
        fetchCallback: FetchCallback
    ): RemoteFetchProducer.FetchHandle
}
