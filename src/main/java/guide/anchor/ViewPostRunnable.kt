/*
 * Places a guide anchor's view beside its highlight and starts its bounce. Gravity against the
 * highlight rectangle gives left and top margins, the component may add an Offset, left is clamped
 * to the screen width, and the sum is added onto the view's existing FrameLayout margins.
 */
package guide.anchor

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.guide.core.view.GuideLayout
import com.lanlatix.frame.util.ScreenUtil

class ViewPostRunnable(
    @JvmField val view: View,
    @JvmField val owner: GuideComponent,
    @JvmField val guideLayout: GuideLayout,
    @JvmField val mirror: Boolean
) : Runnable {

    override fun run() {
        val guideAnchor = owner
        val parentLayout = guideLayout
        view.visibility = View.VISIBLE
        val gravity = guideAnchor.gravity
        var hiddenViewMargin = MarginInfo(0)
        val targetHighLight = guideAnchor.highlight
        val rectF = targetHighLight?.getHighlightRect(parentLayout)
        if (targetHighLight != null && rectF != null) {
            hiddenViewMargin.gravity = Gravity.LEFT or Gravity.TOP
            // With a rect left 100, width 200 and view width 80, CENTER_HORIZONTAL gives 100 + 60
            // = 160 and LEFT gives 100 - 80 - 5 = 15.
            hiddenViewMargin.left = when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.CENTER_HORIZONTAL -> rectF.left + (rectF.width() - view.measuredWidth) / 2f
                Gravity.LEFT -> rectF.left - view.measuredWidth - 5f
                Gravity.RIGHT -> rectF.right + 5f
                else -> 0f
            }.toInt()
            // Vertical placement keeps the same 5 px gap above or below the highlight.
            hiddenViewMargin.top = when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                Gravity.CENTER_VERTICAL -> rectF.top + (rectF.height() - view.measuredHeight) / 2f
                Gravity.TOP -> rectF.top - view.measuredHeight - 5f
                Gravity.BOTTOM -> rectF.bottom + 5f
                else -> 0f
            }.toInt()
        } else {
            // Without a highlight or rect, margins and gravity stay zero.
            hiddenViewMargin = MarginInfo(0)
        }
        val offset = Offset(0)
        guideAnchor.calculateOffset(view, hiddenViewMargin, offset)
        // Keep the view horizontally inside the screen
        if (hiddenViewMargin.left < 0) {
            hiddenViewMargin.left = 0
        } else if (hiddenViewMargin.left + view.width > ScreenUtil.getScreenWidth()) {
            // Clamps by laid-out width, not measured width: screen 1080, width 300, left 900
            // becomes 780.
            hiddenViewMargin.left = ScreenUtil.getScreenWidth() - view.width
        }

        val lp = view.layoutParams as FrameLayout.LayoutParams
        lp.gravity = hiddenViewMargin.gravity
        var marginStart = offset.start
        // In RTL layouts the start offset points the other way unless mirroring is handled elsewhere
        if (!mirror && ScreenUtil.isRtlLanguage()) {
            marginStart = -marginStart
        }
        // Margins add to the existing ones, so a second run on the same view shifts it again.
        lp.leftMargin = hiddenViewMargin.left + marginStart + lp.leftMargin
        lp.topMargin = hiddenViewMargin.top + offset.top + lp.topMargin
        view.layoutParams = lp
        guideAnchor.startBounceAnimation(view)
    }
}
