/*
 * Hands each emitted value to a NestedScrollingLayout as its header view. A non-View value fails
 * the cast.
 */
package app.mvvm.viewmodel

import android.view.View
import androidx.lifecycle.Observer
import com.lanlatix.frame.commonui.widget.nestedscrolling.NestedScrollingLayout

class ViewObserver(val layout: NestedScrollingLayout) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        layout.headerView = t as View?
    }
}
