/*
 * Builds a one-page guide that shows a bubble layout above the view tagged as the room play
 * centre. The offset callback first lets the base class place the bubble. It then shifts the
 * bubble by fixed amounts: 8dp toward the end side and 52dp upward. Both amounts are computed
 * once, when the object is initialised. As with the other guides, createGuideState requires a
 * non-null activity.
 */
package com.lanlatix.weparty.room.guide

import android.view.Gravity
import android.view.View
import app.guide.BaseGuide
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset as OutOffset

object PkOpenGuide : BaseGuide() {

    private val offsetX = ScreenUtil.dpToPx(8f)
    /**
     * The bubble is raised by 8dp plus 44dp, so 52dp in total.
     */
    private val offsetY = -ScreenUtil.dpToPx(8f) - ScreenUtil.dpToPx(44f)

    override fun getGuideType(): String = "room_guide_type_pk_open"

    override fun isGuideEnabled(): Boolean {
        return false
    }

    override fun createGuideState(): GuideController {
        val activity = activity!!
        val builder = GuideBuilder(activity)
        val page = GuidePage()
        page.pageKey = "label_room_guide_pk_open"
        page.addRelativeHighLight(R.string.tag_room_play_center,
            object : GuideComponent(R.layout.layout_pk_open_guide, Gravity.TOP or Gravity.CENTER_HORIZONTAL) {
                override fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OutOffset) {
                    // The base call comes first, so the two shifts below add to its result instead
                    // of being overwritten by it.
                    super.calculateOffset(relativeView, marginInfo, outOffset)
                    outOffset.start += offsetX
                    outOffset.top += offsetY
                }
            })
        page.showOnce = false
        page.maskColor = 0
        page.overlayEnabled = true
        builder.addPage(page)
        // Dismissal is configured on the builder's params, not on the page itself.
        builder.params.dismissible = true
        return builder.build()
    }
}
