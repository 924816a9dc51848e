package image

import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.Closeable

/**
 * A parsed SVGA movie as the caches hold it; closing it frees the movie's bitmaps.
 */
class CloseableImage(val videoEntity: SVGAVideoEntity?) : Closeable {

    /** The bytes of the movie's bitmaps, the weight the memory cache counts. */
    val sizeInBytes: Int
        get() = videoEntity?.imageMap?.values?.sumOf { it.allocationByteCount } ?: 0

    override fun close() {
        videoEntity?.clear()
    }
}
