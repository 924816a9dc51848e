package popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * Builds and shows a PopupWindow around [containerView]: set the fields, then [showAsDropDown].
 * [width] is the popup's width (-1 = match parent); [maxHeight] caps its height when positive
 * (a negative value means "screen height minus that much", as the backpack's category popup asks);
 * [dimBackground] dims the window behind it; [onDismiss] runs when it closes.
 */
class PopupBuilder(private val context: Context, val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT) {
    /** Which side of the anchor the popup relates to (kept for callers; the drop-down is below). */
    var anchorRegion: Int = 0
    var containerView: View? = null
    var maxHeight: Int = 0
    var offsetX: Int = 0
    var offsetY: Int = 0
    var focusable: Boolean = false
    var gravity: Int = 0
    var isOutsideTouchable: Boolean = true
    var isTouchable: Boolean = true
    var dimBackground: Boolean = false
    /** Direction the popup opens in (3 = down, the drop-down case). */
    var showDirection: Int = 3
    var onDismiss: (() -> Unit)? = null

    private var window: PopupWindow? = null

    private fun height(): Int {
        val screen = context.resources.displayMetrics.heightPixels
        return when {
            maxHeight > 0 -> minOf(maxHeight, screen)
            maxHeight < 0 -> screen + maxHeight
            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun showAsDropDown(anchor: View) {
        val content = containerView ?: return
        dismiss()
        val popup = PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, focusable).apply {
            isOutsideTouchable = this@PopupBuilder.isOutsideTouchable
            // A window that is not touchable still has to get the outside touch that closes it.
            isTouchable = this@PopupBuilder.isTouchable || this@PopupBuilder.isOutsideTouchable
            setBackgroundDrawable(ColorDrawable(0))
            content.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            val cap = height()
            if (cap > 0 && content.measuredHeight > cap) height = cap
            setOnDismissListener {
                window = null
                onDismiss?.invoke()
            }
        }
        window = popup
        popup.showAsDropDown(anchor, offsetX, offsetY, gravity)
        if (dimBackground) {
            (popup.contentView.rootView.layoutParams as? android.view.WindowManager.LayoutParams)?.let { lp ->
                lp.flags = lp.flags or android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
                lp.dimAmount = 0.4f
                (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager)
                    .updateViewLayout(popup.contentView.rootView, lp)
            }
        }
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
