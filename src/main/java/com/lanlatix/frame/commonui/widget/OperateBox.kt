package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.dot.DotView
import resource.res2String

/**
 * Row or column of icon items, each wrapped in an ItemView frame. Items are matched by equality,
 * views are looked up by Item.id, so ids should be unique.
 */
class OperateBox @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Order here mirrors child view order only when every insertion uses a matching index.
     */
    private val items = mutableListOf<Item>()

    @Px private var iconSize = 0

    @Px private var itemWidth = 0

    @Px private var itemHeight = 0

    var itemClickListener: OnItemClickListener? = null

    /**
     * Keyed by Item.id; a second item with the same id replaces the earlier entry, leaving the
     * older view unreachable here.
     */
    private val itemViews = hashMapOf<Int, ItemView>()

    init {
        // 读取配置
        val orient = attrs?.let {
            // With no attrs, sizes stay 0 and orientation falls back to HORIZONTAL.
            val ta = context.obtainStyledAttributes(it, R.styleable.OperateBox)
            iconSize = ta.getDimensionPixelSize(R.styleable.OperateBox_icon_size, iconSize)
            itemWidth = ta.getDimensionPixelSize(R.styleable.OperateBox_item_width, itemWidth)
            itemHeight = ta.getDimensionPixelSize(R.styleable.OperateBox_item_height, itemHeight)
            val orient = ta.getInt(R.styleable.OperateBox_orientation, HORIZONTAL)
            // Recycle only after every attribute is read; the TypedArray cannot be used
            // afterwards.
            ta.recycle()
            orient
        } ?: HORIZONTAL
        // 设置LinearLayout方向
        orientation = orient
    }

    /**
     * Uses data-class equality, so an item whose iconResId was changed no longer matches its
     * stored copy.
     */
    fun indexOf(item: Item): Int {
        var index = 0
        for (it in items) {
            if (it == item) {
                return index
            }
            index++
        }
        return -1
    }

    fun refreshIcon(item: Item) {
        // No-op when no view exists for this id.
        itemViews[item.id]?.iconView?.setImageResource(item.iconResId)
    }

    fun removeItem(item: Item) {
        val removed = items.remove(item)
        if (removed) {
            // If the view is missing, the list entry is still gone and nothing else happens.
            val operateView = itemViews.remove(item.id) ?: return
            // The item's own view leaves the frame with it, so the item can be added again.
            operateView.removeAllViews()
            removeView(operateView)
        }
    }

    fun addItem(item: Item, index: Int = -1) {
        // Equal items (same id, icon, view and tag) are added only once.
        if (items.contains(item)) {
            return
        }
        // -1 appends to both the list and the layout; any other index must be within 0..size or
        // add throws.
        if (index == -1){
            items.add(item)
        } else {
            items.add(index, item)
        }
        val operateView = ItemView(context)
        operateView.layoutParams = LayoutParams(itemWidth, itemHeight)
        operateView.setOnClickListener(ItemClickListener(this, item))
        item.tagTextRes?.let {
            operateView.tag = it.res2String()
        }
        addView(operateView, index)

        // The icon is centred at iconSize by iconSize inside the item frame.
        operateView.iconView = ImageView(operateView.context)
        operateView.iconView!!.layoutParams = FrameLayout.LayoutParams(iconSize, iconSize).apply {
            gravity = Gravity.CENTER
        }
        operateView.iconView!!.setImageResource(item.iconResId)
        operateView.addView(operateView.iconView)

        // The optional DotView is added after the icon so it draws on top.
        item.view?.let {
            operateView.addView(it)
        }

        itemViews[item.id] = operateView
    }

    /**
     * The item's view (its ItemView frame), or null when no item with this id is in the box.
     */
    fun getItemById(id: Int): ItemView? = itemViews[id]

    /**
     * Adds the item right after anchor; with no anchor in the box it goes last.
     */
    fun addItemAfter(item: Item, anchor: Item) {
        val anchorIndex = indexOf(anchor)
        addItem(item, if (anchorIndex == -1) -1 else anchorIndex + 1)
    }

    /**
     * Adds the item right before anchor; with no anchor in the box it goes last.
     */
    fun addItemBefore(item: Item, anchor: Item) {
        val anchorIndex = indexOf(anchor)
        addItem(item, anchorIndex)
    }

    /**
     * Empties the box. Each item's own view (its dot) is taken out of its frame, so the item can be
     * added again.
     */
    fun removeAllItems() {
        itemViews.values.forEach { it.removeAllViews() }
        itemViews.clear()
        items.clear()
        removeAllViews()
    }

    fun interface OnItemClickListener {

        fun onItemClick(item: Item)
    }

    data class Item(val id: Int, @DrawableRes var iconResId: Int, val view: DotView? = null, val tagTextRes: Int? = null)

    inner class ItemView constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

        var iconView: ImageView? = null
    }
}
