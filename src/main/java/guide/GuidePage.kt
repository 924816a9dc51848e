/*
 * Holds the settings for one guide page: highlights, key, touch and mask options, an optional skip
 * condition and auto-dismiss. addHighLight wraps a view id in a TargetHighLight and links it both
 * ways with its options' relativeGuide. getRelativeGuides later collects those relative guides.
 * GuideController reads highLights, skipCondition, autoDismiss and pageKey when showing the page.
 */
package guide

import androidx.annotation.StringRes
import com.lanlatix.frame.guide.core.highlight.HighLight
import com.lanlatix.frame.guide.core.highlight.TargetHighLight
import guide.anchor.GuideComponent
import guidecomponent.HighLightOptions

class GuidePage {
    // 获取该页面所有非空的 relativeGuides（GuideComponent 列表）
    fun getRelativeGuides(): ArrayList<GuideComponent> {
        val guides = ArrayList<GuideComponent>()
        for (h in highLights) {
            // Highlights without options or without a relative guide are left out.
            val g = h.options?.relativeGuide
            if (g != null) {
                guides.add(g)
            }
        }
        return guides
    }

    var pageKey: String? = null
    var showOnce = true

    /**
     * 自动隐藏参数
     */
    var autoDismiss: AutoDismiss? = null
    val highLights = ArrayList<HighLight>()
    var cancelable = false
    var autoNext = false
    var overlayEnabled = true
    /**
     * Semi-transparent black in ARGB.
     */
    var maskColor = 0x99000000.toInt()
    var dismissOnTouch = true
    /** Whether a tap inside a highlight stays with the guide (else it reaches the highlight's listener). */
    var consumeTouch = true
    /*
	* skip condition for this guide page, if it returns true, this page is not shown
	*/
    var skipCondition: (() -> Boolean)? = null

    fun addHighLight(
        @StringRes viewId: Int,
        shape: HighLight.Shape,
        radius: Float,
        padding: Float,
        options: HighLightOptions
    ) {
        val component = TargetHighLight(viewId, shape, radius, padding)
        // The back-link lets the relative guide reach its highlight; with no relativeGuide nothing
        // is linked.
        options.relativeGuide?.highlight = component
        component.options = options
        highLights.add(component)
    }

    /**
     * 添加自定义布局的高亮引导
     */
    fun addRelativeHighLight(
        @StringRes resId: Int,
        relativeComponent: GuideComponent,
        autoNext: Boolean = true,
        showOnce: Boolean = true
    ) {
        // Uses a rounded rectangle with zero radius and padding; autoNext and showOnce go on the
        // options, not on the page.
        addHighLight(
            resId,
            HighLight.Shape.ROUND_RECTANGLE,
            0f,
            0f,
            HighLightOptions().apply {
                relativeGuide = relativeComponent
                this.autoNext = autoNext
                this.showOnce = showOnce
            }
        )
    }

    /**
     * 页面自动隐藏参数类
     */
    data class AutoDismiss(
        val isAuto: Boolean = true, // 是否自动隐藏
        val delayTime: Long = 5000 // 自动隐藏延时
    )
}
