/*
 * Highlights a view in the guide layout's parent, found by a tag whose value is the string
 * resource tagResId. hasTarget and getHighlightRect both look the view up lazily and cache it in
 * targetView. getHighlightRect also caches the padded rect in targetRect, so later calls return
 * that same rect until reset clears both caches. getRadius reads only the cached rect, so it
 * returns 0 until getHighlightRect has computed it.
 */
package com.lanlatix.frame.guide.core.highlight

import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import applog.Logger
import com.lanlatix.frame.guide.core.view.GuideLayout
import kotlin.math.max

class TargetHighLight(
    val tagResId: Int,
    private val mShape: Shape,
    private val cornerRadius: Float,
    val padding: Float) : HighLight() {

    var targetView: View? = null
    var targetRect: RectF? = null

    /**
     * targetRect already holds the padded rect, so a stored 116x76 rect with padding 8 gives (116
     * + 8) * 0.5 = 62.
     */
    override fun getRadius(): Float {
        // 取宽高较大值加上 padding 后的一半作为半径
        return targetRect?.let {
            (max(it.width(), it.height()) + padding) * 0.5f
        } ?: 0f
    }

    override fun getCornerRadius(): Float = cornerRadius

    override fun getShape(): Shape = mShape

    override fun getHighlightRect(guideLayout: GuideLayout): RectF? {
        if (targetRect == null) {
            // When the layout has no ViewGroup parent, nothing is computed or cached and null is
            // returned, so a later call can try again.
            val parentView = guideLayout.parent as? ViewGroup ?: return targetRect

            targetRect = RectF().apply {
                if (targetView == null) {
                    targetView = parentView.findViewWithTag<View>(parentView.resources.getString(tagResId))
                }
                val child = targetView
                // 计算目标控件相对于 parentView 的位置
                val rect = Rect()
                // With no tagged view, rect stays 0,0,0,0 and is still cached, giving a
                // padding-sized area at the parent's top-left until reset.
                if (child == null) {
                    Logger.e("ViewUtils", "child == null!", null)
                } else {
                    val childRect = Rect()
                    child.getGlobalVisibleRect(childRect)
                    val parentRect = Rect()
                    parentView.getGlobalVisibleRect(parentRect)
                    // Converts the child's visible screen rect into parent coordinates, e.g. a
                    // child at (50,300)-(150,360) in a parent at (0,200) gives (50,100)-(150,160);
                    // a clipped child yields only its visible part.
                    rect.left = childRect.left - parentRect.left
                    rect.top = childRect.top - parentRect.top
                    rect.right = childRect.right - parentRect.left
                    rect.bottom = childRect.bottom - parentRect.top
                }
                set(rect)
                // A negative inset grows each side by padding, so (50,100)-(150,160) with padding
                // 8 becomes (42,92)-(158,168).
                inset(-padding, -padding)
            }
        }
        return targetRect
    }

    /**
     * Shares the cached targetView with getHighlightRect, so a view found here is reused when the
     * rect is measured.
     */
    override fun hasTarget(parentView: ViewGroup): Boolean {
        if (targetView == null) {
            targetView = parentView.findViewWithTag<View>(parentView.resources.getString(tagResId))
        }
        return targetView != null
    }

    /**
     * Clears both caches so the next getHighlightRect looks the view up and measures it again.
     */
    override fun reset() {
        targetRect = null
        targetView = null
    }
}
