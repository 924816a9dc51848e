/*
 * A container that shows one image at a time and swaps its single child on each setImagePath call.
 * GIF paths go to a lazily created network image view; all other paths, or any path when zooming
 * is forced, go to a lazily created zoomable view. The zoomable view gets a new controller and a
 * progress-bar placeholder each time.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.webkit.URLUtil
import android.widget.FrameLayout
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.image.view.zoomable.ZoomableDraweeView
import com.lanlatix.frame.util.ImageUtils
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils.ScaleType
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.drawable.ScalingUtils.ScaleType as ScalingType
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder as HierarchyBuilder
import app.ui.visibility.MediaCacheKeyGenerator

class FusionPreviewImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var zoomableDraweeView: ZoomableDraweeView? = null
    private var networkImageView: NetworkImageView? = null

    /**
     * Created on first use and reused on later calls, with FOCUS_CROP scaling and full-size layout
     * parameters.
     */
    private fun getNetworkImageView(): NetworkImageView? {
        if (networkImageView == null) {
            networkImageView = NetworkImageView(context).apply {
                layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val hierarchy = HierarchyBuilder(resources).apply {
                    actualImageScaleType = ScalingType.FOCUS_CROP
                }.build()
                setHierarchy(hierarchy)
            }
        }
        return networkImageView
    }

    private fun getZoomableDraweeView(): ZoomableDraweeView? {
        if (zoomableDraweeView == null) {
            zoomableDraweeView = ZoomableDraweeView(context)
        }
        return zoomableDraweeView
    }

    /**
     * All children are removed first, so only the view chosen for this path is attached.
     */
    fun setImagePath(urlPath: String, forceZoomable: Boolean = false) {
        removeAllViews()
        if (forceZoomable || !MediaCacheKeyGenerator.isGifFile(urlPath)) {
            getZoomableDraweeView()?.let {
                val builder = Fresco.getDraweeControllerBuilderSupplier().get()
                // Network URLs are used as given; any other path is turned into a file URI, which
                // may be null.
                val imgUrl = if (URLUtil.isNetworkUrl(urlPath)) urlPath else ImageUtils.getFileUri(urlPath)?.toString()
                if (!imgUrl.isNullOrEmpty()) {
                    builder.setUri(Uri.parse(imgUrl))
                } else {
                    // This branch runs only when no URL was resolved, so the image request is set
                    // to null.
                    builder.imageRequest = if (!imgUrl.isNullOrEmpty()) {
                        ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgUrl)).build()
                    } else {
                        null
                    }
                }
                // Animated images start playing on their own, and a failed load can be retried by
                // tapping.
                builder.autoPlayAnimations = true
                builder.tapToRetryEnabled = true
                val controller = builder.build()
                it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                // A progress bar is shown in place of the image until it loads.
                val placeHolderDrawable = ProgressBarDrawable()
                val hierarchy = HierarchyBuilder(resources).apply {
                    actualImageScaleType = ScaleType.FOCUS_CROP
                    placeholderImage = placeHolderDrawable
                }.build()
                it.controller = controller
                it.hierarchy = hierarchy
                addView(it)
            }
        } else {
            val img = getNetworkImageView()
            img?.let {
                // The URL passed on may be null when a local path cannot be turned into a file
                // URI.
                val imgUrl = if (URLUtil.isNetworkUrl(urlPath)) urlPath else ImageUtils.getFileUri(urlPath)?.toString()
                it.setImageUrl(imgUrl)
                addView(it)
            }
        }
    }

}
