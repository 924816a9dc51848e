package ViewBindings

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * View lookup for the hand-written view bindings: the child with the id, searched under rootView,
 * or null. Takes the id first, then the root.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(@IdRes id: Int, rootView: View): T? =
        ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun <T : View> findViewById(@IdRes id: Int, rootView: View): T? = findChildViewById(id, rootView)
}
