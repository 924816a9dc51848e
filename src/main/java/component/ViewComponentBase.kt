/*
 * Makes a view component report the lifecycle of its viewLifecycleOwner on every read, and final
 * stops subclasses from replacing it.
 */
package component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

abstract class ViewComponentBase(viewLifecycleOwner: LifecycleOwner) : ViewComponent(viewLifecycleOwner) {

    final override val lifecycle: Lifecycle
        get() = viewLifecycleOwner.lifecycle

}
