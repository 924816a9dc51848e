/*
 * Shows a skin asset inside one inflated layout that holds two child views: an SVGA animation view
 * and a plain image view. Each path is sent to one view by its file suffix. SVGA paths are handed
 * to the shared parser with a callback that holds the animation view only weakly. PNG paths are
 * loaded as a URI built from the file, and any other path hides both views. The SVGA view becomes
 * visible only when that callback completes, not when the path is set.
 */
package com.lanlatix.weparty.skin.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUriUtil
import com.lanlatix.weparty.skin.data.SkinFileSuffix
import com.lanlatix.weparty.skin.export.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.lanlatix.weparty.skin.view.SkinViewBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import java.io.File
import java.lang.ref.WeakReference

class SkinImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    val binding: SkinViewBinding

    var filePath = ""

    init {
        binding = SkinViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Keeps the last frame on screen after the animation stops instead of clearing it.
        binding.svgaImageView.clearsAfterStop = false
        context.obtainStyledAttributes(attrs, R.styleable.SkinImageView).apply {
            // An image set in XML goes through setImageResource, so the SVGA view starts hidden.
            getDrawable(R.styleable.SkinImageView_image)?.let { setImageResource(it) }
            recycle()
        }
    }

    /**
     * 设置皮肤文件
     */
    fun setSkinFilePath(
        path: String,
        loops: Int = 1,
    ) {
        // loops only matters here; visibility and looping of the SVGA view are set later in
        // SvgaLoadCallback.onComplete.
        if (path.endsWith(SkinFileSuffix.SVGA.suffix)) {
            binding.netImageView.hide()
            // 加载 svga 文件
            parser.SS5S(
                path,
                createSvgaCallback(WeakReference(binding.svgaImageView), loops)
            )
        } else if (path.endsWith(SkinFileSuffix.PNG.suffix)) {
            binding.svgaImageView.hide()
            binding.netImageView.show()
            binding.netImageView.setImageURI(
                FileUriUtil.getUriForFile(AppUtil.getAppContext(), File(path))
            )
        } else {
            binding.netImageView.hide()
            binding.svgaImageView.hide()
        }
    }

    /**
     * SVGA wins when both keys are present. With neither key the views are left as they are,
     * unlike setSkinFilePath, which hides both.
     */
    fun setSkinFilePathMap(map: Map<String, String>) {
        map[SkinFileSuffix.SVGA.suffix]?.let {
            setSkinFilePath(it)
            return
        }

        map[SkinFileSuffix.PNG.suffix]?.let {
            setSkinFilePath(it)
            return
        }
    }

    fun setImageResource(drawable: Drawable) {
        binding.svgaImageView.hide()
        binding.netImageView.show()
        binding.netImageView.setImageDrawable(drawable)
    }

    fun setImageScaleType(type: ImageView.ScaleType) {
        binding.netImageView.scaleType = type
        binding.svgaImageView.scaleType = type
    }

    fun createSvgaCallback(
        svgaImageViewRef: WeakReference<SVGAImageView>, loops: Int
    ): SVGAParser.ParseCompletion = SvgaLoadCallback(svgaImageViewRef, loops)

    class SvgaLoadCallback constructor(
        private val svgaImageViewRef: WeakReference<SVGAImageView>, private val loops: Int
    ) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            // Each step re-reads the weak reference and is skipped if the view has been collected,
            // so a late parse result does nothing.
            svgaImageViewRef.get()?.show()
            svgaImageViewRef.get()?.loops = loops
            svgaImageViewRef.get()?.setImageDrawable(drawable)
            svgaImageViewRef.get()?.startAnimation()
        }

        override fun onError() {
            //empty
        }
    }
}
