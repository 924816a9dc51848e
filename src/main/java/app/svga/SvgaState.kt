/*
 * Per-animation state: a Bounds with right and top set to 1.0, and a pool of SoundItem holders
 * created with max(1, SS5s.size), so an empty SS5s still gives 1.
 */
package app.svga

import audio.AudioData
import com.opensource.svgaplayer.SVGAVideoEntity
import svga.cache.Bounds
import svga.cache.ObjectPool

internal open class SvgaState(val videoItem: SVGAVideoEntity) {
    val config: Bounds = Bounds().apply {
        right = 1.0f
        top = 1.0f
    }

    inner class SoundItem() {
        /**
         * Every field must be assigned before it is read; the class is inner, so each SoundItem
         * holds its SvgaState.
         */
        lateinit var audioKey: String
        lateinit var audioFile: String
        lateinit var audioData: AudioData
    }

    val soundPool: ObjectPool<SoundItem> = ObjectPool(maxOf(1, videoItem.SS5s.size))
}
