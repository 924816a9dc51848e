/*
 * Builds a one-page guide that highlights the view tagged with R.string.tag_room_new_user_mic_gift
 * and shows a gift bubble below it. The guide is enabled only when the stored page flag and
 * RoomLocalService.hasClickNewUserMicGift are both true. imageUrl is shared, mutable object state
 * that the nested component reads when it positions the bubble, so set it before the guide is laid
 * out. calculateOffset also moves the bubble and its top arrow depending on whether the bubble
 * would cross the left or right screen edge.
 */
package com.lanlatix.weparty.room.guide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.room.databinding.LayoutNewUserMicGiftGuideBinding
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.TargetHighLight
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.GuideStore
import app.guide.BaseGuide
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset as OutOffset
import guidecomponent.HighLightOptions

object NewUserMicGiftGuide : BaseGuide() {
    /**
     * The getter is evaluated fresh on each read, so isGuideEnabled and skipCondition see the
     * current state, not the state at build time.
     */
    val isFeatureEnabled: Boolean
        get() {
            return GuideStore.isPageShown("label_new_user_mic_gift")
                    && RoomLocalService.hasClickNewUserMicGift
        }

    override fun isGuideEnabled(): Boolean = isFeatureEnabled

    override fun getGuideType(): String = "room_guide_type_new_user_mic_gift"

    var imageUrl: String? = null
    var micIndex: MicIndex? = null

    override fun createGuideState(): GuideController {
        // activity!! throws if no activity is set when this runs.
        val builder = GuideBuilder(activity!!)
        builder.params.dismissible = true
        val page = GuidePage()
        page.pageKey = "label_new_user_mic_gift"
        page.skipCondition = { isFeatureEnabled }
        val relativeInfo = HighLightOptions()
        relativeInfo.relativeGuide = NewUserMicGiftRelativeGuide(
            R.layout.layout_new_user_mic_gift_guide,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        relativeInfo.drawStroke = false
        relativeInfo.listener = RoomGuideClickListener()
        page.addHighLight(
            R.string.tag_room_new_user_mic_gift,
            HighLight.Shape.ROUND_RECTANGLE,
            0f,
            0f,
            relativeInfo
        )
        page.autoNext = true
        page.dismissOnTouch = false
        page.maskColor = Color.TRANSPARENT
        page.overlayEnabled = false
        builder.addPage(page)
        return builder.build()
    }

    class NewUserMicGiftRelativeGuide(layoutResId: Int, gravity: Int) :
        GuideComponent(layoutResId, gravity) {

        override fun calculateOffset(relativeView: View, marginInfo: MarginInfo, outOffset: OutOffset) {
            super.calculateOffset(relativeView, marginInfo, outOffset)
            // Without a highlight or target rect, only the base offset applies, and the image and
            // arrow are left untouched.
            val targetHighLight = highlight ?: return
            val targetRect = targetHighLight.targetRect ?: return
            // ViewBinding.bind throws if relativeView lacks the views the binding requires, such
            // as ivGift or ivTopArrow.
            val binding = LayoutNewUserMicGiftGuideBinding.bind(relativeView)
            val ivGift = binding.ivGift
            ivGift.setImageUrl(imageUrl)
            val ivArrow = binding.ivTopArrow
            // Keep the bubble on screen and point the arrow at the highlighted target
            if (marginInfo.left < 0) {
                marginInfo.left = targetRect.left.toInt()
                (ivArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = if (ScreenUtil.isRtlLanguage()) {
                        relativeView.measuredWidth - ((targetRect.width() + ivArrow.measuredWidth) / 2).toInt()
                    } else {
                        ((targetRect.width() - ivArrow.measuredWidth) / 2).toInt()
                    }
                    ivArrow.layoutParams = this
                }
            } else if (marginInfo.left + relativeView.width > ScreenUtil.getScreenWidth()) {
                // This simplifies to targetRect.right − bubble width, so the bubble's right edge
                // lines up with the target's right edge. Example: right 1000 and width 300 give
                // left 700.
                marginInfo.left = ScreenUtil.getScreenWidth() - relativeView.width -
                    (ScreenUtil.getScreenWidth() - targetRect.right.toInt())
                (ivArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = if (ScreenUtil.isRtlLanguage()) {
                        ((targetRect.width() - ivArrow.measuredWidth) / 2).toInt()
                    } else {
                        // With a 300px bubble, a 100px target and a 20px arrow, marginStart is
                        // 240. The arrow's center then sits 50px from the bubble's right edge,
                        // over the target's center.
                        relativeView.measuredWidth - ((targetRect.width() + ivArrow.measuredWidth) / 2).toInt()
                    }
                    ivArrow.layoutParams = this
                }
            } else {
                (ivArrow.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // When the bubble fits, the arrow is centered in it. Example: (300 − 20) / 2 =
                    // 140.
                    marginStart = (relativeView.measuredWidth - ivArrow.measuredWidth) / 2
                    ivArrow.layoutParams = this
                }
            }
        }

    }
}
