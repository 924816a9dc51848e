// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves:
// a view holder that finds (and caches) the row's child views by id.
package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val views = SparseArray<View>()

    /** The row's child view with this id, or null when the row has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getView(id: Int): T {
        var view = views.get(id)
        if (view == null) {
            view = itemView.findViewById(id)
            if (view != null) views.put(id, view)
        }
        return view as T
    }

    /** Shows the view when visible is true, else hides it (GONE), as 2.x's setGone(viewId, visible) does. */
    fun setText(id: Int, text: CharSequence?): BaseViewHolder {
        itemView.findViewById<android.widget.TextView>(id)?.text = text
        return this
    }

    /** Shows the view, or makes it invisible (it keeps its space). */
    fun setVisible(id: Int, visible: Boolean): BaseViewHolder {
        itemView.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }

    fun setGone(id: Int, visible: Boolean): BaseViewHolder {
        itemView.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }
}
