/*
 * Builds a one-page guide that highlights the view tagged tag_rocket_round_layout with a tip
 * bubble showing the shared totalRounds value. createGuideState assembles the page on the dialog
 * held by dialogRef. The tip reads totalRounds only when its view attaches, so the field should be
 * set before the guide is shown. isGuideEnabled returns false whatever the state.
 */
package game.rocketguide

import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.guide.BaseGuide
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import guide.GuideBuilder
import guide.GuideController
import guide.GuidePage
import guide.anchor.GuideComponent
import resource.ResourceUtils

object RocketRoundGuide : BaseGuide() {

    var totalRounds: Int = 2 // 总共的回合次数

    override fun isGuideEnabled(): Boolean {
        return false // 默认关闭
    }

    override fun getGuideType(): String {
        return "guide_type_rocket_round"
    }

    override fun createGuideState(): GuideController {
        // Right-to-left layouts place the tip at START, others at END, both centred vertically.
        val gravity = if (ScreenUtil.isRtlLanguage()) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.END or Gravity.CENTER_VERTICAL
        // The !! throws NullPointerException if the referenced dialog is gone, so this must run
        // while it is alive.
        val guideBuilder = GuideBuilder(dialogRef.get()!!)
        val page = GuidePage().apply {
            pageKey = "guide_label_rocket_round"
            addRelativeHighLight(R.string.tag_rocket_round_layout, RocketRoundGuideTip(com.lanlatix.weparty.game.R.layout.layout_rocket_round_guide, gravity))
            autoNext = true
            dismissOnTouch = false
            maskColor = Color.TRANSPARENT
        }
        guideBuilder.addPage(page)
        return guideBuilder.build()
    }

    /** 引导气泡TIP */
    class RocketRoundGuideTip(layoutRes: Int, gravity: Int) : GuideComponent(layoutRes, gravity) {

        override fun onAttached(view: View) {
            super.onAttached(view)
            val tipView = view.findViewById<AppCompatTextView>(com.lanlatix.weparty.game.R.id.tip_tv)
            // Formats the tip with totalRounds at attach time, so setting it to 3 beforehand shows
            // 3.
            tipView.text = ResourceUtils.getString(com.lanlatix.weparty.game.R.string.game_rocket_total_round_guide_tip, totalRounds)
        }
    }
}
