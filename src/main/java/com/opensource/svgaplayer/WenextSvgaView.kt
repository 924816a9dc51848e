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

open class WenextSvgaView : SVGAImageView, com.opensource.svgaplayer.control.SSSsS_2 {

    /**
     * In edit mode the holder is never created, so every drawHolder-guarded method does nothing
     * there.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        if (!isInEditMode) {
            ensureInitialized()
        }
    }

    private var drawHolder: com.opensource.svgaplayer.control.Ss5ssSS_2? = null

    fun postController(newController: com.opensource.svgaplayer.control.ss5ss5s_2?) {
        // By default the swap is deferred through post, so it runs on the UI thread after the
        // current message and after any earlier posted swaps.
        if (controllerByPost) post {
            setController(newController)
        } else {
            setController(newController)
        }
    }

    private fun setController(newController: com.opensource.svgaplayer.control.ss5ss5s_2?) {
        // The old controller is detached before the swap and the new one attached afterwards, so
        // the two are never attached at once.
        drawHolder?.apply {
            val attached = S5sSss5Ss5
            if (attached) s5SS55s55()

            // Clearing with null releases the old controller; replacing it with a non-null one
            // skips that call.
            if (newController == null) {
                Ss55sSsSs?.SSSsS()
            }
            Ss55sSsSs = newController
            if (attached) sss55SSsS5()
        }
    }

    private var initialized = false

    fun ensureInitialized() {
        // Guards against a second holder, since SS5s also calls this after the constructor has
        // already done so.
        if (initialized) return
        initialized = true
        drawHolder = com.opensource.svgaplayer.control.Ss5ssSS_2(this)
        if (SVGAManager.s5SS55s55().Ss5ssSS &&
            SVGAManager.s5SS55s55().s5sS55SSS
            ) {
            setOnLongClickListener(
                s5SSsSSSS5_2(
                    this
                )
            )
        }
    }

    var volume: Float = 1f
        set(value) {
            // The stored value and the value pushed to the drawable's entity go through the same
            // clamp.
            field = kotlin.ranges.sSSSSSs_2.SSSsS(value)
            (drawable as? SSSsS_2)?.sss55SSsS5?.apply {
                S55ss5ssS = kotlin.ranges.sSSSSSs_2.SSSsS(volume)
                sssssS5_2.Ss55sSsSs(volume, this)
            }
        }

    var controllerByPost = true

    fun clearController() {
        setController(null)
    }

    override fun SS5s(context: Context, typedArray: TypedArray) {
        ensureInitialized()
        // Must run before super.SS5s so the recycle mode is set before the base class applies the
        // remaining attributes.
        setQuickRecycled(
            typedArray.getBoolean(
                R.styleable.SVGAImageView_quick_recycle,
                SVGAManager.s5SS55s55().S5s5SS
            )
        )
        super.SS5s(context, typedArray)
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
     * Temporary detach and reattach are routed through the same paths as a real window detach and
     * attach.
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
        // Counts as visible only when both the changed ancestor and this view are VISIBLE.
        val visible = visibility == View.VISIBLE && this.visibility == View.VISIBLE
        drawHolder?.apply {
            // Visibility is tracked only in quick-recycle mode; otherwise the flag stays true.
            if (sSSSSSs) {
                if (SSSsS != visible) {
                    SSSsS = visible
                    S5sSss5Ss5()
                }
            }
        }
    }

    fun doDetach() {
        drawHolder?.apply {
            s5SS55s55 = false
            S5sSss5Ss5()
        }
    }

    fun doAttach() {
        drawHolder?.apply {
            s5SS55s55 = true
            S5sSss5Ss5()
        }
    }

    private val controller: com.opensource.svgaplayer.control.ss5ss5s_2?
        get() = drawHolder?.Ss55sSsSs

    fun submitRequest(
        request: com.opensource.svgaplayer.control.sssssS5_2?,
        callerContext: Supplier<S55ss5ssS_2>?,
        listener: com.opensource.svgaplayer.control.s5SS55s55_2?
    ) {
        postController(
            com.opensource.svgaplayer.control.S5sSss5Ss5_2().apply {
                sss55SSsS5 = request
                // Passes the current width, which is 0 if the view has not been laid out yet.
                S5sSss5Ss5(this@WenextSvgaView.width)
                S5sSss5Ss5 = listener
                s5SS55s55 = callerContext
                SSSsS = controller
            }.sss55SSsS5(hashCode())
        )
    }


    override fun S55ss5ssS(source: String) {
        val uri = Uri.parse(source)
        val scheme = uri?.scheme
        // Any scheme other than http or https, or no scheme at all, is treated as an asset name.
        if ("https" == scheme || "http" == scheme) {
            setUrl(source)
        } else {
            setAsset(source)
        }
    }

    fun setRequest(builder: com.opensource.svgaplayer.control.S5sSss5Ss5_2) {
        builder.S5sSss5Ss5(width)
        postController(builder.sss55SSsS5(hashCode()))
    }

    fun setUrl(
        url: String?,
        callerContext: Supplier<S55ss5ssS_2>? = null,
        listener: com.opensource.svgaplayer.control.s5SS55s55_2? = null
    ) {
        submitRequest(
            if (TextUtils.isEmpty(url)) {
                null
            } else {
                com.opensource.svgaplayer.control.sssssS5_2(Uri.parse(url!!))
            }
            , callerContext
            , listener
        )
    }

    fun setUri(
        uri: Uri?,
        callerContext: Supplier<S55ss5ssS_2>? = null,
        listener: com.opensource.svgaplayer.control.s5SS55s55_2? = null
    ) {
        submitRequest(
            uri?.let {
                com.opensource.svgaplayer.control.sssssS5_2(it)
            }, callerContext, listener
        )
    }

    fun setAsset(
        assetName: String?,
        callerContext: Supplier<S55ss5ssS_2>? = null,
        listener: com.opensource.svgaplayer.control.s5SS55s55_2? = null
    ) {
        submitRequest(
            if (assetName.isNullOrEmpty()) {
                null
            } else {
                com.opensource.svgaplayer.control.sssssS5_2(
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
        callerContext: Supplier<S55ss5ssS_2>? = null,
        listener: com.opensource.svgaplayer.control.s5SS55s55_2? = null
    ) {
        submitRequest(
            if (file != null && file.exists()) {
                com.opensource.svgaplayer.control.sssssS5_2(Uri.fromFile(file))
            } else {
                null
            }, callerContext, listener
        )
    }

    fun setQuickRecycled(recycled: Boolean) {
        drawHolder?.run {

            val vis = visibility == VISIBLE

            if (sSSSSSs != recycled) {
                sSSSSSs = recycled
                // Leaving quick-recycle mode forces the visible flag to true, so visibility no
                // longer gates playback.
                SSSsS = if (recycled) vis else true
                S5sSss5Ss5()
            }
        }
    }

    // Marks the view with a translucent red overlay when the entity reports invalid frames.
    fun updateDebugOverlay(entity: SVGAVideoEntity?) {
        if (!SVGAManager.s5SS55s55().Ss5ssSS) return
        overlay.clear()
        // Returns when the entity or its list is null or the list is empty; the overlay is added
        // only for a non-empty invalid-frame list.
        if (entity?.s5sS55SSS?.inValidFrameList?.isEmpty() != false) return
        overlay.add(TextDrawable().apply {
            color = Color.parseColor("#7fff0000")
            setBounds(0, 0, this@WenextSvgaView.width, this@WenextSvgaView.height)
        })
    }

    override fun setSvgaDrawable(drawable: SSSsS_2?) {
        // A null drawable also clears any overlay left from the previous entity.
        if (drawable == null) {
            S55s55s5(false)
            updateDebugOverlay(null)
        }

        // Volume is applied before the drawable is installed, so playback starts at the current
        // volume.
        drawable?.sss55SSsS5?.apply {
            S55ss5ssS = kotlin.ranges.sSSSSSs_2.SSSsS(volume)
            sssssS5_2.Ss55sSsSs(volume, this)
        }

        super.setImageDrawable(drawable)

        if (drawable != null && s5sS55SSS) {
            S55s()
            updateDebugOverlay(drawable.sss55SSsS5)
        }
    }

}
