/*
 * Shows images from a URL string or a Uri through Fresco, waits to load a URL until the view has a
 * size, and clips and outlines its drawing to the rounding shape. URL calls go through
 * setImageUrlWithResizeOpt, which stores the request in fields and hands it to NetworkImageLoader
 * either at once or on the next pre-draw. onAttachedToWindow repeats that stored request while
 * nothing has loaded and a URL load is pending. Uri calls build the Fresco request and controller
 * directly and clear the stored URL state. ImageControllerListener sets the loaded flag and can
 * resize the view; onMeasure builds the clip path that onDraw uses.
 */
package com.lanlatix.frame.image.view

import applog.ConsoleLogger

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder as HierarchyBuilder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.annotation.DrawableRes
import androidx.core.net.toUri
import androidx.core.view.doOnPreDraw

import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.weparty.frame.image.R

import com.facebook.drawee.backends.pipeline.Fresco

import com.facebook.drawee.controller.BaseControllerListener as ControllerListenerAdapter

import com.facebook.imagepipeline.image.ImageInfo

import applog.AppLog as ImageLog

import com.facebook.fresco.animation.drawable.AnimatedDrawable2

import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder

import resource.ResourceUtils as StringResources

import com.facebook.common.util.UriUtil as ResourceUriUtil

import kotlin.math.min

open class NetworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    SimpleDraweeView(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_VALUE: Int = 0
        private const val TAG = "tag_image_view"
    }

    /**
     * One listener instance per view, attached to every controller built in setImageURI, so its
     * callbacks update this view's loaded flag and aspect ratio.
     */
    internal val controllerListener = ImageControllerListener()
    private var imageUrl: String? = null
    private var resizeOptions: ResizeOptions? = null
    /**
     * -1 is the value when the XML attribute is absent.
     */
    internal var loopCount: Int = -1
    internal var playToFrame: Int = -1
    internal var forceStaticImage: Boolean = false
    internal var disableMemoryCache: Boolean = false

    private var borderPaint: Paint? = null
    /**
     * targetWidth and targetHeight are read only by isViewHasInitialize; when both are positive, a
     * URL load starts immediately, even before layout.
     */
    internal var targetWidth: Int = 0
    internal var targetHeight: Int = 0

    /**
     * 是否根据图片尺寸调整View的宽高, 仅用在未指定该View宽高, 想根据指定高度, 然后自定美观图片的情况
     */
    var adjustAspectRatio: Boolean = false
    /**
     * True after a URL request and false after any setImageURI call; together with loaded it
     * decides whether onAttachedToWindow issues the request again.
     */
    var pendingUrlLoad: Boolean = false
    private var blurRadius: Int = 0
    private var reload: Boolean = false

    internal var maxCacheSize: Int = 0

    var lastImageTag: String? = null
        internal set

    internal var imageLoadListener: ImageLoadListener? = null
    /**
     * Set only by onFinalImageSet, and nothing in this class clears it, so once it is true,
     * attaching again never repeats the URL load.
     */
    var loaded: Boolean = false

    /**
     * Rebuilt on every onMeasure; null when the view has no size or the hierarchy has no rounding
     * params.
     */
    private var clipPath: Path? = null

    /**
     * The styled attributes are skipped in the layout editor, and the TypedArray is recycled once
     * the two values are read.
     */
    init {
        if (!isInEditMode) {
            val typedArray =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.NetworkImageView,
                    0, 0
                )
            loopCount = typedArray.getInt(R.styleable.NetworkImageView_loopCount, -1)
            playToFrame = typedArray.getInt(R.styleable.NetworkImageView_playToFrame, -1)
            typedArray.recycle()
        }
    }

    /**
     * The radius argument is forwarded as blurRadius, with no resize options and reload false.
     */
    open fun setImageUrl(url: String?, radius: Int) {
        setImageUrlWithResizeOpt(url, null, radius)
    }

    /**
     * Every argument is kept in a field so that onAttachedToWindow can repeat the call unchanged.
     * Example: url null stores imageUrl "", and setViewListener then receives null, turns it into
     * an empty string and clears the image through setImageURI(null), which also resets
     * pendingUrlLoad to false.
     */
    open fun setImageUrlWithResizeOpt(
        url: String?,
        options: ResizeOptions?,
        blurRadius: Int = 0,
        reload: Boolean = false
    ) {
        if (ImageLog.consoleConfig == null) {
            ImageLog.defaultLogger.d(
                TAG,
                "setImageURIWithResizeOpt,uri:$url,options:$options,blurRadius:$blurRadius,reload:$reload"
            )
        }
        // This is set before loading, so the empty-URL path through setImageURI can clear it
        // again.
        pendingUrlLoad = true
        this.imageUrl = url ?: ""
        this.resizeOptions = options
        this.blurRadius = blurRadius
        this.reload = reload
        setViewListener(imageUrl = url, reload, resizeOptions, blurRadius)
    }

    /**
     * A resource id goes through setImageURI as a resource Uri, so it gets the same controller
     * listener and also clears the stored URL state.
     */
    override fun setActualImageResource(@DrawableRes resId: Int) {
        setImageURI(ResourceUriUtil.getUriForResourceId(resId), null as Any?)
    }


    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (ImageLog.consoleConfig == null) {
            ImageLog.defaultLogger.d(TAG, "onAttachedToWindow, url:$imageUrl")
        }
        // All three conditions must hold: no final image yet, a non-empty stored URL, and a URL
        // load still pending.
        if (!loaded && (!imageUrl.isNullOrEmpty() && pendingUrlLoad)) {
            setImageUrlWithResizeOpt(imageUrl, resizeOptions, blurRadius, reload)
        }
    }

    open fun setImageUrl(url: String?, reload: Boolean = false) {
        setImageUrlWithResizeOpt(url, null, 0, reload)
    }

    /**
     * The listener stays in the field, so later loads on this view also report to it until it is
     * replaced.
     */
    open fun setImageUrl(url: String?, l: ImageLoadListener) {
        imageLoadListener = l
        setImageUrl(url)
    }

    //设置图片,这边要注意是否为图片异步加载可能会导致变形问题
    fun setImageURI(uri: Uri?, adjustAspectRatio: Boolean) {
        // This is stored before the load starts, because the controller listener reads it when the
        // image arrives.
        this.adjustAspectRatio = adjustAspectRatio
        setImageURI(uri, null)
    }

    override fun setImageURI(uri: Uri?, callerContext: Any?) {
        if (ImageLog.consoleConfig == null) {
            ImageLog.defaultLogger.d(TAG, "setImageURI,uri:$uri,blurRadius:0")
        }
        // Resetting these fields stops onAttachedToWindow from replaying an earlier URL request
        // after a direct Uri has been set.
        pendingUrlLoad = false
        imageUrl = uri?.toString() ?: ""
        resizeOptions = null
        blurRadius = 0
        reload = false
        lastImageTag = null

        // A null Uri goes to the superclass with no request built, which clears the current image.
        uri ?: run {
            super.setImageURI(null as Uri?, callerContext)
            return
        }

        val requestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
        val decodeOptionsBuilder = ImageDecodeOptions.newBuilder()
        // forceStaticImage is read here at request time, so changing it later only affects the
        // next load.
        decodeOptionsBuilder.setForceStaticImage(forceStaticImage)
        requestBuilder.setImageDecodeOptions(decodeOptionsBuilder.build())
        val request = requestBuilder.build()

        val controllerBuilder = Fresco.getDraweeControllerBuilderSupplier().get()
        callerContext?.let {
            controllerBuilder.setCallerContext(it)
        }
        // setOldController lets Fresco reuse the current controller instance, and tap-to-retry
        // lets the user restart a failed load.
        val controller = controllerBuilder
            .setImageRequest(request)
            .setOldController(controller)
            .setControllerListener(controllerListener)
            .setTapToRetryEnabled(true)
            .build()
        this.controller = controller
    }

    internal inner class ImageControllerListener : ControllerListenerAdapter<Any>() {
        override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
            // The image info is cast to ImageInfo; an info of any other type makes this
            // cast throw.
            val aladdinImageInfo = imageInfo as ImageInfo?
            loaded = true
            imageLoadListener?.onSuccess()
            // The aspect ratio is width over height. Example: a 400×200 image gives 2.0, and the
            // view height then follows from its width.
            if (aladdinImageInfo != null && adjustAspectRatio) {
                val height = aladdinImageInfo.height
                val width = aladdinImageInfo.width
                setAspectRatio(width / height.toFloat())
            }
            when (anim) {
                null -> {
                    // 没有进入动画的处理
                }

                is AnimatedDrawable2 -> {
                    val info = anim.animationBackend
                    // This local loopCount shadows the view's field; the value passed on comes
                    // from the animation backend, or 0 when there is none, not from the XML
                    // attribute.
                    var loopCount = info?.loopCount ?: 0;
                    var animationListener = AnimatedImageListener(this@NetworkImageView, anim, loopCount)
                    anim.setAnimationListener(animationListener)
                }

                else -> {

                }
            }
        }

        /**
         * Unlike the other log calls, this one always logs: it uses a ConsoleLogger when
         * consoleConfig is set and the default logger otherwise.
         */
        override fun onFailure(id: String?, throwable: Throwable?) {
            imageLoadListener?.onFailure()
            (if (ImageLog.consoleConfig != null) ConsoleLogger() else ImageLog.defaultLogger)
                .d(TAG, "controllerListener, url:$imageUrl, load failed, throwable:$throwable")
        }

        /**
         * Progressive or intermediate images resize the view early, but they neither set loaded
         * nor call the load listener.
         */
        override fun onIntermediateImageSet(id: String?, imageInfo: Any?) {
            (imageInfo as ImageInfo?)?.let {
                if (adjustAspectRatio) {
                    val height = it.height
                    val width = it.width
                    setAspectRatio(width / height.toFloat())
                }
            }
        }
    }

    /**
     * The id is resolved to a drawable first; any exception is swallowed, so an unusable id leaves
     * the layer unchanged.
     */
    open fun setProgressBarImage(@DrawableRes id: Int) {
        try {
            setProgressBarImage(StringResources.getDrawable(id))
        } catch (t: Exception) {
        }
    }

    /**
     * The failure layer uses Fresco's default scale type; exceptions are swallowed.
     */
    open fun setFailureImage(@DrawableRes id: Int) {
        try {
            val hierarchy = hierarchy
            val drawable = StringResources.getDrawable(id)
            val scaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            // failure image layer
            hierarchy.setFailureImage(drawable, scaleType)
        } catch (t: Exception) {
        }
    }

    open fun setProgressBarImage(drawable: Drawable?) {
        try {
            val hierarchy = hierarchy
            val scaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            // progress bar image layer
            hierarchy.setProgressBarImage(drawable, scaleType)
        } catch (t: Exception) {
        }
    }

    /**
     * This sets the placeholder layer shown before the image arrives; exceptions are swallowed.
     */
    open fun setDefaultImageResId(@DrawableRes id: Int) {
        try {
            val hierarchy = hierarchy
            val drawable = StringResources.getDrawable(id)
            val scaleType = GenericDraweeHierarchyBuilder.DEFAULT_SCALE_TYPE
            // placeholder image layer
            hierarchy.setPlaceholderImage(drawable, scaleType)
        } catch (e: Exception) {
        }
    }

    open fun setAnimationListener(l: AnimationListener) {
    }

    open fun setLoopCount(loopCount: Int) {
        this.loopCount = loopCount
    }

    open fun setPlayToFrame(playToFrame: Int) {
        this.playToFrame = playToFrame
    }

    /**
     * Existing rounding params are changed and then assigned back so the hierarchy applies them.
     * When there are none and isCircle is false, nothing changes. clipPath is only rebuilt on the
     * next onMeasure.
     */
    open fun setIsAsCircle(isCircle: Boolean) {
        val hierarchy = hierarchy ?: return
        hierarchy.roundingParams?.apply {
            setRoundAsCircle(isCircle)
            hierarchy.roundingParams = this
        } ?: run {
            if (isCircle) {
                hierarchy.roundingParams = RoundingParams().apply {
                    setRoundAsCircle(isCircle)
                }
            }
        }
    }

    /**
     * This takes effect on the next setImageURI call, where it is copied into the decode options.
     */
    open fun setForceStaticImage(force: Boolean) {
        this.forceStaticImage = force
    }

    open fun setDisableMemoryCache(disable: Boolean) {
        this.disableMemoryCache = disable
    }

    /**
     * The whole hierarchy is replaced by one built with only these rounding params, so layers set
     * earlier through the setters here are not copied into it. Calling those setters after
     * setBorder keeps them.
     */
    open fun setBorder(width: Float, color: Int) {
        val hierarchy = hierarchy
        var roundingParams = hierarchy.roundingParams
        if (roundingParams == null) {
            roundingParams = RoundingParams()
        }
        roundingParams.setBorder(color, width)
        val builder = HierarchyBuilder(resources)
        builder.roundingParams = roundingParams
        setHierarchy(builder.build())
    }

    private fun setViewListener(
        imageUrl: String?,
        reload: Boolean,
        resizeOptions: ResizeOptions?,
        blurRadius: Int
    ) {
        // The string goes through Uri and back, so a null URL and an empty URL both end up on the
        // clearing path below.
        val uri = if (imageUrl != null) imageUrl.toUri() else null

        val url = uri?.toString() ?: ""

        if (url.isNullOrEmpty()) {
            setImageURI(null as Uri?, null)
            return
        }

        val imageLoader = NetworkImageLoader(
            url = url,
            imageView = this,
            forceReload = reload,
            resizeOptions = resizeOptions,
            cornerRadius = blurRadius
        )

        // With no known size, the load waits for doOnPreDraw, which runs once just before the next
        // draw, after layout has given the view its size.
        if (!TextUtils.isEmpty(url) && !isViewHasInitialize()) {
            if (ImageLog.consoleConfig == null) {
                ImageLog.defaultLogger.d(TAG, "setViewListener, url:$url, doOnPreDraw")
            }
            // load once the view has been laid out and has a size
            doOnPreDraw {
                imageLoader.loadImage()
            }
        } else {
            imageLoader.loadImage()
        }
    }

    /**
     * The width is found by falling back from the laid-out width to the measured width to
     * layoutParams.width. Before layout this can return a negative constant such as MATCH_PARENT
     * (-1), and it returns 0 when there are no layout params.
     */
    fun getViewWidth(v: View): Int {
        return when {
            v.width > 0 -> {
                v.width
            }

            v.measuredWidth > 0 -> {
                v.measuredWidth
            }

            v.layoutParams != null -> {
                v.layoutParams.width
            }

            else -> {
                0
            }
        }
    }

    /**
     * This uses the same fallback order as getViewWidth, applied to height.
     */
    fun getViewHeight(v: View): Int {
        return when {
            v.height > 0 -> {
                v.height
            }

            v.measuredHeight > 0 -> {
                v.measuredHeight
            }

            v.layoutParams != null -> {
                v.layoutParams.height
            }

            else -> {
                0
            }
        }
    }

    /**
     * Example: width 0 and layoutParams 200×200 returns true, so the load runs now. With
     * layoutParams.width MATCH_PARENT (-1), no branch holds and the load waits for pre-draw.
     */
    private fun isViewHasInitialize(): Boolean {
        return (targetWidth > 0 && targetHeight > 0) || (width > 0 && height > 0) || (layoutParams != null && layoutParams.width > 0 && layoutParams.height > 0)
    }

    /**
     * A BitmapDrawable returns its own bitmap, shared with the view. Otherwise the drawable is
     * drawn into a new ARGB_8888 bitmap sized to the view, or to the drawable's intrinsic size
     * when the view has no size. Bitmap.createBitmap throws if that size is not positive.
     */
    open fun getBitmap(): Bitmap {
        val hierarchy = hierarchy
        val drawable = hierarchy.topLevelDrawable.current
        val width = width
        val height = height
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            return drawable.bitmap
        }
        val bitmap: Bitmap = if (width > 0 && height > 0) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    interface AnimationListener

    final override fun onDraw(canvas: Canvas) {
        // The clip is applied before save(), so it covers the whole draw. The border stroke is
        // centred on the same clipped path, so only its inner half shows.
        clipPath?.run { canvas.clipPath(this) }
        canvas.save()
        super.onDraw(canvas)
        val hierarchy = hierarchy
        ((hierarchy?.roundingParams)
            ?.takeIf { roundingParams ->
                roundingParams.borderWidth != 0.0f
                        && (clipPath?.takeUnless { it.isEmpty }) != null
            }?.let {
                // One Paint is created lazily and reused; its colour and stroke width are
                // refreshed from the rounding params on each draw.
                borderPaint = (borderPaint ?: Paint().apply {
                    style = Paint.Style.STROKE
                    isAntiAlias = true
                }).apply {
                    color = it.borderColor
                    strokeWidth = it.borderWidth
                }
            })?.run {
            borderPaint?.let { canvas.drawPath(clipPath!!, it) }
        }
    }

    @SuppressLint("DrawAllocation")
    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // getPath allocates a new Path, which is why the DrawAllocation lint warning is suppressed
        // here.
        clipPath = getPath()
    }

    /**
     * A circle takes precedence over corner radii. Example: measured 200×100 gives radius 50
     * centred at (100, 50). Otherwise Fresco's eight-value cornersRadii array shapes a rounded
     * rectangle. The result is null when the view has no size or there are no rounding params.
     */
    private fun getPath(): Path? {
        val w = measuredWidth.toFloat()
        val h = measuredHeight.toFloat()
        if (w <= 0 || h <= 0) return null
        hierarchy?.roundingParams?.takeIf { it.roundAsCircle }?.let {
            val minS = min(w, h)
            val radius = minS / 2
            if (radius <= 0) {
                return null
            }
            return Path().apply {
                addCircle(w / 2, h / 2, radius, Path.Direction.CW)
            }.takeIf { !it.isEmpty }
        }
        hierarchy?.roundingParams?.cornersRadii?.let {
            val rectF = RectF(0f, 0f, w, h)
            return Path().apply {
                addRoundRect(rectF, it, Path.Direction.CW)
            }.takeIf { !it.isEmpty }
        }
        return null
    }

    /**
     * onSuccess fires only for the final image, not for intermediate ones; onFailure fires when
     * the controller reports a failure.
     */
    interface ImageLoadListener {
        fun onSuccess()
        fun onFailure()
    }
}
