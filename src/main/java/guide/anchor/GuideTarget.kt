package guide.anchor

import android.view.View

/**
 * Holds per-target guide settings: the anchor to show, a click listener, and flags for
 * clickability and outside-tap cancellation.
 */
class GuideTarget {
    /** 锚点内容  */
    @JvmField
    var guideAnchor: GuideComponent? = null
    /** 点击事件  */
    @JvmField
    var clickListener: View.OnClickListener? = null
    /** 能否点击外部取消  */
    @JvmField
    var cancelable: Boolean = true
    /** 是否可点击  */
    @JvmField
    var clickable: Boolean = true
}
