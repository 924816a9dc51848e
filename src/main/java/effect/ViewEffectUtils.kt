package effect

import android.view.View
import android.view.ViewGroup

/**
 * The gift header's treasure look on views an earlier header type may have changed: the icon is
 * brought back to its plain state and the avatar container is emptied.
 */
object ViewEffectUtils {

    /** Ends any animation on the icon and shows it at its full size and opacity. */
    fun applyIconEffect(icon: View) {
        icon.animate().cancel()
        icon.alpha = 1f
        icon.scaleX = 1f
        icon.scaleY = 1f
    }

    /** Removes the views an earlier header put in the container (the cannot-receive avatars). */
    fun applyContainerEffect(container: ViewGroup) {
        container.removeAllViews()
    }
}
