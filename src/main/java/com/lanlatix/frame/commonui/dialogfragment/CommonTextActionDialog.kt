/*
 * Shows a bottom sheet with a vertical list of action rows. The rows come from an ActionItem list:
 * text items are inflated as styled rows, and ItemHolder views are added as given. Tapping an
 * enabled row passes its view id to the listener, clears the listener and dismisses the sheet.
 * Title, height cap, list and listener are read only in initViews, so they must be set before the
 * view is created, either directly or through Builder.
 */
package com.lanlatix.frame.commonui.dialogfragment

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.commonui.databinding.DialogCommonActionBinding
import com.lanlatix.frame.commonui.databinding.ItemCommonTextActionBinding
import com.lanlatix.frame.commonui.widget.BottomDialogFragment
import com.lanlatix.frame.mvvm.view.viewBinding
import resource.color as getColor
import resource.drawable as getDrawable
import resource.res2String
import ui.item.ActionItem
import ui.item.ItemHolder
import ui.item.TextActionItem

/**
 * 功能描述： 通用文本类型操作框
 */
class CommonTextActionDialog : BottomDialogFragment(R.layout.dialog_common_action) {

    interface ActionListener {
        fun onActionClick(@IdRes actionId: Int)
    }

    /** The listener's name on the room settings' unlock menu. */
    interface OnActionClickListener : ActionListener

    private val binding by viewBinding(DialogCommonActionBinding::bind)
    private var actionListener: ActionListener? = null
    /**
     * Row counter shared by both add methods. Row 0 gets the top background and every later row
     * the normal one. Each row's tag stores its position, and the counter then moves on.
     */
    private var itemIndex = 0

    var title: String? = null
    /**
     * Any value of 0 or less, including the default -1, leaves the scroll area at its layout
     * height.
     */
    var maxContentHeight = -1
    private var textActionList: List<ActionItem> = mutableListOf()
    // The pages set these as properties too (dialog.listener = ..., dialog.actionList = ...).
    var listener: ActionListener? by ::actionListener
    var actionList: List<ActionItem> by ::textActionList

    override fun initViews() {
        super.initViews()
        binding.btnCancel.setOnClickListener { dismiss() }
        // A null title hides both the title text and the divider under it.
        if (title != null) {
            binding.tvTitle.show()
            binding.vTitleBottom.show()
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.hide()
            binding.vTitleBottom.hide()
        }
        // Rows are added in list order. An item that is neither a TextActionItem nor an ItemHolder
        // adds no row.
        textActionList.forEach {
            if (it is TextActionItem) {
                addTextActionItem(it.viewId, it.content, it.enable)
            } else if (it is ItemHolder) {
                addCustomItem(it.viewId, it.itemView, it.enable)
            }
        }
        // This is posted so that the list has been measured first. With a cap of 600 and a list
        // 800 high, the scroll view is set to 600. With a list 400 high, it is left alone.
        binding.llItem.post {
            if (maxContentHeight > 0 && binding.llItem.measuredHeight > maxContentHeight) {
                val layoutParams = binding.scroll.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = maxContentHeight
                binding.scroll.layoutParams = layoutParams
            }
        }
    }

    /**
     * The var properties already generate JVM setters named setActionList, setListener,
     * setMaxContentHeight and setTitle. Renaming these methods to putX avoids the signature clash,
     * so Java callers use putX.
     */
    @JvmName("putActionList")
    fun setActionList(list: List<ActionItem>) {
        textActionList = list
    }

    @JvmName("putListener")
    fun setListener(listener: ActionListener?): CommonTextActionDialog {
        actionListener = listener
        return this
    }

    @JvmName("putMaxContentHeight")
    fun setMaxContentHeight(maxContentHeight: Int) {
        this.maxContentHeight = maxContentHeight
    }

    @JvmName("putTitle")
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Collects rows and a listener, then hands them to a new dialog through the putX setters.
     */
    class Builder {
        val items = mutableListOf<ActionItem>()
        private var maxContentHeight = -1
        var listener: ActionListener? = null

        fun addTextAction(viewId: Int, @StringRes textRes: Int) {
            // The string is resolved when the item is added. Rows added this way are always
            // enabled.
            items += TextActionItem(viewId, res2String(textRes), true)
        }

        fun <T : ViewGroup> addCustomView(viewId: Int, itemView: T, canClick: Boolean = true) {
            items += ItemHolder(viewId, itemView, canClick)
        }

        fun setActionListener(listener: ActionListener?) = apply {
            this.listener = listener
        }

        fun build(): CommonTextActionDialog {
            return CommonTextActionDialog().apply {
                // Built dialogs have no title, and the Builder's -1 height leaves them uncapped.
                setTitle(null)
                setMaxContentHeight(this@Builder.maxContentHeight)
                setListener(this@Builder.listener)
                setActionList(items)
            }
        }
    }

    private fun addCustomItem(actionId: Int, itemView: View, clickable: Boolean) {
        val view = itemView.apply {
            id = actionId
        }
        if (itemIndex == 0) {
            view.background = getDrawable(R.drawable.commonui_text_action_top)
        } else {
            view.background = getDrawable(R.drawable.commonui_text_action_normal)
        }
        view.tag = itemIndex++
        if (clickable) {
            // An enabled custom row reports its id once, because the listener is set to null
            // before dismiss. A later tap then reaches no listener.
            itemView.isEnabled = true
            itemView.setOnClickListener {
                this.actionListener?.onActionClick(actionId)
                this.actionListener = null
                dismiss()
            }
        } else {
            itemView.isEnabled = false
        }
        binding.llItem.addView(itemView)
    }

    private fun addTextActionItem(@IdRes actionId: Int, actionName: CharSequence, clickable: Boolean) {
        // The row is inflated against the dialog root without attaching it, and is added to llItem
        // below.
        val itemView = ItemCommonTextActionBinding.inflate(layoutInflater, binding.root, false).apply {
            root.id = actionId
            root.text = actionName
            if (itemIndex == 0) {
                root.background = getDrawable(R.drawable.commonui_text_action_top)
            } else {
                root.background = getDrawable(R.drawable.commonui_text_action_normal)
            }
            root.tag = itemIndex++
            if (clickable) {
                root.isEnabled = true
                root.setOnClickListener {
                    this@CommonTextActionDialog.actionListener?.onActionClick(actionId)
                    this@CommonTextActionDialog.actionListener = null
                    dismiss()
                }
                root.setTextColor(getColor(R.color.black))
                root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            } else {
                root.isEnabled = false
                root.setTextColor(getColor(R.color.color_AAAAAA))
                root.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            }
        }
        binding.llItem.addView(itemView.root)
    }
}
