package com.opensource.svgaplayer.control

import android.app.Activity
import android.view.View
import com.lanlatix.weparty.host.waitFor
import com.opensource.svgaplayer.WenextSvgaView
import image.SvgaImageInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * An SVGA effect by its address, as the app's effect views load it (WenextSvgaView.setUrl, the
 * player set up by the app's start): fetched from its host once, then read from the cache.
 */
@RunWith(RobolectricTestRunner::class)
class SvgaUrlLoadTest {
    /** The effects' host (a CDN): one movie, and nothing else. */
    private val cdn = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path == "/effect/car.svga") MockResponse().setBody(Buffer().write(movie()))
                else MockResponse().setResponseCode(404)
        }
        start()
    }

    @After
    fun stop() = cdn.shutdown()

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun movie(): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use {
            it.putNextEntry(ZipEntry("movie.spec"))
            it.write("""{"movie":{"viewBox":{"width":300,"height":200},"fps":20,"frames":40}}""".toByteArray())
        }
    }.toByteArray()

    /** Loads [path] into a new view on the page and waits for its answer: the movie's size, or "failed". */
    private fun load(path: String): String {
        var answer: String? = null
        val view = WenextSvgaView(activity)
        activity.setContentView(view)
        view.setUrl(cdn.url(path).toString(), listener = object : SvgaControllerListener {
            override fun onImageSet(info: SvgaImageInfo?) { answer = "${info?.width}x${info?.height}" }
            override fun onFailure(id: String?) { answer = "failed" }
            override fun onRelease() {}
        })
        waitFor("an answer for $path") { answer != null }
        return answer!!
    }

    @Test
    fun `an effect is fetched once, then served from the cache, and a missing one fails`() {
        assertEquals("300.0x200.0", load("/effect/car.svga"))
        assertEquals("300.0x200.0", load("/effect/car.svga"))
        assertEquals(1, cdn.requestCount)

        assertEquals("failed", load("/effect/gone.svga"))
    }

    @Test
    fun `a shown effect is reported released only when its view lets it go`() {
        val heard = mutableListOf<String>()
        val view = WenextSvgaView(activity)
        activity.setContentView(view)
        view.setUrl(cdn.url("/effect/car.svga").toString(), listener = object : SvgaControllerListener {
            override fun onImageSet(info: SvgaImageInfo?) { heard += "set" }
            override fun onFailure(id: String?) { heard += "failed" }
            override fun onRelease() { heard += "released" }
        })
        waitFor("the effect shown") { heard.isNotEmpty() }
        assertEquals(listOf("set"), heard)

        activity.setContentView(View(activity))
        waitFor("the effect released", { heard }) { heard.size > 1 }
        assertEquals(listOf("set", "released"), heard)
    }
}
