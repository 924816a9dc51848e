/*
 * Shows a user's level as an SVGA animation with the level text drawn into it, sized from this
 * view's own height. The view starts hidden, and updateLevel either hides it and clears the
 * animation for levels of zero or below, or resizes the animation, then loads the level's asset
 * from a shared LRU cache or parses it on a background executor. Both paths go through the same
 * completion callback, which drops results for a level that is no longer current, binds the text
 * to the "text" slot, starts playback and caches the parsed item.
 */
package com.lanlatix.weparty.module.level.view

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.LruCache
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import assets.LevelAssetNames
import com.lanlatix.frame.util.dp
import com.lanlatix.weparty.R
import com.opensource.svgaplayer.ParseAssetTask
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.control.SVGAManager
import app.ui.binding11.UserLevelBinding
import resource.ResourceUtils as StringResources

class UserLevelView : ConstraintLayout {

    /**
     * Must match the name of the dynamic text slot inside the level SVGA assets, or the level text
     * is not drawn.
     */
    private val textKey = "text"
    /**
     * Holds the most recent level passed to updateLevel; the parse callback compares against it to
     * skip stale results.
     */
    var level = 0
    val binding: UserLevelBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = UserLevelBinding.inflate(LayoutInflater.from(context), this)
        // Stays hidden until updateLevel receives a positive level.
        visibility = View.GONE
        binding.svgaLevelBg.apply {
            // Keeps the loaded item after the view is detached, so onAttachedToWindow can restart
            // it without reloading.
            clearsAfterDetached = false
            setQuickRecycled(false)
            autoPlay = true
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.svgaLevelBg.startAnimation()
    }

    /**
     * Reads this view's layoutParams.height, so it needs the layout params to hold a fixed pixel
     * height before it is called.
     */
    fun updateLevel(level: Int) {
        this.level = level
        this.binding.apply {
            if (level <= 0) {
                visibility = View.GONE
                svgaLevelBg.setVideoItem(null, null)
                svgaLevelBg.stopAnimation(false)
            } else {
                visibility = View.VISIBLE
                val levelText = StringResources.resourceText(R.string.level_user_level, level)
                if (level < 60) {
                    // Inside binding.apply this resolves to the UserLevelView's layout params,
                    // since the binding has none.
                    val height = layoutParams.height
                    val layoutParams = svgaLevelBg.layoutParams as ViewGroup.LayoutParams
                    // Levels below 60 use a 265:100 aspect ratio; a 100 px height gives a 265 px
                    // wide animation.
                    layoutParams.width = (height / 100f * 265f).toInt()
                    layoutParams.height = height
                    svgaLevelBg.layoutParams = layoutParams
                } else {
                    val height = layoutParams.height
                    val layoutParams = svgaLevelBg.layoutParams as ViewGroup.LayoutParams
                    // Levels of 60 and above use a wider 286:100 ratio; a 100 px height gives 286
                    // px.
                    layoutParams.width = (height / 100f * 286f).toInt()
                    layoutParams.height = height
                    svgaLevelBg.layoutParams = layoutParams
                }
                val assetName = LevelAssetNames.getAssetName(level)
                val callBack = object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // A parse started for an earlier level can finish after updateLevel was
                        // called again; its result is dropped so it cannot overwrite the newer
                        // level.
                        if (this@UserLevelView.level != level) return
                        val dynamicEntity = SVGADynamicEntity()
                        val paint = TextPaint().apply {
                            textSize = LEVEL_TEXT_SIZE
                            color = StringResources.resourceColor(R.color.color_FFFFF979)
                            textAlign = Paint.Align.CENTER
                            typeface = Typeface.DEFAULT_BOLD
                        }
                        dynamicEntity.setDynamicText(levelText, paint, textKey)
                        svgaLevelBg.setVideoItem(videoItem, dynamicEntity)
                        svgaLevelBg.startAnimation()
                        // Caches under the asset name, so every level sharing an asset reuses one
                        // parsed item.
                        svgaCache.put(assetName, videoItem)
                    }

                    override fun onError(e: Throwable?) {
                    }
                }
                // On a hit the callback runs right away on the calling thread; on a miss it runs
                // later when the background parse finishes.
                val cacheVideoItem = svgaCache[assetName]
                if (cacheVideoItem != null) {
                    callBack.onComplete(cacheVideoItem)
                } else {
                    val svgaAsyncParser = SVGAManager.parser.value
                    val parseAssetName = LevelAssetNames.getAssetName(level)
                    // Parse size follows the same below-60 / 60-and-above split as the width
                    // ratios.
                    val parseSize = (if (level < 60) 132 else 140).dp
                    SVGAManager.svgaExecutors.backgroundExecutor.value.execute(
                        ParseAssetTask(parseAssetName, svgaAsyncParser, callBack, parseSize)
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Used as TextPaint.textSize, which is in pixels.
         */
        private const val LEVEL_TEXT_SIZE = 66f
        /**
         * Shared by every UserLevelView instance and holds at most 20 parsed assets, dropping the
         * least recently used.
         */
        private val svgaCache = LruCache<String, SVGAVideoEntity>(20)
        private val BASE_SIZE = 49f.dp
    }
}
