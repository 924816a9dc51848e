/*
 * Collects guide pages and one host, an Activity or a Dialog, into GuideParams, and build() copies
 * them into a new GuideController whose parent view is the host's android.R.id.content, or null if
 * that view isn't a ViewGroup. The page list is shared by reference, so pages added after build()
 * still reach the controller.
 */
package guide

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup

class GuideBuilder {

    val params: GuideController.GuideParams = GuideController.GuideParams()

    constructor(activity: Activity) {
        params.activity = activity
    }

    constructor(dialog: Dialog) {
        params.dialog = dialog
    }

    fun build(): GuideController {
        val controller = GuideController()
        controller.guidePages = params.pages
        params.activity?.apply {
            controller.parentView = findViewById<View>(android.R.id.content) as? ViewGroup
        }
        params.dialog?.apply {
            controller.parentView = findViewById<View>(android.R.id.content) as? ViewGroup
        }
        // dismissible becomes forceShow, so true makes the controller show pages GuideStore has
        // recorded.
        controller.forceShow = params.dismissible
        controller.onPageShown = params.onDismissCallback
        controller.onPageDismissed = params.onDismissAction
        return controller
    }

    fun addPage(guidePage: GuidePage) {
        params.pages.add(guidePage)
    }
}
