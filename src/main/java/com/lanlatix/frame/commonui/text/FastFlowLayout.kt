package com.lanlatix.frame.commonui.text

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R
import kotlin.math.max

/**
 * Lays its views out in rows, left to right, starting a new row when a view does not fit. Filled
 * by a [FlowAdapter] (setAdapter + FlowAdapter.populate). At most shrinkRows rows show while
 * collapsed and expandRows once expanded; the adapter's expand view (tagged "EXPAND_VIEW_TAG")
 * goes after the last shown item and toggles [expand].
 */
class FastFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /** Horizontal space between views of a row and vertical space between rows, px. */
    var childSpacing = 0
    var rowSpacing = 0

    /** Rows shown while collapsed; Int.MAX_VALUE: no limit (and no expand view). */
    var shrinkRows = Int.MAX_VALUE

    /** Rows shown once expanded. */
    var expandRows = Int.MAX_VALUE

    /** Whether the expanded row limit applies; changing it lays the views out again. */
    var expand = false
        set(value) {
            field = value
            requestLayout()
        }

    /** Set by the adapter while it rebuilds the views, and once it has populated them. */
    var isRefreshView = false
    var hasPopulate = false

    private var adapter: FlowAdapter<*>? = null

    /** Child index -> (left, top) of the views shown; views not in it are beyond the row limit. */
    private val positions = HashMap<Int, Pair<Int, Int>>()

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.FastFlowLayout)
            childSpacing = ta.getDimensionPixelSize(R.styleable.FastFlowLayout_fastFlowLayout_childSpacing, 0)
            rowSpacing = ta.getDimensionPixelSize(R.styleable.FastFlowLayout_fastFlowLayout_rowSpacing, 0)
            shrinkRows = ta.getInt(R.styleable.FastFlowLayout_fastFlowLayout_shrinkRows, Int.MAX_VALUE)
            expandRows = ta.getInt(R.styleable.FastFlowLayout_fastFlowLayout_expandRows, Int.MAX_VALUE)
            ta.recycle()
        }
    }

    /** Connects the adapter and shows its items. */
    fun setAdapter(adapter: FlowAdapter<*>) {
        this.adapter = adapter
        adapter.flowLayout = this
        adapter.populate()
    }

    fun addFlowView(view: View) {
        addView(view)
    }

    private fun isExpandView(view: View) = view.tag == "EXPAND_VIEW_TAG"

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else MeasureSpec.getSize(widthMeasureSpec)
        val lineEnd = maxWidth - paddingRight
        val maxRows = if (expand) expandRows else shrinkRows
        positions.clear()
        var expandView: View? = null
        var expandIndex = -1
        var x = paddingLeft
        var y = paddingTop
        var row = 0
        var rowHeight = 0
        var usedWidth = 0
        var hidden = false
        val childWidthSpec = MeasureSpec.makeMeasureSpec(max(0, lineEnd - paddingLeft), MeasureSpec.AT_MOST)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (isExpandView(child)) {
                expandView = child
                expandIndex = i
                continue
            }
            if (hidden) continue
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (x > paddingLeft && x + child.measuredWidth > lineEnd) {
                if (row + 1 >= maxRows) {
                    hidden = true
                    continue
                }
                row++
                x = paddingLeft
                y += rowHeight + rowSpacing
                rowHeight = 0
            }
            if (row >= maxRows) {
                hidden = true
                continue
            }
            positions[i] = x to y
            x += child.measuredWidth + childSpacing
            usedWidth = max(usedWidth, x - childSpacing)
            rowHeight = max(rowHeight, child.measuredHeight)
        }
        // The toggle follows the last shown item: in its row if it fits, else on a row of its own.
        if (expandView != null && (hidden || expand)) {
            expandView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            if (x > paddingLeft && x + expandView.measuredWidth > lineEnd) {
                x = paddingLeft
                y += rowHeight + rowSpacing
                rowHeight = 0
            }
            positions[expandIndex] = x to y
            usedWidth = max(usedWidth, x + expandView.measuredWidth)
            rowHeight = max(rowHeight, expandView.measuredHeight)
        }
        val contentHeight = if (positions.isEmpty()) paddingTop else y + rowHeight
        val width = resolveSize(usedWidth + paddingRight, widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(contentHeight + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val at = positions[i]
            if (at == null) {
                child.layout(0, 0, 0, 0)
            } else {
                child.layout(at.first, at.second, at.first + child.measuredWidth, at.second + child.measuredHeight)
            }
        }
    }
}
