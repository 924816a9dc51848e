package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window holding [contentView], [width] wide (a pixel size or a ViewGroup.LayoutParams
 * value), shown below an anchor view. Once it is given a bubble look ([showArrow], [hasCorner],
 * [backgroundColor] ...) it shows as a [BubblePopup] pointing at the anchor instead: a box of
 * [backgroundColor] with [cornerRadius] corners when [hasCorner], [contentPaddingHorizontal] /
 * [contentPaddingVertical] around the content, an arrow of [setArrowSize], a border of
 * [dividerHeight] px in [textColor] when [hasDivider], [marginTop] / [marginBottom] away from the
 * anchor; [gravity] Gravity.TOP (or 3) shows it above the anchor, Gravity.NO_GRAVITY wherever there
 * is room.
 */
class PopupBuilder(
    private val context: Context,
    val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {
    var contentView: View? = null

    var showArrow = false
    /** Whether the content is a row of operations (a message's long-press menu). */
    var showOperations = false
    var contentPaddingHorizontal = 0
    var contentPaddingVertical = 0
    var backgroundColor = 0
    var hasCorner = false
    var cornerRadius = 0
    var textColor = 0
    var hasDivider = false
    var dividerHeight = 0
    var elevation = 0
    var shadowStyle = 0
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0
    var gravity = Gravity.NO_GRAVITY

    /** Whether the window takes focus (and with it the back key); plain windows only. */
    var focusable = true

    /** Whether a touch outside closes the window; plain windows only. */
    var outsideTouchable = true

    /** Clips the content to its outline (its rounded background). */
    var clipToOutline = false

    /** How much the screen behind a plain window dims, 0 (none) to 1. */
    var dimAmount = 0f

    /** Vertical offset of a plain window from its anchor. */
    var offsetY = 0

    /** Shift of the arrow from the anchor's centre, in px (the bubble draws it at the centre). */
    var arrowOffsetX = 0

    /** Closes the popup when the views around its anchor scroll. */
    var dismissOnScroll = false

    /** With [autoDismiss], how long the popup stays up, in ms (0: until something closes it). */
    var dismissDelayMills = 0L
    var autoDismiss = false

    /** Called as the popup starts closing, whatever closes it. */
    var onPopupDismissStart: (() -> Unit)? = null

    private var scrollAnchor: View? = null
    private val scrollDismiss = android.view.ViewTreeObserver.OnScrollChangedListener { dismiss() }
    private val timedDismiss = Runnable { dismiss() }

    /** Horizontal and vertical margins around the content. */
    fun setMargin(horizontal: Int, vertical: Int) {
        marginLeft = horizontal
        marginRight = horizontal
        marginTop = vertical
        marginBottom = vertical
    }

    private var arrowWidth = 0
    private var arrowHeight = 0

    fun setArrowSize(width: Int, height: Int) {
        arrowWidth = width
        arrowHeight = height
    }

    private var window: PopupWindow? = null
    private var bubble: BubblePopup? = null

    private val isBubble: Boolean
        get() = showArrow || hasCorner || backgroundColor != 0

    /**
     * Shows the content below [anchor] (or as a bubble pointing at it); a touch outside closes it.
     */
    fun show(anchor: View) {
        val content = contentView ?: return
        dismiss()
        if (autoDismiss && dismissDelayMills > 0) anchor.postDelayed(timedDismiss, dismissDelayMills)
        scrollAnchor = anchor
        if (dismissOnScroll) {
            anchor.viewTreeObserver.addOnScrollChangedListener(scrollDismiss)
        }
        if (isBubble) {
            bubble = BubblePopup(context, width).also {
                it.contentView = content
                it.showArrow = showArrow
                it.arrowWidth = arrowWidth
                it.arrowHeight = arrowHeight
                it.bubbleColor = backgroundColor
                it.cornerRadius = if (hasCorner) cornerRadius else 0
                it.showStroke = hasDivider
                it.strokeWidth = dividerHeight
                it.strokeColor = textColor
                it.setContentPadding(contentPaddingHorizontal, contentPaddingVertical)
                it.autoPosition = gravity == Gravity.NO_GRAVITY
                it.gravity = if (gravity == Gravity.NO_GRAVITY) Gravity.TOP else gravity
                it.marginOffset = if (it.gravity == Gravity.TOP || it.gravity == 3) marginBottom else marginTop
                it.show(anchor)
            }
            return
        }
        content.clipToOutline = clipToOutline
        window = PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusable).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = outsideTouchable
            setOnDismissListener { if (window === this@apply) dismiss() }
            this.elevation = this@PopupBuilder.elevation.toFloat()
            showAsDropDown(anchor, marginLeft, offsetY)
            if (dimAmount > 0f) {
                (contentView.rootView.layoutParams as? android.view.WindowManager.LayoutParams)?.let { lp ->
                    lp.flags = lp.flags or android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    lp.dimAmount = dimAmount
                    (content.context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager)
                        .updateViewLayout(contentView.rootView, lp)
                }
            }
        }
    }

    fun dismiss() {
        if (window != null || bubble != null) onPopupDismissStart?.invoke()
        scrollAnchor?.let {
            it.removeCallbacks(timedDismiss)
            it.viewTreeObserver.removeOnScrollChangedListener(scrollDismiss)
        }
        scrollAnchor = null
        val shownWindow = window
        window = null
        shownWindow?.dismiss()
        bubble?.dismiss()
        bubble = null
    }
}
