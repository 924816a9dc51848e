/*
 * Extends the multi-type list adapter with an optional header row at position 0 with view type 0.
 * While headerLayout is set, the count grows by one and every later position is shifted down by
 * one before reaching the base adapter, so positions 1..n map to items 0..n-1. In a grid, the
 * header spans the full row.
 */
package app.userhelp.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BaseViewHolder2
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeAdapter

class HelpListAdapter(
    context: Context,
    fragment: Fragment? = null
) : MultiTypeAdapter(context, fragment) {

    /**
     * Setting or clearing this shifts every item's adapter position by one; the header view is
     * used as given, never inflated.
     */
    var headerLayout: ConstraintLayout? = null

    class HelpItemViewHolder(binding: ViewBinding): BaseViewHolder2<HelpItemType, ViewBinding>(binding) {
        /**
         * Does nothing: the header row carries no data to bind.
         */
        override fun bindData(data: HelpItemType) {

        }

    }

    override fun getItemCount(): Int {
        var count = items.size
        if (headerLayout != null) {
            count++
        }

        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (headerLayout != null) {
            return if (position == 0) {
                0
            } else {
                // Example: with a header and three items, position 2 reports the type of items[1].
                super.getItemViewType(position - 1)
            }
        }

        return super.getItemViewType(position)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // the header takes a full row of a grid
        if (layoutManager is GridLayoutManager) {
            // Captured once at attach time; non-header positions still go to it with their adapter
            // position.
            val oldLookup = layoutManager.spanSizeLookup
            val newLookup = object: GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 0) {
                        // The header fills every column, e.g. all 3 spans in a 3-column grid.
                        layoutManager.spanCount
                    } else {
                        oldLookup.getSpanSize(position)
                    }
                }
            }
            layoutManager.spanSizeLookup = newLookup
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<out HelpItemType, out ViewBinding> {
        val viewHolder = if (viewType == 0) {
            val h = headerLayout
            // With no header set, type 0 is left to the base adapter.
            if (h != null) {
                HelpItemViewHolder(HeaderViewWrapper(h))
            } else {
                super.onCreateViewHolder(parent, viewType)
            }
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
        return viewHolder

    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<*, *>,
        position: Int
    ) {
        if (headerLayout != null) {
            // The header is never bound; it keeps whatever content its layout already has.
            if (getItemViewType(position) == 0) return
            super.onBindViewHolder(
                holder,
                position - 1
            )
            return
        }

        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2<*, *>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (headerLayout != null) {
            // Same header skip and position shift as the bind without payloads.
            if (getItemViewType(position) == 0) return
            super.onBindViewHolder(
                holder,
                position - 1,
                payloads
            )
            return
        }

        super.onBindViewHolder(holder, position, payloads)
    }
}
