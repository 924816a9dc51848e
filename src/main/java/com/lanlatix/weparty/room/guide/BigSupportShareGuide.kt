/*
 * Builds a one-page guide that highlights the view tagged with R.string.tag_room_share_btn and
 * shows a bubble layout below it, centered horizontally. createGuideState puts the page and its
 * options into a GuideBuilder and returns the built controller. The nested component prepares four
 * looping scale animators in onAttached; startBounceAnimation starts them and stopAnimation
 * cancels them. Its calculateOffset keeps the bubble within 30dp of each screen edge. The two
 * builder dismiss hooks forward to the public onGuideShow and onGuideDismiss lambdas.
 */
package com.lanlatix.weparty.room.guide

import android.animation.ValueAnimator
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.GuideStore
import app.guide.BaseGuide
import guide.anchor.GuideComponent
import guide.anchor.MarginInfo
import guide.anchor.Offset as OutOffset
import guidecomponent.HighLightOptions

object BigSupportShareGuide : BaseGuide() {
    /**
     * The guide's enabled state and the page's skipCondition both read the same stored flag for
     * "label_big_support_share".
     */
    override fun isGuideEnabled(): Boolean =
        GuideStore.isPageShown("label_big_support_share")
    override fun getGuideType(): String =
        "big_support_share"

    override fun createGuideState(): GuideController {
        // activity!! throws if no activity is set at the moment the guide state is created.
        val builder = GuideBuilder(activity!!)
        val options = builder.params
        options.dismissible = true
        //创建一个GuidePage对象，调用addPage方法
        val page = GuidePage()
        page.pageKey = "label_big_support_share" // 当前引导页ID
        page.skipCondition = {
            GuideStore.isPageShown("label_big_support_share")
        }
        val relativeInfo = HighLightOptions()
        relativeInfo.relativeGuide = BigSupportShareRelativeGuide(
            R.layout.layout_big_support_share_guide,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )
        relativeInfo.enabled = false
        relativeInfo.listener = BigSupportGuideClickListener()
        // The target view is found by tag resource rather than by id, and it is drawn as a rounded
        // rectangle.
        page.addHighLight(
            R.string.tag_room_share_btn,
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
        // The guide type can arrive as null, and orEmpty passes "" instead. As written,
        // onDismissCallback forwards to onGuideShow and onDismissAction forwards to
        // onGuideDismiss.
        options.onDismissCallback = { onGuideShow?.invoke(it.orEmpty()) }
        options.onDismissAction = { onGuideDismiss?.invoke(it.orEmpty()) }
        return builder.build()
    }

    /**
     * These lambdas are read only when the builder callbacks fire, so assigning them after
     * createGuideState still takes effect.
     */
    var onGuideShow: ((guideType: String) -> Unit)? = null
    var onGuideDismiss: ((guideType: String) -> Unit)? = null

    class BigSupportShareRelativeGuide(layoutResId: Int, gravity: Int) :
        GuideComponent(layoutResId, gravity) {

        /**
         * Each animator stays null until onAttached finds the matching child view. The safe calls
         * in start and stop then skip any view the layout lacks.
         */
        private var tvAnimator: ValueAnimator? = null
        private var star1Animator: ValueAnimator? = null
        private var star2Animator: ValueAnimator? = null
        private var star3Animator: ValueAnimator? = null

        override fun onAttached(view: View) {
            view.findViewById<View>(R.id.tv_guide)?.apply tvGuide@{
                if (ScreenUtil.isRtlLanguage()) {
                    setBackgroundResource(R.drawable.room_big_support_share_guide_bg_rtl)
                } else {
                    setBackgroundResource(R.drawable.room_big_support_share_guide_bg)
                }
                // Scales from 1 to 1.1 and back every 800 ms with no end, until stopAnimation
                // cancels it.
                tvAnimator = ValueAnimator.ofFloat(1f, 1.1f).apply {
                    addUpdateListener(TvScaleListener(this@tvGuide))
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800L
                }
            }
            view.findViewById<View>(R.id.iv_star_1)?.let {
                // Star 1 starts at full size and moves 1 → 1.2 → 0.8, then reverses. Stars 2 and 3
                // start from 0, so they grow from nothing.
                star1Animator = ValueAnimator.ofFloat(1f, 1.2f, 0.8f).apply {
                    addUpdateListener(Star1ScaleListener(it))
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800L
                }
            }
            view.findViewById<View>(R.id.iv_star_2)?.let {
                star2Animator = ValueAnimator.ofFloat(0f, 1.2f, 0.8f).apply {
                    addUpdateListener(Star2ScaleListener(it))
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800L
                }
            }
            view.findViewById<View>(R.id.iv_star_3)?.let {
                star3Animator = ValueAnimator.ofFloat(0f, 1.2f, 0.8f).apply {
                    addUpdateListener(Star3ScaleListener(it))
                    repeatMode = ValueAnimator.REVERSE
                    repeatCount = ValueAnimator.INFINITE
                    duration = 800L
                }
            }
        }

        /**
         * relativeView is ignored. Only animators that onAttached created are started, so calling
         * this before onAttached does nothing.
         */
        override fun startBounceAnimation(relativeView: View) {
            tvAnimator?.start()
            star1Animator?.start()
            star2Animator?.start()
            star3Animator?.start()
        }

        override fun calculateOffset(
            relativeView: View,
            marginInfo: MarginInfo,
            outOffset: OutOffset
        ) {
            super.calculateOffset(relativeView, marginInfo, outOffset)
            // Keep the bubble at least 30dp away from both screen edges
            val marginHorizontal = ScreenUtil.dpToPx(30f)
            val minStart = marginHorizontal
            val maxEnd = ScreenUtil.getScreenWidth() - relativeView.width - marginHorizontal
            if (marginInfo.left < minStart) {
                marginInfo.left = minStart
            } else if (marginInfo.left > maxEnd) {
                marginInfo.left = maxEnd
            }
        }

        override fun stopAnimation() {
            tvAnimator?.cancel()
            star1Animator?.cancel()
            star2Animator?.cancel()
            star3Animator?.cancel()
        }
    }
}
