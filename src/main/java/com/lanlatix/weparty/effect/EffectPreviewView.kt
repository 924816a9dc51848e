/*
 * Previews an effect inside a FrameLayout, using one child that fills the frame and is centred.
 * The child is a WeAnimView for animated resources or a MedalImageView for static ones. setURL
 * stores every argument in fields, removes all children and picks the child type from the given
 * EffectAnimType; when the type is null, it checks whether the URL is an SVGA, MP4 or TCMP4 file.
 * setMedal records the medal id and level first, so the dynamic provider can put the matching
 * medal icon under the "number" key. The stored fields let onAttachedToWindow replay the last
 * setURL unless a PlayEndListener has been set, and onDetachedFromWindow stops the animation.
 */
package com.lanlatix.weparty.effect

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import app.effect.dynamic.AnimExtraConfig
import app.effect.dynamic.DynamicAnimImage
import app.effect.dynamic.DynamicAnimSource
import app.effect.dynamic.DynamicAnimText
import com.lanlatix.frame.commonui.widget.DelegatingClickListener
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.EffectPlayListener
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.medal.view.MedalImageView
import medal.MedalIcons
import app.ui.visibility.MediaCacheKeyGenerator
import app.ui.visibility.ViewVisibilityUtils

/**
 * 动画视图预览
 */
class EffectPreviewView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
), EffectPreview {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var previewUrl: String = ""

    private var medalId: Int = 0
    private var medalLevel = 0

    internal var previewIntent: Intent? = null
    private var animType: EffectAnimType? = null
    private var playListener: EffectPlayListener? = null
    internal var fragmentManager: FragmentManager? = null
    private var animExtraConfig: AnimExtraConfig? = null
    /**
     * When this is set, it receives onPlayEnd in place of playListener. It also stops
     * onAttachedToWindow from replaying the preview.
     */
    private var medalViewConfig: EffectPreview.PlayEndListener? = null

    /**
     * This listener is attached to every WeAnimView this view creates. Start events always go to
     * playListener. End events go to medalViewConfig if it is set, and to playListener otherwise.
     */
    private val playbackListener: EffectPlayListener = object : EffectPlayListener {
        override fun onPlayStart() {
            playListener?.onPlayStart()
        }

        override fun onPlayEnd() {
            val config = medalViewConfig
            if (config != null) config.onPlayEnd() else playListener?.onPlayEnd()
        }
    }

    /**
     * Returns null when MedalIcons gives 0 for the current id and level, since 0 is never a valid
     * Android resource id. The animation then plays without a replaced image.
     */
    private fun getMedalAnimDynamicProvider(): DynamicAnimSource? {
        val iconRes = MedalIcons.getMedalIcon(medalId, medalLevel)
        if (iconRes == 0) return null
        return object : DynamicAnimSource {
            override fun provideImages(callback: (Map<String, DynamicAnimImage>) -> Unit) {
                // The bitmap is decoded only when the player calls the DynamicAnimImage lambda.
                // inScaled = false keeps the resource at its stored pixel size instead of scaling
                // it for screen density.
                val image = DynamicAnimImage {
                    BitmapFactory.decodeResource(resources, iconRes, BitmapFactory.Options().apply {
                        inScaled = false
                    })
                }
                // Only the "number" image slot is supplied, and the text map is always empty.
                callback(mapOf("number" to image))
            }

            override fun provideTexts(callback: (Map<String, DynamicAnimText>) -> Unit) {
                callback(emptyMap())
            }
        }
    }

    /**
     * An existing image child is reused if one is found. setURL removes all children before
     * calling this, so a call coming from setURL always builds a new child.
     */
    private fun setImageView(url: String) {
        var view: MedalImageView? = this.findViewById(R.id.effect_view_image)
        if (view == null) {
            view = MedalImageView(context)
            view.id = R.id.effect_view_image
            this.addView(view)
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.gravity = Gravity.CENTER
            view.layoutParams = layoutParams
            // The click delegate is added only when the child is created, and only if both a
            // fragment manager and an intent are stored at that moment.
            if (fragmentManager != null && previewIntent != null) {
                view.setOnClickListener(DelegatingClickListener(this, 1))
            }
        }
        view.setMedal(url, medalId, medalLevel, false, )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Replays the stored state, falling back to a default AnimExtraConfig if none was stored.
        // The medal id and level kept from an earlier setMedal still feed the rebuilt dynamic
        // provider.
        if (medalViewConfig == null) {
            setURL(
                previewUrl,
                animType,
                previewIntent,
                fragmentManager,
                animExtraConfig ?: AnimExtraConfig(),
                dynamicProvider = getMedalAnimDynamicProvider(),
                listener = playListener
            )
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the animation child is stopped. The image child, if there is one, is made visible.
        this.findViewById<WeAnimView>(R.id.effect_view_we_anim_view)?.stopPlay()
        this.findViewById<View>(R.id.effect_view_image)?.let {
            ViewVisibilityUtils.show(it)
        }
    }

    override fun setMedal(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fm: FragmentManager?,
        assistantGo: Boolean,
        medalId: Int,
        medalLevel: Int,
        listener: EffectPlayListener?
    ) {
        this.medalId = medalId
        this.medalLevel = medalLevel

        // assistantGo becomes isFreezeLast and the loop count is -1. Any config stored earlier is
        // replaced by this one.
        setURL(
            previewUrl,
            type,
            intent,
            fm,
            animExtraConfig = AnimExtraConfig(loop = -1, isFreezeLast = assistantGo),
            getMedalAnimDynamicProvider(),
            listener
        )
    }

    fun setMedalViewConfig(medalViewConfig: EffectPreview.PlayEndListener) {
        this.medalViewConfig = medalViewConfig
    }

    override fun setURL(
        previewUrl: String,
        type: EffectAnimType?,
        intent: Intent?,
        fm: FragmentManager?,
        animExtraConfig: AnimExtraConfig,
        dynamicProvider: DynamicAnimSource?,
        listener: EffectPlayListener?
    ) {
        // Every field is stored before the empty-URL check. An empty URL therefore still
        // overwrites the earlier state, but it leaves the existing children in place.
        this.previewUrl = previewUrl
        animType = type
        fragmentManager = fm
        previewIntent = intent
        this.animExtraConfig = animExtraConfig
        playListener = listener
        if (previewUrl.isEmpty()) return

        // 是否可以用AnimView播放
        val playWithAnimView = if (animType != null) animType != EffectAnimType.IMAGE
        else (MediaCacheKeyGenerator.isSvgaFile(
            previewUrl
        ) || MediaCacheKeyGenerator.isMp4File(previewUrl) || MediaCacheKeyGenerator.isTcmp4File(
            previewUrl
        ))
        // Children are removed first, so the findViewById below always misses. A fresh WeAnimView
        // is then created, using the current fragment manager and intent for its click setup.
        this.removeAllViews()
        // For example, a null type with a URL that passes isMp4File plays in a WeAnimView. Type
        // IMAGE always goes to the image view, whatever the URL is.
        if (playWithAnimView) {
            var view: WeAnimView? = this.findViewById(R.id.effect_view_we_anim_view)
            if (view == null) {
                view = WeAnimView(context, null)
                view.id = R.id.effect_view_we_anim_view
                this.addView(view)
                val layoutParams = view.layoutParams as LayoutParams
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.gravity = Gravity.CENTER
                view.layoutParams = layoutParams
                if (fragmentManager != null && previewIntent != null) {
                    view.setOnClickListener(DelegatingClickListener(this, 1))
                }
            }
            // The config and the play listener are set before setUrl, so the new animation starts
            // with both of them.
            view.setConfig(animExtraConfig)
            view.setListener(this.playbackListener)
            view.setUrl(previewUrl, dynamicProvider)
        } else {
            setImageView(previewUrl)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
