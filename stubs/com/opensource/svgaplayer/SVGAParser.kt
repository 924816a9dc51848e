// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// reads the movie's header (viewBox size, fps, frames) from a 2.x (zlib protobuf) or 1.x (zip with
// movie.binary / movie.spec) file and reports success with an entity holding it; no frames are decoded.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.opensource.svgaplayer.control.SvgaEntityProvider
import org.json.JSONObject
import svga.cache.DoublePoint
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.zip.Inflater
import java.util.zip.ZipInputStream

class SVGAParser(context: Context?) {

    private val cacheDir: File? = context?.cacheDir

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)

        fun onError(e: Throwable?)
    }

    /**
     * Parses the stream on the calling thread and reports on the main thread. The raw file is
     * kept under cacheKey so decodeFromCacheKey can find it later.
     */
    fun decodeFromInputStream(
        source: String,
        inputStream: InputStream,
        cacheKey: String,
        callback: ParseCompletion?,
        closeInputStream: Boolean = false,
        loadCount: Int = 0
    ) {
        try {
            val bytes = try {
                inputStream.readBytes()
            } finally {
                if (closeInputStream) inputStream.close()
            }
            cacheFile(cacheKey)?.let { file ->
                file.parentFile?.mkdirs()
                file.writeBytes(bytes)
            }
            complete(parse(bytes), callback)
        } catch (e: Exception) {
            fail(e, callback)
        }
    }

    /**
     * Uses the provider's entity when there is one, else the file kept under cacheKey.
     */
    fun decodeFromCacheKey(
        source: String,
        cacheKey: String,
        callback: ParseCompletion?,
        provider: SvgaEntityProvider?,
        loadCount: Int
    ) {
        try {
            val entity = provider?.videoEntity ?: parse(cacheFile(cacheKey)!!.readBytes())
            complete(entity, callback)
        } catch (e: Exception) {
            fail(e, callback)
        }
    }

    private fun cacheFile(cacheKey: String): File? = cacheDir?.let { File(File(it, "svga"), cacheKey) }

    private fun complete(entity: SVGAVideoEntity, callback: ParseCompletion?) {
        mainHandler.post { callback?.onComplete(entity) }
    }

    private fun fail(e: Throwable, callback: ParseCompletion?) {
        mainHandler.post { callback?.onError(e) }
    }

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())

        internal fun parse(bytes: ByteArray): SVGAVideoEntity {
            if (bytes.size > 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte()) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
                    var entry = zip.nextEntry
                    while (entry != null) {
                        when (entry.name.substringAfterLast('/')) {
                            "movie.binary" -> return parseMovieEntity(zip.readBytes())
                            "movie.spec" -> return parseSpec(String(zip.readBytes()))
                        }
                        entry = zip.nextEntry
                    }
                }
                throw IllegalStateException("no movie.binary or movie.spec in svga zip")
            }
            return parseMovieEntity(inflate(bytes))
        }

        private fun inflate(bytes: ByteArray): ByteArray {
            val inflater = Inflater()
            inflater.setInput(bytes)
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (!inflater.finished()) {
                val count = inflater.inflate(buffer)
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(buffer, 0, count)
            }
            inflater.end()
            return out.toByteArray()
        }

        private fun parseSpec(json: String): SVGAVideoEntity {
            val movie = JSONObject(json).optJSONObject("movie") ?: JSONObject()
            val viewBox = movie.optJSONObject("viewBox") ?: JSONObject()
            return SVGAVideoEntity(
                DoublePoint(viewBox.optDouble("width", 0.0), viewBox.optDouble("height", 0.0)),
                movie.optInt("fps", 20),
                movie.optInt("frames", 0)
            )
        }

        /** MovieEntity.params (field 2): viewBoxWidth 1, viewBoxHeight 2 (floats), fps 3, frames 4. */
        private fun parseMovieEntity(data: ByteArray): SVGAVideoEntity {
            val reader = ProtoReader(data, 0, data.size)
            while (reader.hasMore()) {
                val tag = reader.varint().toInt()
                if (tag ushr 3 == 2 && tag and 7 == 2) {
                    val length = reader.varint().toInt()
                    return parseParams(ProtoReader(data, reader.pos, reader.pos + length))
                }
                reader.skip(tag and 7)
            }
            return SVGAVideoEntity(DoublePoint(0.0, 0.0), 20, 0)
        }

        private fun parseParams(reader: ProtoReader): SVGAVideoEntity {
            var width = 0f
            var height = 0f
            var fps = 20
            var frames = 0
            while (reader.hasMore()) {
                val tag = reader.varint().toInt()
                when (tag ushr 3) {
                    1 -> if (tag and 7 == 5) width = reader.float() else reader.skip(tag and 7)
                    2 -> if (tag and 7 == 5) height = reader.float() else reader.skip(tag and 7)
                    3 -> if (tag and 7 == 0) fps = reader.varint().toInt() else reader.skip(tag and 7)
                    4 -> if (tag and 7 == 0) frames = reader.varint().toInt() else reader.skip(tag and 7)
                    else -> reader.skip(tag and 7)
                }
            }
            return SVGAVideoEntity(DoublePoint(width.toDouble(), height.toDouble()), fps, frames)
        }
    }

    private class ProtoReader(val data: ByteArray, var pos: Int, val end: Int) {
        fun hasMore() = pos < end

        fun varint(): Long {
            var result = 0L
            var shift = 0
            while (pos < end) {
                val b = data[pos++].toInt()
                result = result or ((b and 0x7f).toLong() shl shift)
                if (b and 0x80 == 0) break
                shift += 7
            }
            return result
        }

        fun float(): Float {
            var bits = 0
            for (i in 0 until 4) bits = bits or ((data[pos + i].toInt() and 0xff) shl (8 * i))
            pos += 4
            return java.lang.Float.intBitsToFloat(bits)
        }

        fun skip(wireType: Int) {
            when (wireType) {
                0 -> varint()
                1 -> pos += 8
                2 -> {
                    val length = varint().toInt()
                    pos += length
                }
                5 -> pos += 4
                else -> pos = end
            }
        }
    }
}
