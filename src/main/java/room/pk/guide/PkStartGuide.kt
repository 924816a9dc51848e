/*
 * Defines a disabled one-page guide that highlights the view tagged as the PK start button,
 * placing a layout with bottom, horizontally centered gravity and no mask, overlay or
 * dismiss-on-touch. The arrow is nudged down by converting 3dp to pixels once and adding it to the
 * offset computed by the base component.
 */
package room.pk.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import app.guide.BaseGuide
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.pk.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset

object PkStartGuide : BaseGuide() {

    /**
     * Computed once, when the object is first used.
     */
    val arrowOffsetPx = ScreenUtil.dpToPx(3f)

    override fun isGuideEnabled(): Boolean = false

    override fun getGuideType(): String = "pk_guide_type_pk_start_btn"

    override fun createGuideState(): GuideController {
        // activity!! throws NullPointerException when no activity is set.
        return GuideBuilder(activity!!).apply {
            val guidePage = GuidePage().apply {
                pageKey = "label_pk_guide_pk_start_btn"
                addRelativeHighLight(
                    R.string.tag_room_pk_start_btn,
                    PkStartGuideOffset(R.layout.layout_pk_start_guide, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                )
                dismissOnTouch = false
                maskColor = Color.TRANSPARENT
                overlayEnabled = false
            }
            addPage(guidePage)
        }.build()
    }

    /**
     * 微调箭头上下位置
     */
    class PkStartGuideOffset(layoutRes: Int, gravity: Int) : GuideComponent(layoutRes, gravity) {
        override fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: Offset) {
            super.calculateOffset(relativeView, marginInfo, outOffset)
            outOffset.top += arrowOffsetPx
        }
    }
}
