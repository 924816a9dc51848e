/*
 * Fills a FastFlowLayout with one child view per item, plus an optional expand toggle. The
 * secondary constructor builds onCreateItem by inflating itemLayoutRes and passing the view to
 * convert. populate does nothing until setFlowLayout is called, and setItems only swaps the list,
 * so populate must run again to show it.
 */
package com.lanlatix.frame.commonui.text

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

open class FastFlowAdapter<Data>(
    private var items: List<Data>?,
    private var onCreateItem: (layoutInflater: LayoutInflater, parent: FastFlowLayout, data: Data, position: Int) -> View,
    private var convertItem: ((view: View, data: Data, position: Int) -> Unit)?,
    @LayoutRes
    private var expandLayoutRes: Int?,
    private var expandViewCreator: ((layoutInflater: LayoutInflater, parent: FastFlowLayout) -> View)?,
    private var expandCallback: ((view: View, isExpand: Boolean) -> Boolean)?,
) {
    private var flowLayout: FastFlowLayout? = null

    constructor(
        @LayoutRes itemLayoutRes: Int,
        items: List<Data>? = null,
        convert: (view: View, data: Data, position: Int) -> Unit,
        convertItem: ((view: View, data: Data, position: Int) -> Unit)? = null,
        @LayoutRes expandLayoutRes: Int? = null,
        expandViewCreator: ((layoutInflater: LayoutInflater, parent: FastFlowLayout) -> View)? = null,
        expandCallback: ((view: View, isExpand: Boolean) -> Boolean)? = null,
    ) : this(items, { layoutInflater, parent, data, position ->
        layoutInflater.inflate(itemLayoutRes, parent, false).also { itemView ->
            convert.invoke(itemView, data, position)
        }
    }, convertItem, expandLayoutRes, expandViewCreator, expandCallback)

    fun setFlowLayout(flowLayout: FastFlowLayout) {
        this.flowLayout = flowLayout
    }

    fun populate() {
        val flowLayout = this.flowLayout ?: return
        flowLayout.setRefreshView(false)
        // Old children, including a previous expand view, are cleared so populate can be repeated.
        flowLayout.removeAllViews()

        val layoutInflater = LayoutInflater.from(flowLayout.context)
        items?.forEachIndexed { position, data ->
            val itemView = onCreateItem.invoke(layoutInflater, flowLayout, data, position)
            if (convertItem != null) {
                itemView.setOnClickListener {
                    val convertItem = convertItem ?: return@setOnClickListener
                    convertItem(it, data, position)
                }
            }
            flowLayout.addChildView(itemView)
        }

        // The toggle is added only when it can be created, a row limit is set and expanding shows
        // more rows, for example shrinkRows 2 with expandRows 4.
        if ((expandLayoutRes != null || expandViewCreator != null) &&
            flowLayout.shrinkRows != Int.MAX_VALUE &&
            flowLayout.expandRows > flowLayout.shrinkRows) {
            // expandViewCreator takes precedence; the !! holds because the check above ensures
            // expandLayoutRes is set when the creator is null.
            val expandView = (expandViewCreator?.invoke(layoutInflater, flowLayout)
                ?: layoutInflater.inflate(expandLayoutRes!!, flowLayout, false)).apply {
                tag = "EXPAND_VIEW_TAG"
                setOnClickListener {
                    val isExpand = !flowLayout.isExpanded()
                    // A true result means the callback handled the toggle; otherwise the view's
                    // selected state and the layout follow the new value.
                    if (expandCallback?.invoke(it, isExpand) != true) {
                        it.isSelected = isExpand
                        flowLayout.setExpand(isExpand)
                    }
                }
            }
            flowLayout.addChildView(expandView)

            // The callback first gets the new toggle with false, and its result is ignored.
            expandCallback?.invoke(expandView, false)
        }

        flowLayout.refreshLayout()
    }

    fun setItems(newItems: List<Data>?) {
        items = newItems
    }

}
