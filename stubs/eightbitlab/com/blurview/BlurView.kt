// Stand-in for Dimezis BlurView 3.x (com.github.Dimezis:BlurView, served only by JitPack): the view
// that blurs the content of a BlurTarget behind it, with only what the app calls. A renderer, so it
// blurs nothing: setupWith keeps the target and the facade keeps the frame-clear drawable.
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

/** What BlurView.setupWith hands back to configure the blur. */
interface BlurViewFacade {
    /** The drawable drawn under the blurred content on each frame (the window background when null). */
    fun setFrameClearDrawable(frameClearDrawable: Drawable?): BlurViewFacade

    /** Turns the blur on or off; the content behind shows unblurred while off. */
    fun setBlurEnabled(enabled: Boolean): BlurViewFacade
}

open class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The target set up last, or null before setupWith. */
    var blurTarget: BlurTarget? = null
        private set

    /** The frame-clear drawable set through the facade. */
    var frameClearDrawable: Drawable? = null
        private set

    /** False after setBlurEnabled(false), until it is enabled again. */
    var blurEnabled: Boolean = true
        private set

    fun setBlurEnabled(enabled: Boolean) {
        blurEnabled = enabled
    }

    /** Blurs [target]'s content behind this view from now on, replacing any earlier setup. */
    fun setupWith(target: BlurTarget): BlurViewFacade {
        blurTarget = target
        frameClearDrawable = null
        return object : BlurViewFacade {
            override fun setFrameClearDrawable(frameClearDrawable: Drawable?): BlurViewFacade {
                this@BlurView.frameClearDrawable = frameClearDrawable
                return this
            }

            override fun setBlurEnabled(enabled: Boolean): BlurViewFacade {
                this@BlurView.setBlurEnabled(enabled)
                return this
            }
        }
    }
}
