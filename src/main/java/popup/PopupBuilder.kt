package popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup window holding [contentView], [width] wide (a pixel size or a ViewGroup.LayoutParams
 * value), shown below an anchor view.
 */
class PopupBuilder(
    private val context: Context,
    val width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) {
    var contentView: View? = null

    private var window: PopupWindow? = null

    /**
     * Shows the content below [anchor]; a touch outside closes it.
     */
    fun show(anchor: View) {
        val content = contentView ?: return
        window?.dismiss()
        window = PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
