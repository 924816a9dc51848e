/*
 * Observes untyped LiveData and hands each value to a NestedScrollingLayout as its child
 * RecyclerView.
 */
package app.mvvm.viewmodel

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.widget.nestedscrolling.NestedScrollingLayout

class RecyclerViewObserver(val layout: NestedScrollingLayout) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // Null passes through. A non-null value that is not a RecyclerView throws
        // ClassCastException.
        layout.childRecyclerView = t as RecyclerView?
    }
}
