/*
 * Describes a one-page highlight guide for the family member list. createGuideState builds a page
 * keyed by the guide type, anchors an animated layout next to the tagged view and wraps the page
 * in a GuideController. isGuideEnabled reports false for this guide. SvgaOffset keeps the base
 * component's positioning and also sets up the animation inside the positioned layout.
 */
package com.lanlatix.weparty.family.memberlist

import android.view.Gravity
import android.view.View
import androidx.core.view.GravityCompat
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.family.R
import com.opensource.svgaplayer.WenextSvgaView
import app.guide.BaseGuide
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset as OffsetInfo
import resource.ResourceUtils

object FamilyMemberListGuide : BaseGuide() {

    override fun getGuideType(): String {
        return "FamilyMemberListGuide"
    }

    override fun isGuideEnabled(): Boolean {
        return false
    }

    override fun createGuideState(): GuideController {
        // Requires a non-null activity, because the !! throws NullPointerException otherwise.
        val activity = activity!!
        val builder = GuideBuilder(activity)
        val page = GuidePage()
        page.pageKey = getGuideType()
        // END resolves to the right in left-to-right layouts and to the left in right-to-left
        // ones.
        page.addRelativeHighLight(R.string.tag_family_member_list_guide,
            SvgaOffset(R.layout.layout_family_member_list_guide, GravityCompat.END or Gravity.CENTER_VERTICAL)
        )
        page.maskColor = ResourceUtils.getColor(com.lanlatix.weparty.R.color.color_7f000000)
        page.dismissOnTouch = true
        page.overlayEnabled = true
        page.autoDismiss = GuidePage.AutoDismiss(delayTime = 0)
        builder.addPage(page)
        return builder.build()
    }

    class SvgaOffset : GuideComponent {

        constructor(layoutId: Int, gravity: Int) : super(layoutId, gravity)

        override fun calculateOffset(
            relativeView: View,
            marginInfo: MarginInfo,
            outOffset: OffsetInfo
        ) {
            // The base offset is computed first; the animation setup below only configures the
            // view and leaves outOffset unchanged.
            super.calculateOffset(relativeView, marginInfo, outOffset)
            val svgaView = relativeView.findViewById<WenextSvgaView>(R.id.svga_view)
            svgaView.setLoops(1)
            svgaView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            // A mirrored asset is chosen for right-to-left languages.
            if (ScreenUtil.isRtlLanguage()) {
                svgaView.setAsset("family_member_list_guide_rtl.svga")
            } else {
                svgaView.setAsset("family_member_list_guide.svga")
            }

        }
    }
}
