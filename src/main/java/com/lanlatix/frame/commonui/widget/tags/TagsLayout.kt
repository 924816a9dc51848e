package com.lanlatix.frame.commonui.widget.tags

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.util.ScreenUtil

/**
 * 标签列表: a row of text tags that wraps onto further rows. A tap toggles a tag (a new selection
 * only while canSelect is true, e.g. until a limit is reached); every change reports the selected
 * tags to the listener.
 */
class TagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    data class Tag(
        val id: Long,
        var icon: String,
        var text: String,
        var select: Boolean
    )

    private val tags = mutableListOf<Tag>()
    private var selectTagsListener: TagSelectListener? = null
    private var canSelect = true
    private val hInterval = ScreenUtil.dpToPx(10f)
    private val vInterval = ScreenUtil.dpToPx(16f)
    private val itemHeight = ScreenUtil.dpToPx(28f)

    fun setSelectTagsListener(listener: TagSelectListener?) {
        selectTagsListener = listener
    }

    /** Whether a tap may select one more tag; deselecting is always allowed. */
    fun setCanSelect(canSelect: Boolean) {
        this.canSelect = canSelect
    }

    fun getAllSelectTags(): List<Tag> = tags.filter { it.select }

    /**
     * 设置标签列表
     */
    fun setTags(tags: List<Tag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            val itemView = TextView(context).apply {
                text = tag.text
                gravity = Gravity.CENTER
                setPadding(itemHeight / 2, 0, itemHeight / 2, 0)
                background = itemBackground()
                isSelected = tag.select
                setOnClickListener { onTagClick(index) }
            }
            addView(itemView, LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight))
        }
    }

    private fun onTagClick(index: Int) {
        val tag = tags.getOrNull(index) ?: return
        if (!tag.select && !canSelect) return
        tag.select = !tag.select
        getChildAt(index)?.isSelected = tag.select
        selectTagsListener?.onTagsSelected(getAllSelectTags())
    }

    private fun itemBackground() = StateListDrawable().apply {
        val radius = itemHeight / 2f
        addState(intArrayOf(android.R.attr.state_selected), GradientDrawable().apply {
            cornerRadius = radius
            setColor(Color.parseColor("#FFFF8811"))
        })
        addState(intArrayOf(), GradientDrawable().apply {
            cornerRadius = radius
            setColor(Color.parseColor("#FFEEEEEE"))
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val available = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        var lineWidth = 0
        var height = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val w = child.measuredWidth
            if (lineWidth > 0 && lineWidth + hInterval + w > available) {
                height += rowHeight + vInterval
                lineWidth = 0
                rowHeight = 0
            }
            lineWidth += (if (lineWidth > 0) hInterval else 0) + w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        height += rowHeight + paddingTop + paddingBottom
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val width = r - l
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        val available = width - paddingStart - paddingEnd
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            if (x > 0 && x + hInterval + w > available) {
                y += rowHeight + vInterval
                x = 0
                rowHeight = 0
            }
            if (x > 0) x += hInterval
            val left = if (isRtl) width - paddingEnd - x - w else paddingStart + x
            child.layout(left, y, left + w, y + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
