/*
 * A player view that loads SVGA content through a holder owning at most one controller. The
 * setUrl, setUri, setAsset and setFile methods turn their input into a request (or null) and pass
 * it to submitRequest, which builds a controller and hands it to postController. Window attach and
 * detach, temporary detach and visibility changes only set flags on the holder and call
 * attachOrDetachController2, which decides what runs. setSvgaDrawable applies the view's volume to
 * each new drawable before showing it and may start playback. Until ensureInitialized runs, the
 * holder is null and all holder-based calls do nothing.
 */
package com.opensource.svgaplayer

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.opensource.svgaplayer.control.SVGAManager
import svga.cache.Supplier
import app.svga2.TextDrawable
import java.io.File

open class WenextSvgaView : SVGAImageView, com.opensource.svgaplayer.control.SvgaDrawableAware {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // The layout preview never gets a holder, so nothing is loaded there.
        if (!isInEditMode) {
            ensureInitialized()
        }
    }

    private var drawHolder: com.opensource.svgaplayer.control.SvgaDraweeHolder? = null

    /**
     * With controllerByPost true, the swap runs on a later pass of the view's message queue, after
     * the current call returns, not inline.
     */
    fun postController(newController: com.opensource.svgaplayer.control.SvgaDraweeController2?) {
        if (controllerByPost) post {
            setController(newController)
        } else {
            setController(newController)
        }
    }

    /**
     * The holder is detached around the swap and attached again afterwards, so the new controller
     * takes over the same attach state. Only a null replacement releases the old controller here;
     * submitRequest passes the old one on as recycledController instead.
     */
    private fun setController(newController: com.opensource.svgaplayer.control.SvgaDraweeController2?) {
        drawHolder?.apply {
            val attached = controllerAttached
            if (attached) detachController2()

            if (newController == null) {
                controller?.release()
            }
            controller = newController
            if (attached) attachController2()
        }
    }

    private var initialized = false

    fun ensureInitialized() {
        // Guards against a second holder, since loadAttrs also calls this after the constructor has
        // already done so.
        if (initialized) return
        initialized = true
        drawHolder = com.opensource.svgaplayer.control.SvgaDraweeHolder(this)
        // The long-click checker is installed only when both config flags are on.
        if (SVGAManager.config.enableSvgaChecker &&
            SVGAManager.config.enableShowSvgaCheckResult
            ) {
            setOnLongClickListener(
                SvgaLongClickListener(
                    this
                )
            )
        }
    }

    /**
     * Values are clamped, so 1.5 becomes 1 and -0.2 becomes 0. The value applies at once to the
     * current drawable's video item; setSvgaDrawable applies it to later ones.
     */
    var volume: Float = 1f
        set(value) {
            field = value.coerceIn(0f, 1f)
            (drawable as? SVGADrawable)?.videoItem?.apply {
                volume = this@WenextSvgaView.volume.coerceIn(0f, 1f)
                SVGASoundManager.setVolume(this@WenextSvgaView.volume, this)
            }
        }

    var controllerByPost = true

    fun clearController() {
        setController(null)
    }

    /**
     * ensureInitialized is called first so the holder exists and setQuickRecycled has an effect;
     * the XML default comes from the global config.
     */
    override fun loadAttrs(context: Context, typedArray: TypedArray) {
        ensureInitialized()
        // Must run before super.loadAttrs so the recycle mode is set before the base class applies the
        // remaining attributes.
        setQuickRecycled(
            typedArray.getBoolean(
                R.styleable.SVGAImageView_quick_recycle,
                SVGAManager.config.quickRecycled
            )
        )
        super.loadAttrs(context, typedArray)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        doAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (isInEditMode) return
        doDetach()
    }

    /**
     * Temporary detach has no edit-mode check; it reuses the same attach and detach path as the
     * window callbacks.
     */
    override fun onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach()
        doAttach()
    }

    override fun onStartTemporaryDetach() {
        super.onStartTemporaryDetach()
        doDetach()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // changedView may be an ancestor, so the view counts as visible only when both the changed
        // view and this view are VISIBLE. For example, a GONE parent makes it invisible.
        val visible = visibility == View.VISIBLE && this.visibility == View.VISIBLE
        drawHolder?.apply {
            // Visibility is tracked only in quick-recycle mode, and the holder is updated only on
            // a real change, so repeated callbacks with the same state cause no extra attach or
            // detach.
            if (cacheEnabled) {
                if (this.visible != visible) {
                    this.visible = visible
                    attachOrDetachController2()
                }
            }
        }
    }

    fun doDetach() {
        drawHolder?.apply {
            holderAttached = false
            attachOrDetachController2()
        }
    }

    fun doAttach() {
        drawHolder?.apply {
            holderAttached = true
            attachOrDetachController2()
        }
    }

    private val controller: com.opensource.svgaplayer.control.SvgaDraweeController2?
        get() = drawHolder?.controller

    /**
     * The scaled size is the current width, which is 0 before layout. The controller is obtained
     * by this view's hashCode. A null request is still submitted, not skipped.
     */
    fun submitRequest(
        request: com.opensource.svgaplayer.control.SvgaRequest?,
        callerContext: Supplier<SVGADynamicEntity>?,
        listener: com.opensource.svgaplayer.control.SvgaControllerListener?
    ) {
        postController(
            com.opensource.svgaplayer.control.SvgaDraweeController().apply {
                imageRequest = request
                setScaledSize(this@WenextSvgaView.width)
                config = listener
                imageRequestSupplier = callerContext
                recycledController = controller
            }.obtainController(hashCode())
        )
    }


    /**
     * Only http and https go to setUrl. Any other scheme, or none at all, is treated as an asset
     * name.
     */
    override fun parserSource(source: String) {
        val uri = Uri.parse(source)
        val scheme = uri?.scheme
        if ("https" == scheme || "http" == scheme) {
            setUrl(source)
        } else {
            setAsset(source)
        }
    }

    /**
     * Unlike submitRequest, this does not set recycledController on the caller's builder.
     */
    fun setRequest(builder: com.opensource.svgaplayer.control.SvgaDraweeController) {
        builder.setScaledSize(width)
        postController(builder.obtainController(hashCode()))
    }

    fun setUrl(
        url: String?,
        callerContext: Supplier<SVGADynamicEntity>? = null,
        listener: com.opensource.svgaplayer.control.SvgaControllerListener? = null
    ) {
        // A null or empty string gives a null request.
        submitRequest(
            if (TextUtils.isEmpty(url)) {
                null
            } else {
                com.opensource.svgaplayer.control.SvgaRequest(Uri.parse(url!!))
            }
            , callerContext
            , listener
        )
    }

    fun setUri(
        uri: Uri?,
        callerContext: Supplier<SVGADynamicEntity>? = null,
        listener: com.opensource.svgaplayer.control.SvgaControllerListener? = null
    ) {
        submitRequest(
            uri?.let {
                com.opensource.svgaplayer.control.SvgaRequest(it)
            }, callerContext, listener
        )
    }

    fun setAsset(
        assetName: String?,
        callerContext: Supplier<SVGADynamicEntity>? = null,
        listener: com.opensource.svgaplayer.control.SvgaControllerListener? = null
    ) {
        submitRequest(
            if (assetName.isNullOrEmpty()) {
                null
            } else {
                com.opensource.svgaplayer.control.SvgaRequest(
                    Uri.Builder()
                        .scheme("asset")
                        .path(assetName)
                        .build()
                )
            }, callerContext, listener
        )
    }

    fun setFile(
        file: File?,
        callerContext: Supplier<SVGADynamicEntity>? = null,
        listener: com.opensource.svgaplayer.control.SvgaControllerListener? = null
    ) {
        // A missing or null file gives a null request, not an error.
        submitRequest(
            if (file != null && file.exists()) {
                com.opensource.svgaplayer.control.SvgaRequest(Uri.fromFile(file))
            } else {
                null
            }, callerContext, listener
        )
    }

    /**
     * This acts only when the mode actually changes. Turning it on starts from the current
     * visibility. Turning it off sets visible to true, so visibility changes stop detaching the
     * controller.
     */
    fun setQuickRecycled(recycled: Boolean) {
        drawHolder?.run {

            val vis = visibility == VISIBLE

            if (cacheEnabled != recycled) {
                cacheEnabled = recycled
                visible = if (recycled) vis else true
                attachOrDetachController2()
            }
        }
    }

    // Marks the view with a translucent red overlay when the entity reports invalid frames.
    fun updateDebugOverlay(entity: SVGAVideoEntity?) {
        // With the checker off, the overlay is left as it is.
        if (!SVGAManager.config.enableSvgaChecker) return
        overlay.clear()
        // A null entity, a null checkResult or an empty frame list leaves the overlay cleared.
        if (entity?.checkResult?.inValidFrameList?.isEmpty() != false) return
        overlay.add(TextDrawable().apply {
            color = Color.parseColor("#7fff0000")
            // The bounds use the size at call time and are not updated if the view resizes later.
            setBounds(0, 0, this@WenextSvgaView.width, this@WenextSvgaView.height)
        })
    }

    override fun setSvgaDrawable(drawable: SVGADrawable?) {
        // A null drawable stops playback and clears the debug overlay before the image is removed.
        if (drawable == null) {
            stopAnimation(false)
            updateDebugOverlay(null)
        }

        // Volume is applied before the drawable is set, so sound starts at the view's volume.
        drawable?.videoItem?.apply {
            volume = this@WenextSvgaView.volume.coerceIn(0f, 1f)
            SVGASoundManager.setVolume(this@WenextSvgaView.volume, this)
        }

        super.setImageDrawable(drawable)

        // Playback and the overlay update run only when autoPlay is on.
        if (drawable != null && autoPlay) {
            startAnimation()
            updateDebugOverlay(drawable.videoItem)
        }
    }

}
