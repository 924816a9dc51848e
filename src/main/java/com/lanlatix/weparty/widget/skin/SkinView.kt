/*
 * A FrameLayout that shows a skin as a static image, optionally with an animation on top. The
 * animation is played by an AnimView when the animation URI ends in "mp4", or by an SVGA view when
 * it ends in "svga". Each child view is created lazily, found again by a fixed id, and removed
 * when another kind of content is shown. setSkinResource, setSkinStyle and setUrl all end in
 * showSkin, which picks the branch from the animation URI's suffix. Attaching to a window
 * re-applies the stored resource, and detaching stops any animation and cancels a pending VAP
 * check.
 */
package com.lanlatix.weparty.widget.skin

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.effect.video.Mp4BoxScanner
import com.lanlatix.frame.effect.video.Mp4BoxType
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.skin.SkinModule
import com.opensource.svgaplayer.WenextSvgaView
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import skin.SkinResourceUri
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.drawable.ScalingUtils
import app.ui.visibility.hide
import app.ui.visibility.show

class SkinView : FrameLayout {
    /**
     * Kept so onAttachedToWindow and the default-image setters can re-render it; setUrl clears it.
     */
    var skinResource: SkinResourceUri? = null
    var defaultResId: Int? = null
    var staticScaleType: ScalingUtils.ScaleType = ScalingUtils.ScaleType.FIT_CENTER

    var dynamicScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER
    /**
     * Read by setSkinResource when no explicit status is passed, so NORMAL or SELECTED decides
     * which pair of URIs is shown.
     */
    lateinit var skinStatus: SkinResourceStatus
    var defaultDrawable: Drawable? = null
    /**
     * Background check for an mp4 file; cancelled by each showSkin call and on detach, so only the
     * latest request can start playback.
     */
    private var vapCheckJob: Job? = null

    private companion object {
        /**
         * The XML attribute value is used as an index into this array, so 8 gives CENTER_CROP; any
         * value above 12 throws when the view is inflated.
         */
        val staticScaleTypes =
            arrayOf<ScalingUtils.ScaleType>(
                ScalingUtils.ScaleType.FIT_XY,
                ScalingUtils.ScaleType.FIT_X,
                ScalingUtils.ScaleType.FIT_Y,
                ScalingUtils.ScaleType.FIT_START,
                ScalingUtils.ScaleType.FIT_CENTER,
                ScalingUtils.ScaleType.FIT_END,
                ScalingUtils.ScaleType.CENTER,
                ScalingUtils.ScaleType.CENTER_INSIDE,
                ScalingUtils.ScaleType.CENTER_CROP,
                ScalingUtils.ScaleType.FOCUS_CROP,
                ScalingUtils.ScaleType.FIT_BOTTOM_START,
                ScalingUtils.ScaleType.CENTER_CROP,
                ScalingUtils.ScaleType.FIT_XY,
            )

        /**
         * Indexed the same way by skinDynamicImgScaleType, so 3 gives FIT_CENTER; valid values are
         * 0 to 7.
         */
        val dynamicScaleTypes =
            arrayOf(
                ImageView.ScaleType.MATRIX,
                ImageView.ScaleType.FIT_XY,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_END,
                ImageView.ScaleType.CENTER,
                ImageView.ScaleType.CENTER_CROP,
                ImageView.ScaleType.CENTER_INSIDE,
            )
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int,
    ) : super(context, attrs, defStyle) {
        // Assigned before the edit-mode check so that the lateinit property is also initialised in
        // layout previews.
        skinStatus = SkinResourceStatus.NORMAL

        if (!isInEditMode) {
            val a =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.SkinView,
                    0,
                    0,
                )
            defaultDrawable = a.getDrawable(R.styleable.SkinView_defaultImage)
            // 0 selects NORMAL, and any other value, for example 1 or 2, selects SELECTED.
            val skinStyle = a.getInt(R.styleable.SkinView_skinStyle, 0)
            skinStatus =
                if (skinStyle == 0) {
                    SkinResourceStatus.NORMAL
                } else {
                    SkinResourceStatus.SELECTED
                }
            // 静态图缩放类型
            val sStyleIndex = a.getInt(R.styleable.SkinView_skinStaticImgScaleType, -1)
            // -1 is the fallback when the attribute is absent, which keeps the field's FIT_CENTER
            // default.
            if (sStyleIndex >= 0) {
                staticScaleType = staticScaleTypes[sStyleIndex]
            }
            // 动态图缩放类型
            val dStyleIndex = a.getInt(R.styleable.SkinView_skinDynamicImgScaleType, -1)
            if (dStyleIndex >= 0) {
                dynamicScaleType = dynamicScaleTypes[dStyleIndex]
            }
            a.recycle()
            // skinResource is still null at this point, so this runs showSkin(null, null), which
            // falls through to setImageView and shows the default drawable straight away.
            setDefaultDrawable(defaultDrawable)
        }
    }

    /**
     * Declared as a fun interface so that callers can pass a lambda.
     */
    fun interface OnSkinUpdateListener {
        fun onSkinUpdate(skinData: SkinData)
    }

    /**
     * Removes both animation children before showing the image child; a null or empty url shows
     * defaultDrawable instead.
     */
    private fun setImageView(url: String?) {
        val svgaView = findViewById<View>(R.id.skin_view_svga)
        svgaView?.let {
            removeView(it)
        }
        val vapView = findViewById<View>(R.id.skin_view_vap)
        vapView?.let {
            removeView(it)
        }
        val imageView = obtainImageView()
        imageView.show()
        if (null != url && url.isNotEmpty()) {
            imageView.setImageURI(url)
        } else {
            imageView.setImageDrawable(defaultDrawable)
        }
    }

    /**
     * A null status keeps the current one, and every call re-renders through setSkinStyle.
     */
    fun setSkinResource(resource: SkinResourceUri?, skinStatus: SkinResourceStatus? = null) {
        this.skinResource = resource
        this.setSkinStyle(skinStatus ?: this.skinStatus)
    }

    /**
     * Shows the resource that SkinModule returns for this resource type first, then re-renders on
     * each value the observer receives, calling the listener before applying the new resource.
     */
    fun observeSkin(
        lifecycleOwner: LifecycleOwner,
        skinData: SkinResourceStore,
        onUpdateListener: OnSkinUpdateListener?,
    ) {
        setSkinResource(
            SkinModule.getSkinResource(
                skinData.resourceType,
            ),
        )
        skinData.entityData
            .observe(lifecycleOwner) {
                onUpdateListener?.onSkinUpdate(it)
                setSkinResource(it.resource)
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Needed because onDetachedFromWindow stopped and removed the VAP view, so showing the
        // skin again recreates it.
        skinResource?.let {
            setSkinResource(it)
        }
    }

    /**
     * The SVGA view is only stopped and hidden, while the VAP view is removed, so the next mp4
     * showSkin builds a new AnimView; the image child is made visible again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        vapCheckJob?.cancel()
        vapCheckJob = null
        val svgaView = findViewById<WenextSvgaView>(R.id.skin_view_svga)
        svgaView?.let {
            it.stopAnimation(false)
            it.hide()
        }
        val vapView = findViewById<AnimView>(R.id.skin_view_vap)
        vapView?.let {
            it.stopPlay()
            it.id = View.NO_ID
            removeView(it)
        }

        val imageView = findViewById<View>(R.id.skin_view_image)
        imageView?.let {
            it.show()
        }
    }

    /**
     * @param imageUri 静态图 uri
     * @param animUri 动态图
     */
    fun showSkin(
        imageUri: String?,
        animUri: String?,
    ) {
        // The scale type only takes effect when an animation view is first created here; an
        // existing child keeps the one it was built with.
        val scaleType = dynamicScaleType
        vapCheckJob?.cancel()
        vapCheckJob = null
        // The suffix check is case-sensitive, so "a.MP4" is shown as a plain static image by the
        // final else branch.
        if (null != animUri && animUri.isNotEmpty() && animUri.endsWith("mp4")) {
            val svgaView = findViewById<View>(R.id.skin_view_svga)
            svgaView?.let {
                removeView(it)
            }

            val imageView = obtainImageView()

            var vapView = findViewById<AnimView>(R.id.skin_view_vap)
            if (vapView == null) {
                vapView = AnimView(context)
                vapView.id = R.id.skin_view_vap
                vapView.setMute(true)
                vapView.autoDismiss(false)

                // A dynamic scale type that has no VAP equivalent falls back to FIT_CENTER.
                val st = ScaleType.getScaleTypeBy(scaleType) ?: ScaleType.FIT_CENTER
                vapView.setScaleType(st)

                addView(vapView)
                val vapViewLp = vapView.layoutParams as LayoutParams
                vapViewLp.width = LayoutParams.MATCH_PARENT
                vapViewLp.height = LayoutParams.MATCH_PARENT
                vapViewLp.gravity = Gravity.CENTER
                vapView.layoutParams = vapViewLp
            }

            // When there is no static image, the image child is hidden but still holds
            // defaultDrawable.
            if (null != imageUri && imageUri.isNotEmpty()) {
                imageView.show()
                imageView.setImageURI(imageUri)
            } else {
                imageView.hide()
                imageView.setImageDrawable(defaultDrawable)
            }
            // Kept hidden until the background scan decides whether to play.
            vapView.hide()

            // Only the URI's path is used, so "/sdcard/a.mp4" gives "/sdcard/a.mp4"; a null or
            // empty path returns early, leaving the image as set and the VAP view hidden.
            val p = runCatching {
                Uri.parse(animUri).path.takeIf { !it.isNullOrEmpty() } ?: error("vap file path is null")
            }.getOrElse {
                return
            }

            val autoPlay = true

            // This scope is not tied to the view's lifecycle, so the job is cancelled by the next
            // showSkin call or on detach, and the attach check after the background step guards too.
            vapCheckJob = CoroutineScope(Dispatcher.uiDispatcher).launch {
                // 在后台线程检查文件是否为 VAP 视频
                val white =
                    withContext(Dispatcher.threadPoolDispatcher) {
                        Mp4BoxScanner.containsBoxType(p, Mp4BoxType.VAP)
                    }
                if (!isAttachedToWindow) {
                    return@launch
                }

                // When the scan returns false, nothing more happens and the VAP view stays hidden.
                if (white && autoPlay) {
                    imageView.hide()
                    vapView.show()
                    vapView.startPlay(File(p))

                    // The listener is installed only when a static image exists, and on completion
                    // it hides the VAP view; without a static image, nothing here hides it after
                    // playback.
                    if (!imageUri.isNullOrBlank()) {
                        vapView.setAnimListener(
                            object : IAnimListener {
                                override fun onFailed(
                                    errorType: Int,
                                    errorMsg: String?,
                                ) {
                                }

                                override fun onVideoComplete() {
                                    vapView.hide()
                                }

                                override fun onVideoDestroy() {
                                }

                                override fun onVideoRender(
                                    frameIndex: Int,
                                    config: AnimConfig?,
                                ) {
                                }

                                override fun onVideoStart() {
                                }
                            },
                        )
                    }
                }
            }
        } else if (null != animUri && animUri.isNotEmpty() && animUri.endsWith("svga")) {
            val vapView = findViewById<View>(R.id.skin_view_vap)
            vapView?.let {
                removeView(it)
            }

            val imageView = obtainImageView()

            // An existing SVGA view is reused, so its scale type and loop count are only set the
            // first time it is created.
            var svgaView = findViewById<WenextSvgaView>(R.id.skin_view_svga)
            if (svgaView == null) {
                svgaView = WenextSvgaView(context)
                svgaView.setScaleType(scaleType)
                svgaView.id = R.id.skin_view_svga
                // Plays the animation once per setFile call.
                svgaView.setLoops(1)
                addView(svgaView)
                val svgaViewLp = svgaView.layoutParams as LayoutParams
                svgaViewLp.width = LayoutParams.MATCH_PARENT
                svgaViewLp.height = LayoutParams.MATCH_PARENT
                svgaViewLp.gravity = Gravity.CENTER
                svgaView.layoutParams = svgaViewLp
            }

            if (null != imageUri && imageUri.isNotEmpty()) {
                imageView.show()
                imageView.setImageURI(imageUri)
            } else {
                imageView.hide()
                imageView.setImageDrawable(defaultDrawable)
            }

            if (animUri.isNotEmpty()) {
                val p = runCatching {
                    Uri.parse(animUri).path.takeIf { !it.isNullOrEmpty() } ?: error("svga file path is null")
                }.getOrElse {
                    return
                }
                if (!imageUri.isNullOrBlank()) {
                    // The callback is only attached when a static image exists, matching the VAP
                    // branch's completion handling.
                    svgaView.setCallback(SkinSvgaCallback(svgaView))
                }
                svgaView.show()
                svgaView.setFile(File(p), null, LocationUpdateCall(this, svgaView))
            }
        } else {
            // Covers a null or empty animation URI and any other suffix, for example "bg.webp".
            setImageView(imageUri)
        }
    }

    /**
     * The property defaultDrawable already generates a JVM setter setDefaultDrawable(Drawable), so
     * Java callers reach this function as applyDefaultDrawable instead. Unlike that plain setter,
     * it also re-renders the current resource.
     */
    @JvmName("applyDefaultDrawable")
    fun setDefaultDrawable(drawable: Drawable?) {
        this.defaultDrawable = drawable
        this.setSkinResource(this.skinResource)
    }

    /**
     * 设置默认图片资源
     * @param defaultImage 默认图片资源
     */
    fun setDefaultResource(
        @DrawableRes defaultImage: Int,
    ) {
        // Repeating the same non-zero resource id returns early without reloading; 0 always goes
        // through.
        if ((0 != defaultImage) && (this.defaultResId != null) && (defaultImage == this.defaultResId)) {
            return
        }
        this.defaultResId = defaultImage
        this.defaultDrawable =
            resource.ResourceUtils.getDrawable(defaultImage)
        this.setSkinResource(this.skinResource)
    }

    /**
     * 按普通或选中状态切换显示的皮肤资源
     * @param style skinStyle
     */
    fun setSkinStyle(style: SkinResourceStatus) {
        skinStatus = style
        // Any status other than NORMAL or SELECTED stores the value but shows nothing new.
        when (skinStatus) {
            SkinResourceStatus.NORMAL -> {
                showSkin(skinResource?.staticImg, skinResource?.dynamicImg)
            }

            SkinResourceStatus.SELECTED -> {
                showSkin(skinResource?.staticImgSelected, skinResource?.dynamicImgSelected)
            }

            else -> {}
        }
    }

    /**
     * The same string is passed as both the static and the animation URI, so "a.svga" is also
     * handed to the image view, while a name without an animation suffix is shown only as an
     * image.
     */
    fun setUrl(url: String?) {
        skinResource = null
        showSkin(url, url)
    }

    /**
     * The image child is built only once, so later changes to staticScaleType do not affect it.
     */
    fun obtainImageView(): NetworkImageView {
        val imageView = findViewById<NetworkImageView>(R.id.skin_view_image)
        if (imageView != null) {
            return imageView
        } else {
            val newImageView = NetworkImageView(context)
            newImageView.id = R.id.skin_view_image
            val scaleType =
                when (staticScaleType) {
                    // FIT_X and FIT_Y have no branch, so they fall to null and become FIT_CENTER;
                    // FOCUS_CROP and FIT_BOTTOM_START map to CENTER_CROP.
                    ScalingUtils.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                    ScalingUtils.ScaleType.FIT_START -> ImageView.ScaleType.FIT_START
                    ScalingUtils.ScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
                    ScalingUtils.ScaleType.FIT_END -> ImageView.ScaleType.FIT_END
                    ScalingUtils.ScaleType.CENTER -> ImageView.ScaleType.CENTER
                    ScalingUtils.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                    ScalingUtils.ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                    ScalingUtils.ScaleType.FOCUS_CROP -> ImageView.ScaleType.CENTER_CROP
                    ScalingUtils.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                    ScalingUtils.ScaleType.FIT_BOTTOM_START -> ImageView.ScaleType.CENTER_CROP
                    ScalingUtils.ScaleType.CENTER_CROP -> ImageView.ScaleType.CENTER_CROP
                    else -> null
                }
            newImageView.scaleType = scaleType ?: ImageView.ScaleType.FIT_CENTER
            // The drawee hierarchy uses staticScaleType directly for both the actual image and the
            // placeholder, alongside the ImageView scale type set above.
            val builder = GenericDraweeHierarchyBuilder(this.resources)
            builder.setActualImageScaleType(staticScaleType)
            builder.setPlaceholderImageScaleType(staticScaleType)
            newImageView.hierarchy = builder.build()
            // Children added later draw on top, and showSkin calls this before adding an animation
            // view, so a newly created image sits beneath the animation.
            addView(newImageView)
            val imageViewLp = newImageView.layoutParams as LayoutParams
            imageViewLp.width = LayoutParams.MATCH_PARENT
            imageViewLp.height = LayoutParams.MATCH_PARENT
            imageViewLp.gravity = Gravity.CENTER
            newImageView.layoutParams = imageViewLp
            return newImageView
        }
    }
}
