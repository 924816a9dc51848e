package viewutil

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The hand-written bindings' view lookup in (id, root) order: androidx's
 * ViewBindings.findChildViewById, which looks through the root's children (not the root itself).
 */
object ViewBindingUtils {
    @JvmStatic
    fun <T : View> findChildViewById(id: Int, rootView: View): T? = ViewBindings.findChildViewById(rootView, id)
}
