/*
 * Keeps a process-wide registry of attached guides keyed by guide type, plus the set of types that
 * were asked to show before a guide of that type was attached. toggleGuide either tries to show
 * the current page of the registered controller, or records the type as pending so that
 * BaseGuide.attach can replay the request. The other calls act on whichever controller is
 * registered at that moment.
 */
package app.guide

import applog.Logger
import guide.GuideStore

object GuideManager {
    @JvmField
    val guides = LinkedHashMap<String, BaseGuide>()
    @JvmField
    val pendingTypes = LinkedHashSet<String>()

    /** dismiss guide only when it's showing the specific guide label */
    @JvmStatic
    fun dismissGuideIfLabel(guideType: String, guideLabel: String) {
        val guide = guides[guideType] ?: return
        val state = guide.layoutState ?: return
        if (!state.isShowing) return
        // The label is the pageKey of the page at currentIndex. An out-of-range index gives null,
        // which never matches the given label.
        val currentLabel = state.guidePages.getOrNull(state.currentIndex)?.pageKey
        if (currentLabel == guideLabel) {
            state.guideLayout?.dismiss()
        }
    }

    /** re-show the current page of the new user mic gift guide if it is attached */
    @JvmStatic
    fun clearNewUserMicGiftGuide() {
        val state = guides["room_guide_type_new_user_mic_gift"]?.layoutState ?: return
        val page = state.guidePages.getOrNull(state.currentIndex) ?: return
        // Highlights on auto-advancing pages are reset before the page is shown again.
        if (page.autoNext) {
            page.highLights.forEach { it.reset() }
        }
        if (state.isShowing) {
            if (state.parentView == null || state.parentView!!.indexOfChild(state.guideLayout) != -1) {
                state.parentView?.removeView(state.guideLayout)
                state.showPage(page)
            }
        }
    }

    @JvmStatic
    fun toggleGuide(guideType: String) {
        val guide = guides[guideType]
        if (guide != null) {
            if (!guide.isGuideEnabled()) {
                val state = guide.layoutState
                if (state != null && !state.isShowing) {
                    state.isShowing = true
                    if (state.parentView == null) {
                        Logger.error("GuideController", "can't find parent view to add guide, check NewbieGuide.with() pass the right Activity", null)
                        state.isShowing = false
                    } else {
                        val pages = state.guidePages
                        if (pages.isNotEmpty()) {
                            // A page already recorded in GuideStore is skipped unless forceShow is
                            // set. Showing is posted to the parent view's queue instead of running
                            // inline.
                            if (!GuideStore.isPageShown(pages[state.currentIndex].pageKey) || state.forceShow) {
                                state.parentView?.post {
                                    state.showPage(pages[state.currentIndex])
                                }
                            } else {
                                state.isShowing = false
                            }
                        } else {
                            state.isShowing = false
                        }
                    }
                }
            }
            // A registered guide clears its pending flag whether or not anything was shown.
            pendingTypes.remove(guideType)
        } else {
            pendingTypes.add(guideType)
        }
    }
}
