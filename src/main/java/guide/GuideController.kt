/*
 * Shows guide pages one at a time as GuideLayout overlays added to the parent view. showCurrent()
 * starts at currentIndex and skips pages GuideStore has recorded unless forceShow is set.
 * Dismissing a layout invokes onPageDismissed and moves on through showNext(). The sequence stops
 * when a highlight target is missing or a skip condition holds. guidePages and parentView must be
 * set before showCurrent(), as GuideBuilder.build() does.
 */
package guide

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.lanlatix.frame.guide.core.view.GuideLayout

class GuideController {
    lateinit var guidePages: ArrayList<GuidePage>
    var forceShow: Boolean = false
    var isShowing: Boolean = false
    var guideLayout: GuideLayout? = null
    var parentView: ViewGroup? = null
    var currentIndex: Int = 0
    var onPageShown: ((String?) -> Unit)? = null
    var onPageDismissed: ((String?) -> Unit)? = null


    /**
     * 展示当前索引引导页
     * 如果当前页面已经展示过且未强制展示，则展示下一个页面
     */
    fun showCurrent() {
        // An index past the end, including on an empty list, shows nothing.
        val page = guidePages.getOrNull(currentIndex) ?: return
        // Recorded pages are skipped by recursion through showNext(); with three pages and the
        // first two recorded, index 2 is shown.
        if (GuideStore.isPageShown(page.pageKey) && !forceShow) {
            showNext()
        } else {
            showPage(page)
        }
    }

    /**
     * 展示页面
     * 一个页面可能展示多个高亮点，所有 target 都可用才进行展示
     */
    fun showPage(page: GuidePage) {
        val parent = parentView!!
        // 检测高亮点展示条件，否则无法展示
        page.highLights.forEach {
            // One missing target aborts the page without advancing, so later pages are not shown
            // either.
            if (!it.hasTarget(parent)) {
                isShowing = false
                return
            }
        }
        if (page.skipCondition == null
            || !page.skipCondition!!.invoke()
        ) {
            guideLayout = GuideLayout(page, parentView!!.context).apply {
                clipChildren = false
            }
            guideLayout?.apply {
                // indexOfChild(null) is -1 because no child is null, so the overlay is appended as
                // the topmost child.
                parentView?.addView(
                    this,
                    parentView!!.indexOfChild(null),
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                // Each dismissal reports this page's key and then tries the next page.
                setOnGuideLayoutDismissListener(object : GuideLayout.OnDismissListener {
                    override fun onDismiss() {
                        onPageDismissed?.invoke(page.pageKey)
                        showNext()
                    }
                })
            }
            onPageShown?.invoke(page.pageKey)

            page.autoDismiss?.takeIf { it.isAuto }?.let {
                // Only an AutoDismiss with isAuto set hides the page, and only while this page's
                // layout is still the current one.
                val layout = guideLayout
                // With a default AutoDismiss this fires after 5000 ms.
                parentView?.postDelayed({ if (guideLayout === layout) layout?.dismiss() }, it.delayTime)
            }
            //记录已展示
            page.pageKey?.let {
                GuideStore.shownPages[it] = true
                GuideStore.prefs.edit().putBoolean(it, true).apply()
            }
        } else {
            isShowing = false
        }
    }

    /**
     * 展示下一个页面
     */
    fun showNext() {
        // At the last index nothing more is shown and currentIndex stays where it is.
        if (currentIndex < guidePages.size - 1) {
            currentIndex++
            showCurrent()
        } else {
            isShowing = false
        }
    }

    class GuideParams {
        val pages: ArrayList<GuidePage> = ArrayList<GuidePage>()
        var activity: Activity? = null
        var dialog: Dialog? = null
        var dismissible: Boolean = false
        var onDismissCallback: ((String?) -> Unit)? = null
        var onDismissAction: ((String?) -> Unit)? = null
    }
}
