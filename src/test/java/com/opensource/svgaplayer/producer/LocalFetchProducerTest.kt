package com.opensource.svgaplayer.producer

import android.app.Application
import android.net.Uri
import com.opensource.svgaplayer.control.RequestChain
import com.opensource.svgaplayer.control.RequestListener
import com.opensource.svgaplayer.control.SvgaRequest
import com.opensource.svgaplayer.disk.CacheFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalFetchProducerTest {
    @get:Rule
    val tmp = TemporaryFolder()

    private val events = ArrayList<String>()
    private val chain = RequestChain().apply {
        addListener(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RequestListener::class.java)) { _, m, args ->
            events += m.name + (args?.last() as? Boolean ?: ""); null
        } as RequestListener)
    }

    private class Sink : DataConsumer<InputStream> {
        var text: String? = null
        var failure: Exception? = null
        override fun onNewResult(result: InputStream) { text = result.use { it.reader().readText() } }
        override fun onFailure(t: Exception) { failure = t }
        override fun onProgressUpdate(progress: Int) = Unit
        override fun onCancellation() = Unit
    }

    private fun context(file: File, contextId: Int = 0) =
        ProducerContext(SvgaRequest(Uri.fromFile(file)).apply { this.contextId = contextId }, "r1", chain)

    @Test
    fun `a local file is delivered and the chain hears the ultimate producer succeed`() {
        val file = tmp.newFile("a.svga").apply { writeText("svga") }
        val sink = Sink()
        LocalFileFetchProducer().produceResults(sink, context(file))
        assertEquals("svga", sink.text)
        assertEquals(listOf("onProducerStart", "onProducerFinishWithSuccess", "onUltimateProducerReachedtrue"), events)
    }

    @Test
    fun `a missing local file fails the consumer and the chain hears the failure`() {
        val sink = Sink()
        LocalFileFetchProducer().produceResults(sink, context(File(tmp.root, "gone.svga")))
        assertTrue(sink.failure is FileNotFoundException)
        assertEquals(listOf("onProducerStart", "onProducerFinishWithFailure", "onUltimateProducerReachedfalse"), events)
    }

    @Test
    fun `a disk cache hit opens the cached file, a vanished one raises StreamNotFoundException`() {
        val file = tmp.newFile("b.svga").apply { writeText("cached") }
        val sink = Sink()
        DiskCacheResultConsumer(sink).onNewResult(CacheFile(file))
        assertEquals("cached", sink.text)
        file.delete()
        assertThrows(StreamNotFoundException::class.java) { DiskCacheResultConsumer(sink).onNewResult(CacheFile(file)) }
    }

    @Test
    fun `requests share a cache key by uri and context id`() {
        val file = File(tmp.root, "c.svga")
        assertEquals(context(file).cacheKey.value, context(file).copy(mId = "r2").cacheKey.value)
        assertNotEquals(context(file).cacheKey.value, context(file, contextId = 1).cacheKey.value)
    }
}
