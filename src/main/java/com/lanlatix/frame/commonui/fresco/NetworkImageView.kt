/*
 * Extends Fresco's SimpleDraweeView so that a URL is rewritten for the view's size and loaded only
 * once that size is known. The setImageUrl overloads funnel into loadUri, which wraps the request
 * in a ResizeLoadListener. setViewListener runs that listener at once when a size is known, or
 * parks it in pendingLoad and lets the pre-draw listener run it after measurement gives a non-zero
 * size. The shared controllerListener records success in imageLoaded, forwards results to
 * loadCallback and can update aspectRatio from the decoded image. currentUrl and imageLoaded
 * together let a repeat request for the same URL be skipped.
 */
package com.lanlatix.frame.commonui.fresco

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.ImageDecodeOptions
import image.ImageUrlUtil
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import resource.ResourceUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import applog.Logger as LogUtil
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

open class NetworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    /**
     * Load waiting for the view to be measured; set by setViewListener, run and cleared by the
     * pre-draw listener, and dropped on detach.
     */
    private var pendingLoad: DeferredLoad? = null
    /**
     * Sizes cached by resolveWidth and resolveHeight; hasSize reads them to decide whether a load
     * can run immediately.
     */
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * 缩放加载时传入解码参数
     */
    private var forceStaticImage = false
    /**
     * Set only when Fresco reports a final image; together with currentUrl it lets a repeated URL
     * be skipped.
     */
    private var imageLoaded = false
    /**
     * URL of the latest request: the resized URL on the resize path, or the Uri text on the
     * setImageURI path.
     */
    private var currentUrl: String? = null
    /**
     * Replaced by setImageUrl(url, callback) and never cleared here, so it also hears the results
     * of later loads.
     */
    private var loadCallback: LoadCallback? = null
    /**
     * Only set through setImageURI(uri, Boolean); when true, decoded dimensions overwrite
     * aspectRatio.
     */
    private var adjustAspectRatio = false

    /**
     * Shared by both request paths, so every controller built here reports into the same fields.
     */
    private val controllerListener: BaseControllerListener<ImageInfo?> =
        object : BaseControllerListener<ImageInfo?>() {
            override fun onFailure(id: String?, e: Throwable?) {
                loadCallback?.onFailure()
                LogUtil.i(TAG, "controllerListener, url:$currentUrl, load failed, throwable:$e")
            }

            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                // Marking success here is what makes isUrlLoaded true for currentUrl.
                imageLoaded = true
                loadCallback?.onSuccess()
                if (imageInfo != null && adjustAspectRatio) {
                    // Width over height, e.g. an 800 by 400 image gives an aspect ratio of 2.0.
                    aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                }
            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                super.onIntermediateImageSet(id, imageInfo)
                // Also applied to intermediate frames, so the ratio can settle before the final
                // image arrives.
                if (imageInfo != null && adjustAspectRatio) {
                    aspectRatio = imageInfo.width.toFloat() / imageInfo.height
                }
            }
        }

    open val bitmap: Bitmap?
        get() {
            // Takes the drawable the hierarchy currently shows and renders it at the view's size
            // through drawableToBitmap.
            val topLevelDrawable = getHierarchy().topLevelDrawable
            return drawableToBitmap(topLevelDrawable.current, width, height)
        }

    /**
     * Work handed to setViewListener; it runs either immediately or once the view has a non-zero
     * measured size.
     */
    interface DeferredLoad {
        /**
         * 加载图片
         */
        fun load()
    }

    /**
     * Notified by controllerListener when the final image is set or the load fails.
     */
    interface LoadCallback {
        fun onSuccess()

        fun onFailure()
    }

    /**
     * Captures one request's settings so it can run later, after layout, with the size known by
     * then.
     */
    private class ResizeLoadListener constructor(
        private val url: String,
        private val view: NetworkImageView,
        private val forceReload: Boolean,
        private val resizeOptions: ResizeOptions?,
        private val resId: Int,
    ) :
        DeferredLoad {
        override fun load() {
            // resolveWidth and resolveHeight also cache layoutWidth and layoutHeight as a side
            // effect, and hasSize reads those later.
            val imgUrl = ImageUrlUtil.getResizeImgUrl(
                url,
                view.resolveWidth(),
                view.resolveHeight()
            )
            // An empty rewritten URL aborts the load, leaving the current image and currentUrl
            // unchanged.
            if (imgUrl == null || imgUrl.isEmpty()) {
                LogUtil.w(TAG, "getResizeImgUrl, url:$url, optUrl is null")
                return
            }
            // Skips a repeat of the URL already displayed unless forceReload is set.
            if (!forceReload && view.isUrlLoaded(imgUrl)) {
                return
            }
            // Recorded before the request so the listener's success marks this URL; imageLoaded
            // stays false until then.
            view.currentUrl = imgUrl
            view.imageLoaded = false

            val builder = ImageRequestBuilder.newBuilderWithSource(com.facebook.common.util.UriUtil.parseUriOrNull(imgUrl))
            // Explicit options win; otherwise the measured size is used, only on API 21 and up and
            // only when both sides are positive, e.g. a 300 by 200 view asks the decoder to
            // downsample toward 300 by 200.
            if (resizeOptions != null) {
                builder.setResizeOptions(resizeOptions)
            } else {
                val width = view.measuredWidth
                val height = view.measuredHeight
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && width > 0 && height > 0) {
                    builder.setResizeOptions(ResizeOptions(width, height))
                }
            }
            // Applied only for a positive resource id; 0, the default, skips this step.
            if (resId > 0) {
                builder.ssSs5SsS(sssssSssSs.S55ss5ssS(view.context, resId, 2))
            }

            // The static-image flag is read when the load runs, so setForceStaticImage must be
            // called before then to take effect.
            builder.setImageDecodeOptions(
                ImageDecodeOptions.newBuilder()
                    .setForceStaticImage(view.forceStaticImage)
                    .build()
            )
            // Passing the old controller lets Fresco reuse it rather than build a new one from
            // scratch.
            view.controller =
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                    .setOldController(view.controller)
                    .setControllerListener(view.controllerListener)
                    .setAutoPlayAnimations(true)
                    .build()
        }
    }

    /**
     * Runs the parked load once layout gives the view a non-zero measured size, then unregisters
     * itself.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = object : ViewTreeObserver.OnPreDrawListener {

        override fun onPreDraw(): Boolean {
            if ( pendingLoad == null) {
                // Always returns true so the frame is still drawn.
                return true
            }
            // While either side is 0 the listener stays registered and tries again on the next
            // pre-draw.
            if (getMeasuredWidth() != 0 && getMeasuredHeight() != 0) {
                if (getViewTreeObserver().isAlive) {
                    getViewTreeObserver().removeOnPreDrawListener(this)
                }
                pendingLoad?.load()
                // Cleared after running so a later pre-draw cannot run the same load twice.
                pendingLoad = null
            }
            return true
        }
    }

    /**
     * A BitmapDrawable's own bitmap is returned as is, whatever size is asked for; any other
     * drawable is drawn into a new ARGB_8888 bitmap.
     */
    open fun drawableToBitmap(drawable: Drawable, width: Int, height: Int): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable: BitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                return bitmapDrawable.bitmap
            }
        }
        val bitmap: Bitmap
        // Positive sizes win, e.g. 200 by 100 gives a 200 by 100 bitmap with the drawable
        // stretched to fill it; otherwise the drawable's intrinsic size is used.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping the listener and the pending load means a view detached before it was measured
        // never performs that load.
        if (getViewTreeObserver().isAlive) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener)
        }
        pendingLoad = null
    }

    private fun hasSize(): Boolean {

        // True when the cached resolved sizes are positive, or when the layout params give fixed
        // positive pixel sizes.
        return if ((layoutWidth > 0 && layoutHeight > 0) || (getWidth() > 0 && layoutHeight > 0)) {
            //有解析出来的现式的大小
            true
        } else if (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0) {
            //xml里设置了wrap或MATCH就是-1或-2
            true
        } else {
            false
        }
    }

    private fun isUrlLoaded(url: String?): Boolean {
        // Only true after a final image arrived for this same URL.
        return imageLoaded && currentUrl == url
    }

    open fun setViewListener(url: String?, l: DeferredLoad?) {
        // A null listener is logged and ignored.
        if (l == null) {
            LogUtil.i(TAG, "setViewListener, url:$url, listener is null")
            return
        }

        // An empty url skips the wait and runs the load at once.
        if (!TextUtils.isEmpty(url) && !hasSize()) {
            //给了url，但尺寸尚未确定，则先用预画监听，等尺寸 > 0 后再加载
            pendingLoad = l
            if (this.getViewTreeObserver().isAlive) {
                // Removing first keeps the listener from being registered twice when several loads
                // are requested before layout; only the newest pendingLoad runs.
                this.getViewTreeObserver().removeOnPreDrawListener(preDrawListener)
                this.getViewTreeObserver().addOnPreDrawListener(preDrawListener)
            }
            return
        }
        l.load()
    }

    open fun getViewHeight(view: View): Int {
        // Tries the laid-out height, then the measured height, then the layout params height,
        // which is -1 or -2 for match or wrap and so stays non-positive.
        var height = view.height
        if (height <= 0) {
            height = view.measuredHeight
        }
        if (height <= 0) {
            if (view.layoutParams != null) {
                height = view.layoutParams.height
            }
        }
        return height
    }

    open fun getViewWidth(view: View): Int {
        // Same fallback order as getViewHeight, applied to width.
        var width = view.width
        if (width <= 0) {
            width = view.measuredWidth
        }
        if (width <= 0) {
            if (view.layoutParams != null) {
                width = view.layoutParams.width
            }
        }
        return width
    }

    open fun resolveWidth(): Int {
        // Falls back to the parent's width when the view's own is non-positive, e.g. own width 0
        // with MATCH_PARENT params gives -1, so a 1080-wide parent yields 1080; the result is
        // cached in layoutWidth even when it is still non-positive.
        var viewWidth = getViewWidth(this)
        if (viewWidth <= 0) {
            val parent = this.parent
            if (parent is View) {
                viewWidth = getViewWidth(parent)
            }
        }
        layoutWidth = viewWidth
        return layoutWidth
    }

    open fun resolveHeight(): Int {
        // Mirrors resolveWidth for height, caching the result in layoutHeight.
        var viewHeight = getViewHeight(this)
        if (viewHeight <= 0) {
            val parent = this.parent
            if (parent is View) {
                viewHeight = getViewHeight(parent)
            }
        }
        layoutHeight = viewHeight
        return layoutHeight
    }

    private fun loadUri(uri: Uri?, options: ResizeOptions?, resId: Int, forceReLoad: Boolean) {
        // A null or empty URI goes through setImageURI with an empty string rather than the
        // deferred resize path.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            val url = uri.toString()
            setViewListener(url, ResizeLoadListener(url, this, forceReLoad, options, resId))
        } else {
            setImageURI("")
        }
    }

    open fun setBorder(width: Float, color: Int) {
        // Builds a new hierarchy carrying only these rounding params, so placeholder, failure or
        // progress images set earlier are not copied over; call this before those setters.
        var roundingParams = this.hierarchy.roundingParams
        if (roundingParams == null) {
            roundingParams = RoundingParams()
        }
        roundingParams.setBorder(color, width)
        setHierarchy(
            GenericDraweeHierarchyBuilder.newInstance(resources).setRoundingParams(roundingParams).build()
        )
    }

    open fun setDefaultImageResId(resId: Int) {
        // A bad resource id throws inside the lookup and is swallowed, leaving the previous
        // placeholder in place.
        try {
            this.hierarchy.setPlaceholderImage(
                ResourceUtils.getDrawable(resId),
                GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            )
        } catch (e: Exception) {
            // resId错误，暂不处理
        }
    }

    open fun setFailureImage(resId: Int) {
        try {
            this.hierarchy.setFailureImage(
                ResourceUtils.getDrawable(resId),
                GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            )
        } catch (e: Exception) {
            // Intentionally blank
            // resId错误，暂不处理
        }
    }

    open fun setForceStaticImage(forceStaticImage: Boolean) {
        // Read by ResizeLoadListener when it runs; the setImageURI path does not use it.
        this.forceStaticImage = forceStaticImage
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        // A Uri set through the base class lands here and loads straight away, bypassing the
        // resize and size-wait logic.
        loadImage(uri, callerContext, 0)
    }

    fun setImageURI(uri: Uri?, adjustAspectRatio: Boolean) {
        // Stores the flag first because super.setImageURI routes back to the override above, whose
        // listener reads it.
        this.adjustAspectRatio = adjustAspectRatio
        super.setImageURI(uri)
    }

    open fun setImageUrl(url: String?, forceReload: Boolean = false) {
        // Plain URL load with no explicit resize options and no resource id.
        setImageUrlWithResizeOpt(url, null as ResizeOptions?, 0, forceReload)
    }

    open fun setImageUrlWithResizeOpt(
        url: String?,
        resizeOptions: ResizeOptions?,
        resId: Int = 0,
        forceReload: Boolean = false,
    ) {
        // Uri.parse is applied only to a non-null url; null reaches loadUri as a null Uri.
        val uri: Uri? = if (url != null) Uri.parse(url) else null
        loadUri(uri, resizeOptions, resId, forceReload)
    }

    open fun setImageUrl(url: String?, callback: LoadCallback) {
        // The callback is stored before loading so the listener can report this load.
        loadCallback = callback
        setImageUrl(url)
    }

    open fun setImageUrl(url: String?, resId: Int) {
        // Passes resId on to the request; forceReload stays false.
        setImageUrlWithResizeOpt(url, null as ResizeOptions?, resId)
    }

    /**
     * @param asCircle true则显示成圆形图
     */
    open fun setIsAsCircle(asCircle: Boolean) {
        // Returns without change when there is no hierarchy.
        if (getHierarchy() == null) {
            return
        }
        val roundingParams = hierarchy.roundingParams
        // With no rounding params and asCircle false nothing changes, since there is no circle to
        // undo.
        if (roundingParams == null) {
            if (asCircle) {
                val params = RoundingParams()
                params.setRoundAsCircle(true)
                getHierarchy().setRoundingParams(params)
            }
        } else {
            // Existing params are edited and set back, so other rounding settings such as a border
            // are kept.
            roundingParams.setRoundAsCircle(asCircle)
            getHierarchy().setRoundingParams(roundingParams)
        }
    }

    open fun setProgressBarImage(resId: Int) {
        try {
            setProgressBarImage(ResourceUtils.getDrawable(resId))
        } catch (e: Exception) {
            // Intentionally blank
            // resId错误，暂不处理
        }
    }

    /**
     * @param progressBarImage 要显示的loading图
     */
    open fun setProgressBarImage(progressBarImage: Drawable?) {
        try {
            this.hierarchy.setProgressBarImage(
                progressBarImage,
                GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            )
        } catch (e: Exception) {
            // Intentionally blank
            // 暂不处理
        }
    }

    private fun loadImage(imageUri: Uri?, callerContext: Any?, progressBarImageRes: Int) {
        // Builds the request straight from the Uri with no resizing and no wait for a size.
        currentUrl = imageUri.toString()
        val builder = ImageRequestBuilder.newBuilderWithSource(imageUri)
        // setImageURI passes 0, so this extra builder step is skipped on that path.
        if (progressBarImageRes > 0) {
            builder.ssSs5SsS(sssssSssSs.S55ss5ssS(getContext(), progressBarImageRes, 2))
        }
        val request: ImageRequest? = builder
            .build()
        setController(
            Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(this.controller)
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build()
        )
    }

    companion object {
        private const val TAG = "NetworkImageView"
    }

}
