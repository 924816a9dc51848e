// Stand-in for the SVGAPlayer SDK (com.github.yyued:SVGAPlayer-Android, not served by any registry):
// a plain ImageView that shows an SVGADrawable and keeps the play state; it renders no animation.
package com.opensource.svgaplayer

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private var fillMode: FillMode = FillMode.Forward

    private var animating = false

    var autoPlay = true

    /** Whether the movie is cleared when the view leaves the window. */
    var clearsAfterDetached = false

    private var loops = 0

    private var callback: SVGACallback? = null

    /** How many times the movie plays; 0 repeats it. */
    fun setLoops(loops: Int) {
        this.loops = loops
    }

    /** The loop count last set (0 or less: endless). */
    fun getLoops(): Int = loops

    fun setCallback(callback: SVGACallback?) {
        this.callback = callback
    }

    /** What stays on screen once the animation stops. */
    fun setFillMode(fillMode: FillMode) {
        this.fillMode = fillMode
    }

    /** Reads the view's styled attributes; the stand-in has none of its own to read. */
    open fun loadAttrs(context: Context, typedArray: TypedArray) {
    }

    /** Loads an asset movie named by source and shows it. */
    open fun parserSource(source: String) {
        SVGAParser(context).decodeFromInputStream(
            source, context.assets.open(source), source,
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    setImageDrawable(SVGADrawable(videoItem))
                    if (autoPlay) startAnimation()
                }

                override fun onError(e: Throwable?) {
                }
            }, true
        )
    }

    /** Shows videoItem with its dynamic replacements; null clears the view. */
    fun setVideoItem(videoItem: SVGAVideoEntity?, dynamicItem: SVGADynamicEntity?) {
        if (videoItem == null) {
            setImageDrawable(null)
            return
        }
        setImageDrawable(SVGADrawable(videoItem, dynamicItem ?: SVGADynamicEntity()))
    }

    fun startAnimation() {
        (drawable as? SVGADrawable)?.cleared = false
        animating = true
        invalidate()
        callback?.onStart()
        // Nothing is rendered, so a movie with a fixed number of loops is over at once.
        if (loops > 0) {
            animating = false
            callback?.onFinished()
        }
    }

    /** Stops where it is, keeping the current frame, and tells the callback. */
    fun pauseAnimation() {
        stopAnimation(false)
        callback?.onPause()
    }

    fun stopAnimation() {
        stopAnimation(false)
    }

    fun stopAnimation(clear: Boolean) {
        animating = false
        (drawable as? SVGADrawable)?.cleared = clear || fillMode == FillMode.Clear
        invalidate()
    }
}
