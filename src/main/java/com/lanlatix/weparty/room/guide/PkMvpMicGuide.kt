/*
 * Builds a one-page guide that anchors a bubble layout above the view tagged as the PK MVP mic and
 * keeps the bubble's arrow pointing at the mic. createGuideState needs a non-null activity.
 * micWidth must be set before the guide is laid out, because the offset callback reads it to place
 * the arrow. The callback sets the arrow's start margin and a vertical nudge, then passes on to
 * the base offset calculation.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.guide.BaseGuide
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset as OutOffset
import resource.ResourceUtils as StringResources

object PkMvpMicGuide : BaseGuide() {

    /**
     * Vertical nudge used only when the bubble reaches past a screen edge: downward for the left
     * edge, upward for the right edge.
     */
    private val arrowInset = ScreenUtil.dpToPx(12f)
    /**
     * Written from outside and read in calculateOffset; if it is left at 0, the arrow sits at the
     * bubble's very start in the left-edge case.
     */
    var micWidth: Int = 0
    private val arrowWidth: Float = StringResources.getDimension(R.dimen.room_pk_mvp_bubble_arrow_width)

    override fun getGuideType(): String = "room_guide_type_pk_mvp_mic"

    override fun isGuideEnabled(): Boolean {
        return false
    }

    override fun createGuideState(): GuideController {
        val activity = activity!!
        val builder = GuideBuilder(activity)
        val page = GuidePage()
        page.pageKey = "label_room_guide_type_pk_mvp_mic"
        page.addRelativeHighLight(R.string.tag_room_pk_mvp_mic,
            object : GuideComponent(R.layout.layout_pk_mvp_guide, Gravity.TOP or Gravity.CENTER_HORIZONTAL) {
                // Shifts the bubble when it would leave the screen and keeps its arrow over the mic.
                override fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OutOffset) {
                    val ivArrow = relativeView.findViewById<View>(R.id.iv_arrow)
                    val layoutParams = ivArrow.layoutParams as ViewGroup.MarginLayoutParams
                    // Example with bubble width 300, micWidth 100 and arrowWidth 20: the left-edge
                    // case gives a margin of 50, the right-edge case gives 300-50-20=230, and the
                    // centred case gives (300-20)/2=140.
                    if (marginInfo.left < 0) {
                        outOffset.top = arrowInset
                        layoutParams.marginStart = micWidth / 2
                    } else if (marginInfo.left + relativeView.width > ScreenUtil.getScreenWidth()) {
                        outOffset.top = -arrowInset
                        layoutParams.marginStart =
                            relativeView.width - micWidth / 2 - arrowWidth.toInt()
                    } else {
                        layoutParams.marginStart = (relativeView.width - arrowWidth.toInt()) / 2
                    }
                    // The params object was changed in place, so it is assigned back here to make
                    // the view apply the new margin.
                    ivArrow.layoutParams = layoutParams
                    // Both the arrow margin and outOffset.top are set before the base calculation
                    // runs.
                    super.calculateOffset(relativeView, marginInfo, outOffset)
                }
            })
        page.autoNext = true
        page.cancelable = true
        page.showOnce = false
        // Colour int 0 is fully transparent, so the mask does not dim the screen.
        page.maskColor = 0
        page.overlayEnabled = true
        builder.addPage(page)
        return builder.build()
    }
}
