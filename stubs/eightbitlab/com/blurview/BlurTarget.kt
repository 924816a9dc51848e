// Stand-in for Dimezis BlurView 3.x (com.github.Dimezis:BlurView, served only by JitPack): the
// BlurTarget a BlurView blurs, with only what the app calls. A plain container; it draws its
// children as they are.
package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class BlurTarget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
