/*
 * Draws the speaking ripple around a mic seat, either as a drawn circle ripple or as an animation
 * loaded from a URL. Each getter returns the child it finds by id. If none is found, it removes
 * every child and builds a new one, so asking for one kind discards the other. Child sizes come
 * from baseSize times a ratio, and the circle's look comes from config. All of these are read only
 * when a child is built, so setBaseSize, the ratio setters and setConfig must be called before the
 * first getter or setRippleUrl to take effect. refreshRipple picks the child from rippleUrl, makes
 * it visible and starts its animation.
 */
package com.lanlatix.weparty.room.micseat.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ripple.SpeakingRippleConfig
import app.effect.dynamic.AnimExtraConfig
import app.ui.circle.CircleProgressDrawable
import app.ui.visibility.visible
import resources.resourceColor
import com.lanlatix.frame.effect.view.load
import com.lanlatix.frame.commonui.imageview.CircleRippleImageView
import com.lanlatix.frame.effect.view.WeAnimView

class SpeakingRippleView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private var baseSize = 0
    private var rippleRatio = 1f

    private var config: SpeakingRippleConfig = SpeakingRippleConfig()

    /**
     * Decides which child refreshRipple uses; a null or empty value means the circle ripple.
     */
    var rippleUrl: String? = null
        private set
    /**
     * Multiplies baseSize to give the width of the animation child; it is kept apart from
     * rippleRatio, which sizes the circle child.
     */
    private var svipRippleRatio = 1f

    fun setSVIPRippleRatio(ratio: Float) {
        this.svipRippleRatio = ratio
    }

    /**
     * Builds the matching child right away, so switching between a URL and no URL swaps the child
     * here. With a URL, the animation is loaded, but because autoPlay is off it waits for
     * refreshRipple.
     */
    fun setRippleUrl(url: String?) {
        rippleUrl = url
        if (url.isNullOrEmpty()) {
            getNormalRippleView()
        } else {
            getSvipRippleView().load(url)
        }
    }

    fun setRippleRatio(ratio: Float) {
        rippleRatio = ratio
    }

    fun setConfig(config: SpeakingRippleConfig) {
        this.config = config
    }

    /**
     * Changing this after a child exists does not resize that child; only a newly built child
     * picks it up.
     */
    fun setBaseSize(baseSize: Int) {
        this.baseSize = baseSize
    }

    fun refreshRipple() {
        rippleUrl.let { url ->
            if (url.isNullOrEmpty()) {
                getNormalRippleView().apply {
                    visible()
                    // Locks on the ripple view itself while its drawable is checked and started; a
                    // drawable of any other type is left alone.
                    synchronized(this) {
                        val drawable = drawable
                        if (drawable is CircleProgressDrawable) {
                            // Restart unless the ripple is still running
                            if (!drawable.started || drawable.finished) {
                                drawable.startProgress()
                            }
                        }
                    }
                }
            } else {
                getSvipRippleView().apply {
                    visible()
                    // If animViewType is null or no helper is registered for it, the view becomes
                    // visible but nothing plays.
                    animViewType?.let { type ->
                        helperMap[type]?.startPlay()
                    }
                }
            }
        }
    }

    fun getSvipRippleView(): WeAnimView {
        // Repeated calls reuse the found child. Only a miss clears the layout, which also removes
        // any circle ripple.
        return findViewById<WeAnimView>(com.lanlatix.weparty.room.R.id.id_mic_seat_speaking_svip_ripple_view) ?: run {
            removeAllViews()
            val svipRippleView = WeAnimView(context, null).apply {
                id = com.lanlatix.weparty.room.R.id.id_mic_seat_speaking_svip_ripple_view
                setConfig(
                    AnimExtraConfig(
                        -1,
                        autoPlay = false
                    )
                )
            }
            // Example: a baseSize of 100 and svipRippleRatio of 1.5 give a 150 by 150 view,
            // centred by tying all four sides to the parent.
            val newWidth = (baseSize * svipRippleRatio).toInt()
            addView(svipRippleView, LayoutParams(newWidth, newWidth).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
            })
            svipRippleView
        }
    }

    fun getNormalRippleView(): CircleRippleImageView {
        return findViewById<CircleRippleImageView>(com.lanlatix.weparty.room.R.id.id_mic_seat_speaking_normal_ripple_view)
            ?: run {
                removeAllViews()
                val normalRippleView = CircleRippleImageView(context).apply {
                    id = com.lanlatix.weparty.room.R.id.id_mic_seat_speaking_normal_ripple_view
                    setRippleWidth(config.rippleWidth)
                    setRippleSpace(config.rippleSpace)
                    setRippleSpeed(config.rippleSpeed)
                    setRippleColor(com.lanlatix.frame.commonui.R.color.color_app_main.resourceColor)
                    setInnerBorderWidth(config.innerBorderWidth)
                    // Uses half the width the ratio adds, plus one, with integer division.
                    // Example: baseSize 100 and rippleRatio 1.3 give (130 - 100 + 2) / 2 = 16.
                    setOuterBorderWidth((((baseSize * rippleRatio)
                        .toInt() - baseSize) + 2) / 2)
                    setRippleEndAlphaDuration(config.rippleEndAlphaDuration)
                    setRippleStartAlphaDuration(config.rippleStartAlphaDuration)
                }
                // Uses the same scaled width as the border above, so in that example the view is
                // 130 by 130 and centred in the parent.
                val newWidth = (baseSize * rippleRatio).toInt()
                addView(normalRippleView, LayoutParams(newWidth, newWidth).apply {
                    topToTop = LayoutParams.PARENT_ID
                    bottomToBottom = LayoutParams.PARENT_ID
                    startToStart = LayoutParams.PARENT_ID
                    endToEnd = LayoutParams.PARENT_ID
                })
                normalRippleView
            }
    }
}
