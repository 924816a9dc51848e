/*
 * Fills a FastFlowLayout with one view per item and, when configured, a trailing expand toggle
 * view. flowLayout must be set before populate is called, or populate does nothing. Each call
 * clears the layout and rebuilds every child from items, then marks the layout populated and
 * requests a new layout pass.
 */
package com.lanlatix.frame.commonui.text

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import app.functional.FourParamFunction
import app.functional.ThreeParamFunction

class FlowAdapter<Data>(
    @LayoutRes
    itemLayoutRes: Int,
    var items: List<Data>? = null,
    convert: (View, Data, Int) -> Unit,
    val bindItem: ((View, Data, Int) -> Unit)? = null,
    @LayoutRes private val expandViewResId: Int? = null,
    private val createExpandView: ((LayoutInflater, FastFlowLayout) -> View?)? = null,
    val expandInterceptor: ((View, Boolean) -> Boolean)? = null,
) {
    var flowLayout: FastFlowLayout? = null
    private val createItemView: (LayoutInflater, FastFlowLayout, Data, Int) -> View =
        FastFlowAdapter1(itemLayoutRes, convert)

    fun populate() {
        val layout = flowLayout ?: return
        layout.isRefreshView = false
        layout.removeAllViews()
        val inflater = LayoutInflater.from(layout.context)
        items?.forEachIndexed { position, item ->
            val itemView = createItemView.invoke(inflater, layout, item, position)
            // Item click listeners are attached only when bindItem is given.
            if (bindItem != null) {
                itemView.setOnClickListener(InternalListener(
                    view = itemView,
                    item = item,
                    position = position,
                    adapter = this,
                ))
            }
            layout.addFlowView(itemView)
        }
        // The toggle is added only when there is a way to build it and the layout has a finite
        // shrink limit below its expand limit. For example, shrinkRows 2 with expandRows 5 adds
        // it, while shrinkRows Int.MAX_VALUE never does.
        val shouldAddExpand = (expandViewResId != null || createExpandView != null) &&
            layout.shrinkRows != Int.MAX_VALUE &&
            layout.expandRows > layout.shrinkRows
        if (shouldAddExpand) {
            val expandView = when {
                // If createExpandView returns null, this falls back to inflating expandViewResId,
                // which must then be non-null.
                createExpandView != null -> createExpandView.invoke(inflater, layout) ?: inflater.inflate(expandViewResId!!, layout, false)
                else -> inflater.inflate(expandViewResId!!, layout, false)
            }
            expandView.setTag("EXPAND_VIEW_TAG")
            expandView.setOnClickListener(ExpandToggleClickListener(
                flowLayout = layout,
                adapter = this,
                expandView = expandView
            ))
            layout.addFlowView(expandView)
            // The interceptor is called once with false right after the toggle is added. Its
            // result is ignored here, unlike in the click listener.
            expandInterceptor?.invoke(expandView, false)
        }
        layout.hasPopulate = true
        layout.requestLayout()
    }
}
