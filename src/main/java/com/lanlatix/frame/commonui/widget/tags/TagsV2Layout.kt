/*
 * Lays out tag chips in wrapping rows and keeps their selection flags in step with the item views.
 * setTags must run first. It stores the tags, inflates one view per tag in the same order, and
 * records each view by tag id. Later calls then find views by list index (setSelectedTag) or by id
 * (updateTagView). onMeasure sizes the rows and onLayout places children left to right, or right
 * to left in RTL; both stop after the first row when singleLine is set. Selection lives in the
 * shared Tag objects, which getAllSelectTags reads back.
 */
package com.lanlatix.frame.commonui.widget.tags

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.util.ScreenUtil
import stringbuild.TagV2ClickListener
import resource.color as getColor
import app.ui.visibility.setVisible

/**
 * 标签列表
 *
 */
class TagsV2Layout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    ViewGroup(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var selectTagsListener: OnTagsSelectedListener? = null

    /**
     * Holds the Tag objects passed to setTags, and its order matches the child view order that
     * setSelectedTag relies on.
     */
    private val tags = mutableListOf<Tag>()

    /**
     * 水平间距
     */
    private var hInterval: Int

    /**
     * 垂直间距
     */
    private var vInterval: Int

    /**
     * item布局背景
     */
    private var itemBg: Int

    /**
     * item文本颜色
     */
    private var itemTextColor: ColorStateList

    /**
     * 是否可选择
     */
    var canSelect: Boolean

    /**
     * 可设置单选/多选
     */
    private var choiceMode: Int

    /**
     * 是否只占一行
     */
    var singleLine = false

    /**
     * 保存标签id与对应tagView的map，方便修改tagView的UI
     */
    private val tagViewMap = HashMap<Long, View>()

    /**
     * Applied as each inflated item's minimum width, and stays 0 unless the item_min_width
     * attribute is set.
     */
    private var itemMinWidth: Int = 0

    /**
     * As a data class, equality covers all four fields; select, icon and text are mutable on
     * objects shared with the caller's list.
     */
    data class Tag(
        val id: Long,
        var icon: String,
        var text: String,
        var select: Boolean
    )

    /**
     * Sets dp defaults converted to pixels, then overrides each one from the TagsLayout styled
     * attributes when attrs is present; the typed array is recycled after reading.
     */
    init {
        var itemHeight = ScreenUtil.dpToPx(28f)
        hInterval = ScreenUtil.dpToPx(10f)
        vInterval = ScreenUtil.dpToPx(16f)
        itemBg = R.drawable.common_tags_layout_item_bg
        itemTextColor = getColor(R.color.color_222222)
        canSelect = true
        choiceMode = 1
        attrs?.let { attr ->
            val typedArray = context.obtainStyledAttributes(attr, R.styleable.TagsLayout)
            itemHeight = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_height, itemHeight)
            itemMinWidth = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_min_width, itemMinWidth)
            hInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_h_interval, hInterval)
            vInterval = typedArray.getDimensionPixelSize(R.styleable.TagsLayout_item_v_interval, vInterval)
            itemBg = typedArray.getResourceId(R.styleable.TagsLayout_item_background, itemBg)
            itemTextColor =
                typedArray.getColorStateList(R.styleable.TagsLayout_item_text_color) ?: itemTextColor
            // 未知取值按1处理
            choiceMode = when (typedArray.getInt(R.styleable.TagsLayout_choice_type, 1)) {
                0 -> 0
                2 -> 2
                else -> 1
            }
            typedArray.recycle()
        }
    }


    /**
     * Positions are relative to this view and start at y 0. Example LTR with width 100, gap 10,
     * paddingEnd 0 and three children 40 wide and 28 tall: the first goes at x 0, the second at x
     * 50 because 50+40 fits in 100, and the third would reach 140, so it wraps to x 0, y 28+16.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        val width = r - l
        var xPos = if (isRtl) width - paddingStart else 0
        var yPos = 0
        var columnMaxHeight = 0

        val childCount = childCount
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            val horizontalGap = hInterval
            val verticalGap = vInterval
            if (isRtl) {
                // In RTL, xPos is the right edge of the next child, and the row wraps when the
                // left edge would fall before paddingEnd; with width 100, 40-wide children span
                // 60..100 and 10..50, and the third would start at -40.
                if (xPos - childView.measuredWidth - paddingEnd < 0) {
                    // With singleLine, the first child that does not fit ends the pass, so neither
                    // it nor any later child is positioned.
                    if (singleLine) {
                        return
                    }
                    xPos = width - paddingStart
                    yPos += columnMaxHeight + verticalGap
                    columnMaxHeight = 0
                }
                val rightPos = xPos - (childView.measuredWidth)
                childView.layout(rightPos, yPos, rightPos + childView.measuredWidth, yPos + childView.measuredHeight)
                xPos = rightPos - horizontalGap
            } else {
                /** 走换行逻辑 */
                if (width < xPos + childView.measuredWidth + paddingEnd) {
                    if (singleLine) {
                        return
                    }
                    xPos = 0
                    yPos += columnMaxHeight + verticalGap
                    columnMaxHeight = 0
                }
                childView.layout(xPos, yPos, xPos + childView.measuredWidth, yPos + childView.measuredHeight)
                xPos += childView.measuredWidth + horizontalGap
            }
            // Tracks the tallest child in the current row, which is added with vInterval to yPos
            // when the next row starts.
            if (columnMaxHeight < childView.measuredHeight) {
                columnMaxHeight = childView.measuredHeight
            }
        }
    }

    /**
     * Width is the widest row plus start and end padding, and height is the sum of row heights
     * plus gaps, without vertical padding. Example: availableWidth 100, gap 10,
     * children 40, 40, 40: 40+10+40=90 fits, 90+10+40=140 wraps, giving rows 90 and 40.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        val availableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingStart - paddingEnd
        var lineWidth = 0
        var layoutHeight = 0
        var rowMaxHeight = 0
        var maxRowWidth = 0
        var firstInLine = true
        for (childIndex in 0 until childCount) {
            val childView = getChildAt(childIndex)
            // Each child is measured with this view's own specs before the row arithmetic uses its
            // measured width.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            // 一行首个子view,不添加间隔
            if (firstInLine) {
                firstInLine = false
            } else {
                lineWidth += hInterval
            }
            // 超出可用宽度，换行
            if (lineWidth + childView.measuredWidth > availableWidth) {
                if (singleLine) {
                    // This matches onLayout: the first overflowing child and every child after it
                    // add no width or height.
                    break
                }
                layoutHeight += vInterval + rowMaxHeight
                if (maxRowWidth < lineWidth) {
                    maxRowWidth = lineWidth
                }
                firstInLine = true
                lineWidth = 0
                rowMaxHeight = 0
            }
            if (rowMaxHeight < childView.measuredHeight) {
                rowMaxHeight = childView.measuredHeight
            }
            lineWidth += childView.measuredWidth
        }
        if (maxRowWidth < lineWidth) {
            maxRowWidth = lineWidth
        }
        layoutHeight += rowMaxHeight
        setMeasuredDimension(maxRowWidth + paddingStart + paddingEnd, layoutHeight)
    }

    /**
     * 设置标签列表
     */
    fun setTags(tags: List<Tag>) {
        // Stores the caller's Tag objects, not copies, so select changes are seen on both sides.
        this.tags.apply {
            clear()
            addAll(tags)
        }
        tagViewMap.clear()
        removeAllViews()
        tags.forEachIndexed { index, tag ->
            val tagItemView = LayoutInflater.from(context).inflate(R.layout.layout_tag_item_v2, this, false)
            tagItemView.minimumWidth = itemMinWidth
            // A repeated id replaces the earlier entry, so updateTagView reaches only the last
            // view with that id.
            tagViewMap[tag.id] = tagItemView
            val icon = tagItemView.findViewById<NetworkImageView>(R.id.icon)
            // An empty icon string hides the image, and any other value is loaded as the image
            // URL.
            if (tag.icon.isEmpty()) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                icon.setImageUrl(tag.icon)
            }
            val text = tagItemView.findViewById<TextView>(R.id.text)
            if (tag.text.isEmpty()) {
                text.visibility = View.GONE
            } else {
                text.visibility = View.VISIBLE
                text.text = tag.text
            }
            text.setTextColor(itemTextColor)
            tagItemView.setBackgroundResource(itemBg)
            // The initial selected state comes from the tag, and itemTextColor, as a
            // ColorStateList, can react to it.
            tagItemView.isSelected = tag.select
            tagItemView.setOnClickListener(
                TagV2ClickListener(
                    this,
                    tag,
                    tagItemView,
                    tags,
                    index
                )
            )
            addView(tagItemView)
        }
    }

    /**
     * Refreshes the icon and text of an existing item from the tag's current fields, and does
     * nothing if no view was recorded for that id. Selection and colors are left as they are,
     * while isShow toggles an optional space view that is skipped when the item has none.
     */
    fun updateTagView(tag: Tag, isShow: Boolean) {
        val tagItemView = tagViewMap[tag.id] ?: return
        val icon = tagItemView.findViewById<NetworkImageView>(R.id.icon)
        if (tag.icon.isEmpty()) {
            icon.visibility = View.GONE
        } else {
            icon.visibility = View.VISIBLE
            icon.setImageUrl(tag.icon)
        }
        val text = tagItemView.findViewById<TextView>(R.id.text)
        if (tag.text.isEmpty()) {
            text.visibility = View.GONE
        } else {
            text.visibility = View.VISIBLE
            text.text = tag.text
        }
        val space = tagItemView.findViewById<View>(R.id.space)
        if (space != null) {
            space.setVisible(isShow)
        }
    }

    /**
     * Selects by id: every tag whose id equals selectTag.id is selected and all others are
     * cleared, so no tag stays selected if none matches. Child i is treated as the view for
     * tags[i], which holds after setTags.
     */
    fun setSelectedTag(selectTag: Tag) {
        tags.forEachIndexed { index, tag ->
            tag.select = selectTag.id == tag.id
            getChildAt(index).isSelected = tag.select
        }
    }

    /**
     * Returns a new list of the tags currently flagged as selected, in their original order.
     */
    fun getAllSelectTags(): List<Tag> {
        return tags.filter { it.select }
    }

}
